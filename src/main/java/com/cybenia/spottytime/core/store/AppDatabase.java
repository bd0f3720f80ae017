package com.cybenia.spottytime.core.store;

import androidx.room.RoomDatabase;

import com.cybenia.spottytime.core.store.dao.AlarmDao;
import com.cybenia.spottytime.core.store.dao.LayeredImageDao;
import com.cybenia.spottytime.core.store.dao.PointsTransactionDao;
import com.cybenia.spottytime.core.store.dao.UserRewardDao;

/**
 * The app's Room database, "locker_database"; AppDatabase_Impl holds its tables and DAOs.
 */
public abstract class AppDatabase extends RoomDatabase {

    public abstract AppSettingsDao appSettingsDao();

    public abstract DialAppDao dialAppDao();

    public abstract AlarmDao alarmDao();

    public abstract LayeredImageDao layeredImageDao();

    public abstract PointsTransactionDao pointsTransactionDao();

    public abstract UserRewardDao userRewardDao();

    /**
     * Opens the database file now, so that it is created, and its defaults seeded, before the
     * first query.
     */
    public final void prepare() {
        // A first open creates the tables and runs the onCreate callbacks, so this does disk work
        // and belongs off the main thread.
        getOpenHelper().getWritableDatabase();
    }
}
