/*
 * Maps AppSettings objects to and from the AppSettings table of a Room database, reading at most
 * one row. get runs the query once on the calling thread, observe wraps the same query in LiveData
 * that Room's invalidation tracker re-runs whenever the table changes, and save writes through an
 * INSERT OR REPLACE adapter inside a transaction. Both read paths look up columns by name and turn
 * integer columns back into booleans, so the table's column order does not matter but every listed
 * column must exist. An empty table reads as null on both paths.
 */
package com.cybenia.spottytime.core.store;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class AppSettingsDaoImpl implements AppSettingsDao {
    /**
     * Every query and transaction goes through this database; it is also handed to the insertion
     * adapter, which prepares its statement against it.
     */
    private final RoomDatabase db;
    /**
     * Built once in the constructor and reused by every save.
     */
    private final EntityInsertionAdapter<AppSettings> __insertionAdapterOfAppSettings;

    @Override
    public LiveData<AppSettings> observe() {
        // Acquired once and shared by every re-run of the callable below, so it is released only
        // in finalize rather than after each query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AppSettings LIMIT 1", 0);
        // The false flag keeps each re-run outside a transaction, and the table-name array tells
        // the tracker which table's changes trigger a fresh query.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"AppSettings"}, false, new Callable<AppSettings>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public AppSettings call() {
                Cursor _cursor = DBUtil.query(AppSettingsDaoImpl.this.db, _statement, false, null);

                AppSettings _result;
                try {
                    // Each index is looked up by name, so a missing column makes the read throw
                    // before any row is touched.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfMotto = CursorUtil.getColumnIndexOrThrow(_cursor, "motto");
                    int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
                    int _cursorIndexOfTutorialShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "tutorialShowed");
                    int _cursorIndexOfIsPermissionGranted = CursorUtil.getColumnIndexOrThrow(_cursor, "isPermissionGranted");
                    int _cursorIndexOfIsGenderSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isGenderSelected");
                    int _cursorIndexOfIsFirstLaunch = CursorUtil.getColumnIndexOrThrow(_cursor, "isFirstLaunch");
                    int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
                    int _cursorIndexOfDeveloperMode = CursorUtil.getColumnIndexOrThrow(_cursor, "developerMode");
                    int _cursorIndexOfNumberOfTooltipsShown = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfTooltipsShown");
                    int _cursorIndexOfWeeklyResultsShownTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "weeklyResultsShownTimeStamp");
                    int _cursorIndexOfLastActiveTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActiveTimestamp");
                    int _cursorIndexOfIsRewardsScreenProgressTooltipShown = CursorUtil.getColumnIndexOrThrow(_cursor, "isRewardsScreenProgressTooltipShown");
                    // Only the first row is mapped; the query's LIMIT 1 already caps the result at
                    // one row.
                    if (_cursor.moveToFirst()) {
                        long id = _cursor.getLong(_cursorIndexOfId);
                        String name = _cursor.getString(_cursorIndexOfName);
                        String motto = _cursor.getString(_cursorIndexOfMotto);
                        String imagePath = _cursor.getString(_cursorIndexOfImagePath);
                        // Booleans are stored as integers and any nonzero value reads as true, so
                        // 0 is false while 1 or 2 are true.
                        boolean tutorialShowed = _cursor.getInt(_cursorIndexOfTutorialShowed) != 0;
                        boolean isPermissionGranted = _cursor.getInt(_cursorIndexOfIsPermissionGranted) != 0;
                        boolean isGenderSelected = _cursor.getInt(_cursorIndexOfIsGenderSelected) != 0;
                        boolean isFirstLaunch = _cursor.getInt(_cursorIndexOfIsFirstLaunch) != 0;
                        int accountType = _cursor.getInt(_cursorIndexOfAccountType);
                        boolean developerMode = _cursor.getInt(_cursorIndexOfDeveloperMode) != 0;
                        int numberOfTooltipsShown = _cursor.getInt(_cursorIndexOfNumberOfTooltipsShown);
                        long weeklyResultsShownTimeStamp = _cursor.getLong(_cursorIndexOfWeeklyResultsShownTimeStamp);
                        long lastActiveTimestamp = _cursor.getLong(_cursorIndexOfLastActiveTimestamp);
                        boolean isRewardsScreenProgressTooltipShown = _cursor.getInt(_cursorIndexOfIsRewardsScreenProgressTooltipShown) != 0;
                        // Values go straight into the full constructor, so no defaults are applied
                        // to what is read back.
                        _result = new AppSettings(id, name, motto, imagePath, tutorialShowed, isPermissionGranted, isGenderSelected, isFirstLaunch, accountType, developerMode, numberOfTooltipsShown, weeklyResultsShownTimeStamp, lastActiveTimestamp, isRewardsScreenProgressTooltipShown);
                    } else {
                        // An empty table yields null, which the LiveData then hands to its
                        // observers.
                        _result = null;
                    }
                } finally {
                    // The cursor is closed on every path, including when a column lookup throws.
                    _cursor.close();
                }

                return _result;
            }
        });
    }

    @Override
    public AppSettings get() {
        // Unlike in observe, this statement serves a single query and is released in the finally
        // block below.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AppSettings LIMIT 1", 0);
        // Room's check that this blocking read is not issued inside a suspending transaction.
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);

        AppSettings _result;
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfMotto = CursorUtil.getColumnIndexOrThrow(_cursor, "motto");
            int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
            int _cursorIndexOfTutorialShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "tutorialShowed");
            int _cursorIndexOfIsPermissionGranted = CursorUtil.getColumnIndexOrThrow(_cursor, "isPermissionGranted");
            int _cursorIndexOfIsGenderSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isGenderSelected");
            int _cursorIndexOfIsFirstLaunch = CursorUtil.getColumnIndexOrThrow(_cursor, "isFirstLaunch");
            int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
            int _cursorIndexOfDeveloperMode = CursorUtil.getColumnIndexOrThrow(_cursor, "developerMode");
            int _cursorIndexOfNumberOfTooltipsShown = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfTooltipsShown");
            int _cursorIndexOfWeeklyResultsShownTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "weeklyResultsShownTimeStamp");
            int _cursorIndexOfLastActiveTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActiveTimestamp");
            int _cursorIndexOfIsRewardsScreenProgressTooltipShown = CursorUtil.getColumnIndexOrThrow(_cursor, "isRewardsScreenProgressTooltipShown");
            // Maps the row exactly as observe does; with no row the method returns null.
            if (_cursor.moveToFirst()) {
                long id = _cursor.getLong(_cursorIndexOfId);
                String name = _cursor.getString(_cursorIndexOfName);
                String motto = _cursor.getString(_cursorIndexOfMotto);
                String imagePath = _cursor.getString(_cursorIndexOfImagePath);
                boolean tutorialShowed = _cursor.getInt(_cursorIndexOfTutorialShowed) != 0;
                boolean isPermissionGranted = _cursor.getInt(_cursorIndexOfIsPermissionGranted) != 0;
                boolean isGenderSelected = _cursor.getInt(_cursorIndexOfIsGenderSelected) != 0;
                boolean isFirstLaunch = _cursor.getInt(_cursorIndexOfIsFirstLaunch) != 0;
                int accountType = _cursor.getInt(_cursorIndexOfAccountType);
                boolean developerMode = _cursor.getInt(_cursorIndexOfDeveloperMode) != 0;
                int numberOfTooltipsShown = _cursor.getInt(_cursorIndexOfNumberOfTooltipsShown);
                long weeklyResultsShownTimeStamp = _cursor.getLong(_cursorIndexOfWeeklyResultsShownTimeStamp);
                long lastActiveTimestamp = _cursor.getLong(_cursorIndexOfLastActiveTimestamp);
                boolean isRewardsScreenProgressTooltipShown = _cursor.getInt(_cursorIndexOfIsRewardsScreenProgressTooltipShown) != 0;
                _result = new AppSettings(id, name, motto, imagePath, tutorialShowed, isPermissionGranted, isGenderSelected, isFirstLaunch, accountType, developerMode, numberOfTooltipsShown, weeklyResultsShownTimeStamp, lastActiveTimestamp, isRewardsScreenProgressTooltipShown);
            } else {
                _result = null;
            }
        } finally {
            _cursor.close();
            // Returns the statement to Room, so it must not be used after this point.
            _statement.release();
        }

        return _result;
    }

    @Override
    public void save(AppSettings appSettings) {
        this.db.assertNotSuspendingTransaction();
        // Unless setTransactionSuccessful runs before endTransaction the insert is rolled back, so
        // an exception from the adapter leaves the table unchanged.
        this.db.beginTransaction();

        try {
            // Because the statement is INSERT OR REPLACE, a row that conflicts with an existing
            // one overwrites it instead of failing.
            this.__insertionAdapterOfAppSettings.insert(appSettings);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }

    }

    /**
     * Sets up the insertion adapter whose query and bind steps define the column layout that both
     * read paths mirror.
     */
    public AppSettingsDaoImpl(RoomDatabase db) {
        this.db = db;
        this.__insertionAdapterOfAppSettings = new EntityInsertionAdapter<AppSettings>(db) {
            @Override
            public String createQuery() {
                // The fourteen placeholders are numbered 1 to 14 in this column order, and bind
                // below must use the same numbering.
                return "INSERT OR REPLACE INTO `AppSettings` (`id`,`name`,`motto`,`imagePath`,`tutorialShowed`,`isPermissionGranted`,`isGenderSelected`,`isFirstLaunch`,`accountType`,`developerMode`,`numberOfTooltipsShown`,`weeklyResultsShownTimeStamp`,`lastActiveTimestamp`,`isRewardsScreenProgressTooltipShown`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AppSettings value) {
                // Placeholder indexes start at 1, so index 1 is the id column.
                statement.bindLong(1, value.getId());
                // A null name is stored as SQL NULL and later reads back as null through
                // getString.
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }

                if (value.getMotto() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getMotto());
                }

                if (value.getImagePath() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getImagePath());
                }

                // Each boolean is written as 1 or 0, matching the nonzero test used when reading.
                int _tmp = value.getTutorialShowed() ? 1 : 0;
                statement.bindLong(5, (long)_tmp);
                _tmp = value.isPermissionGranted() ? 1 : 0;
                statement.bindLong(6, (long)_tmp);
                _tmp = value.isGenderSelected() ? 1 : 0;
                statement.bindLong(7, (long)_tmp);
                _tmp = value.isFirstLaunch() ? 1 : 0;
                statement.bindLong(8, (long)_tmp);
                statement.bindLong(9, (long)value.getAccountType());
                _tmp = value.getDeveloperMode() ? 1 : 0;
                statement.bindLong(10, (long)_tmp);
                statement.bindLong(11, (long)value.getNumberOfTooltipsShown());
                // Timestamps are bound as whole longs without conversion, so they read back
                // exactly.
                statement.bindLong(12, value.getWeeklyResultsShownTimeStamp());
                statement.bindLong(13, value.getLastActiveTimestamp());
                _tmp = value.isRewardsScreenProgressTooltipShown() ? 1 : 0;
                statement.bindLong(14, (long)_tmp);
            }
        };
    }
}
