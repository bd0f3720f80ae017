/*
 * Builds the SQLite open helper behind AppDatabase and hands out its DAOs. A version-1
 * RoomOpenHelper delegate creates the six tables on first open and drops them on destructive
 * migration. On every open, the delegate records the database and starts the invalidation tracker
 * before it passes the event to registered callbacks. TABLES is shared by dropping, clearing and
 * invalidation tracking, so a new table belongs there as well as in createAllTables. Each DAO is
 * built on first request and then reused.
 */
package com.cybenia.spottytime.core.store;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.cybenia.spottytime.core.store.dao.AlarmDao;
import com.cybenia.spottytime.core.store.dao.AlarmDaoImpl;
import com.cybenia.spottytime.core.store.dao.LayeredImageDao;
import com.cybenia.spottytime.core.store.dao.LayeredImageDaoImpl;
import com.cybenia.spottytime.core.store.dao.PointsTransactionDaoImpl;
import com.cybenia.spottytime.core.store.dao.PointsTransactionDao;
import com.cybenia.spottytime.core.store.dao.UserRewardDao;
import com.cybenia.spottytime.core.store.dao.UserRewardDaoImpl;

/**
 * The tables and DAOs of AppDatabase, which Room.databaseBuilder finds by this name. The columns
 * are those the DAO implementations read and write.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * These are the tables that the tracker, dropAllTables and clearAllTables act on. A table left
     * out here would keep its rows on clear and notify no observers.
     */
    private static final String[] TABLES = {"AppSettings", "DialApp", "AlarmEntity",
            "LayeredImageEntity", "PointsTransactionEntity", "UserRewardEntity"};

    /**
     * Volatile, so other threads that read a DAO without locking see it fully built.
     */
    private volatile AppSettingsDao _appSettingsDao;
    private volatile DialAppDao _dialAppDao;
    private volatile AlarmDao _alarmDao;
    private volatile LayeredImageDao _layeredImageDao;
    private volatile PointsTransactionDao _pointsTransactionDao;
    private volatile UserRewardDao _userRewardDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            protected void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `AppSettings` (`id` INTEGER NOT NULL, `name` TEXT, `motto` TEXT, `imagePath` TEXT, `tutorialShowed` INTEGER NOT NULL, `isPermissionGranted` INTEGER NOT NULL, `isGenderSelected` INTEGER NOT NULL, `isFirstLaunch` INTEGER NOT NULL, `accountType` INTEGER NOT NULL, `developerMode` INTEGER NOT NULL, `numberOfTooltipsShown` INTEGER NOT NULL, `weeklyResultsShownTimeStamp` INTEGER NOT NULL, `lastActiveTimestamp` INTEGER NOT NULL, `isRewardsScreenProgressTooltipShown` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `DialApp` (`packageName` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
                // AUTOINCREMENT ids, here and in PointsTransactionEntity, are assigned by SQLite
                // and never reused after deletion. The other tables are keyed by the value
                // written, and DialApp is keyed by packageName, so each package appears once.
                db.execSQL("CREATE TABLE IF NOT EXISTS `AlarmEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startTimestamp` INTEGER NOT NULL, `endTimestamp` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `LayeredImageEntity` (`id` INTEGER NOT NULL, `parts` TEXT NOT NULL, `oneLayerWeightInMinutes` INTEGER NOT NULL, `startTimestamp` INTEGER NOT NULL, `unlockedTimestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // alarmEntityId may be NULL, so a points entry need not belong to an alarm.
                db.execSQL("CREATE TABLE IF NOT EXISTS `PointsTransactionEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `alarmEntityId` INTEGER, `value` REAL NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `UserRewardEntity` (`id` INTEGER NOT NULL, `gender` INTEGER NOT NULL, `basic` TEXT, `standard` TEXT, `premium` TEXT, PRIMARY KEY(`id`))");
            }

            @Override
            protected void dropAllTables(SupportSQLiteDatabase db) {
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
                // mCallbacks is null when the builder registered no callbacks, hence the check
                // before each loop.
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set and the tracker started before the callbacks run, so a callback
                // that queries or writes finds the database ready and its changes tracked.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Accepts the opened database without comparing its columns with the statements
                // above.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        // The same string is passed as identity hash and legacy hash. RoomOpenHelper stores it in
        // the database and refuses to open a file whose stored hash matches neither. Changing the
        // tables therefore also means changing this string and the version.
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context)
                .name(configuration.name)
                .callback(new RoomOpenHelper(configuration, delegate, "spottytime-schema-1", "spottytime-schema-1"))
                .build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Observers of any of these tables are told when a write touches that table.
        return new InvalidationTracker(this, TABLES);
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // All the deletes share one transaction: either every table is emptied or, if one delete
        // fails, endTransaction rolls them all back.
        try {
            beginTransaction();
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // This finally block runs after success or failure. A full WAL checkpoint moves logged
            // pages into the main file, then VACUUM shrinks that file. SQLite refuses VACUUM
            // inside a transaction, so the inTransaction check skips it while an enclosing
            // transaction is open.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public AppSettingsDao appSettingsDao() {
        // Double-checked locking, as in each getter below. The unlocked check keeps the common
        // path free of locking, and the second check under the lock stops two racing threads from
        // each building a DAO.
        if (_appSettingsDao == null) {
            synchronized (this) {
                if (_appSettingsDao == null) {
                    _appSettingsDao = new AppSettingsDaoImpl(this);
                }
            }
        }
        return _appSettingsDao;
    }

    @Override
    public DialAppDao dialAppDao() {
        if (_dialAppDao == null) {
            synchronized (this) {
                if (_dialAppDao == null) {
                    _dialAppDao = new DialAppDaoImpl(this);
                }
            }
        }
        return _dialAppDao;
    }

    @Override
    public AlarmDao alarmDao() {
        if (_alarmDao == null) {
            synchronized (this) {
                if (_alarmDao == null) {
                    _alarmDao = new AlarmDaoImpl(this);
                }
            }
        }
        return _alarmDao;
    }

    @Override
    public LayeredImageDao layeredImageDao() {
        if (_layeredImageDao == null) {
            synchronized (this) {
                if (_layeredImageDao == null) {
                    _layeredImageDao = new LayeredImageDaoImpl(this);
                }
            }
        }
        return _layeredImageDao;
    }

    @Override
    public PointsTransactionDao pointsTransactionDao() {
        if (_pointsTransactionDao == null) {
            synchronized (this) {
                if (_pointsTransactionDao == null) {
                    _pointsTransactionDao = new PointsTransactionDaoImpl(this);
                }
            }
        }
        return _pointsTransactionDao;
    }

    @Override
    public UserRewardDao userRewardDao() {
        if (_userRewardDao == null) {
            synchronized (this) {
                if (_userRewardDao == null) {
                    _userRewardDao = new UserRewardDaoImpl(this);
                }
            }
        }
        return _userRewardDao;
    }
}
