/*
 * Implements AlarmDao on Room for alarm rows that hold an id, a start timestamp and an end
 * timestamp. Writes go through Room's insertion and deletion adapters inside an explicit
 * transaction. Reads acquire a RoomSQLiteQuery, bind its arguments, run it through DBUtil and map
 * each cursor row to an AlarmEntity by column name. Blocking methods assert they are not inside a
 * suspending transaction, getAllAlarms runs through CoroutinesRoom for Kotlin callers, and
 * getAlarmsBetween returns LiveData that Room re-queries when the AlarmEntity table changes. The
 * interval methods differ in which bounds are inclusive and whether an alarm must lie wholly
 * inside the range.
 */
package com.cybenia.spottytime.core.store.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cybenia.spottytime.core.store.m.AlarmEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class AlarmDaoImpl implements AlarmDao {
    /**
     * Shared by both adapters and by every query below; all reads and writes go through this one
     * database.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter<AlarmEntity> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<AlarmEntity> deletionAdapter;

    public AlarmDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<AlarmEntity>(database) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so an alarm that was never saved gets a key
                // from SQLite. Any other id replaces the existing row with that id because of OR
                // REPLACE.
                return "INSERT OR REPLACE INTO `AlarmEntity` (`id`,`startTimestamp`,`endTimestamp`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AlarmEntity value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getStartTimestamp());
                statement.bindLong(3, value.getEndTimestamp());
            }
        };
        // Deletion matches on id alone, so the entity's timestamps play no part in which row is
        // removed.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<AlarmEntity>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `AlarmEntity` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AlarmEntity value) {
                statement.bindLong(1, value.getId());
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM AlarmEntity";
            }
        };
    }

    @Override
    public long insertAlarm(AlarmEntity newAlarm) {
        // The write commits only if setTransactionSuccessful is reached. If the insert throws,
        // endTransaction in the finally block rolls it back.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns the row id of the written row, which is the generated key when the entity's
            // id was 0.
            long insert = this.insertionAdapter.insertAndReturnId(newAlarm);
            this.database.setTransactionSuccessful();
            return insert;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int deleteAlarm(AlarmEntity alarm) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle returns the number of rows deleted: 0 when no row had this id, and 1
            // otherwise.
            int handle = this.deletionAdapter.handle(alarm) + 0;
            this.database.setTransactionSuccessful();
            return handle;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Object getAllAlarms(Continuation<? super List<AlarmEntity>> continuation) {
        // Takes no bind arguments. A fresh query is acquired on every call because the callable
        // releases it after one run.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM AlarmEntity", 0);
        // Passing false means the query runs without a wrapping transaction. The Object return
        // follows the Kotlin suspend convention, so the list reaches the caller through the
        // continuation.
        return CoroutinesRoom.execute(this.database, false, new Callable<List<AlarmEntity>>() {
            @Override
            public List<AlarmEntity> call() {
                Cursor cursor = DBUtil.query(AlarmDaoImpl.this.database, acquire, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int startIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTimestamp");
                    int endIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTimestamp");
                    // The list is presized to the row count, so the loop never grows it.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new AlarmEntity(cursor.getInt(idIndex), cursor.getLong(startIndex), cursor.getLong(endIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public int countOverlapping(long from, long to) {
        // Two ranges overlap when each starts before the other ends. For an alarm from 100 to 200,
        // a query from 200 to 300 gives 200 < 200, which is false, so ranges that only touch are
        // not counted.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM AlarmEntity WHERE ? < endTimestamp AND ? > startTimestamp", 2);
        acquire.bindLong(1, from);
        acquire.bindLong(2, to);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, acquire, false, null);
        try {
            // COUNT always yields one row, so the 0 fallback applies only to a cursor that has no
            // row at all.
            int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
            return count;
        } finally {
            cursor.close();
            acquire.release();
        }
    }

    @Override
    public List<AlarmEntity> getAlarmsBefore(long time) {
        // The bound is strict, so an alarm starting exactly at time is left out. Rows come newest
        // start first and are not limited in number.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM AlarmEntity WHERE startTimestamp < ? ORDER BY startTimestamp DESC", 1);
        acquire.bindLong(1, time);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, acquire, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int startIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTimestamp");
            int endIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTimestamp");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new AlarmEntity(cursor.getInt(idIndex), cursor.getLong(startIndex), cursor.getLong(endIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            acquire.release();
        }
    }

    @Override
    public AlarmEntity getAlarmById(int alarmId) {
        AlarmEntity alarmEntity;
        // Yields at most one row, and the method returns null when no alarm has this id.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM AlarmEntity WHERE id == ?", 1);
        acquire.bindLong(1, (long) alarmId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, acquire, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int startIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTimestamp");
            int endIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTimestamp");
            if (cursor.moveToFirst()) {
                alarmEntity = new AlarmEntity(cursor.getInt(idIndex), cursor.getLong(startIndex), cursor.getLong(endIndex));
            } else {
                alarmEntity = null;
            }
            return alarmEntity;
        } finally {
            cursor.close();
            acquire.release();
        }
    }

    @Override
    public AlarmEntity getAlarmContaining(long timestamp) {
        AlarmEntity alarmEntity;
        // Both bounds are inclusive, so a timestamp equal to an alarm's start or end still
        // matches. With no ORDER BY, which of several matching alarms comes back is left to
        // SQLite.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM AlarmEntity WHERE startTimestamp <= ? AND endTimestamp >= ? LIMIT 1", 2);
        acquire.bindLong(1, timestamp);
        acquire.bindLong(2, timestamp);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, acquire, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int startIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTimestamp");
            int endIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTimestamp");
            if (cursor.moveToFirst()) {
                alarmEntity = new AlarmEntity(cursor.getInt(idIndex), cursor.getLong(startIndex), cursor.getLong(endIndex));
            } else {
                alarmEntity = null;
            }
            return alarmEntity;
        } finally {
            cursor.close();
            acquire.release();
        }
    }

    @Override
    public long getTotalDurationBetween(long from, long to) {
        // Counts only alarms lying wholly inside from..to, with both bounds inclusive. With from 0
        // and to 200, an alarm from 50 to 150 adds 100, while one from 100 to 250 adds nothing.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT SUM(endTimestamp - startTimestamp) FROM AlarmEntity WHERE ? <= startTimestamp AND endTimestamp <= ?", 2);
        acquire.bindLong(1, from);
        acquire.bindLong(2, to);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, acquire, false, null);
        try {
            // SUM yields one row even when nothing matches, holding SQL NULL. The 0 fallback
            // covers only a cursor that has no row.
            long total = cursor.moveToFirst() ? cursor.getLong(0) : 0;
            return total;
        } finally {
            cursor.close();
            acquire.release();
        }
    }

    @Override
    public long getTotalDurationUntil(long to) {
        // Counts only alarms that end strictly before to, and each counts in full. An alarm still
        // running at to contributes nothing rather than a clipped part.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT SUM(endTimestamp - startTimestamp) FROM AlarmEntity WHERE endTimestamp <?", 1);
        acquire.bindLong(1, to);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, acquire, false, null);
        try {
            long total = cursor.moveToFirst() ? cursor.getLong(0) : 0;
            return total;
        } finally {
            cursor.close();
            acquire.release();
        }
    }

    @Override
    public LiveData<List<AlarmEntity>> getAlarmsBetween(long from, long to) {
        // Keeps only alarms wholly inside from..to, both bounds inclusive. This query is reused on
        // every re-run, so it is not released after each run.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM AlarmEntity WHERE startTimestamp >= ? AND endTimestamp <= ?", 2);
        acquire.bindLong(1, from);
        acquire.bindLong(2, to);
        // Room re-runs the callable when the AlarmEntity table is invalidated, and each run
        // delivers a fresh list to observers.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"AlarmEntity"}, false, new Callable<List<AlarmEntity>>() {
            @Override
            public List<AlarmEntity> call() {
                Cursor cursor = DBUtil.query(AlarmDaoImpl.this.database, acquire, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int startIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTimestamp");
                    int endIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTimestamp");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new AlarmEntity(cursor.getInt(idIndex), cursor.getLong(startIndex), cursor.getLong(endIndex)));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed here, because the bound query must survive for the
                    // next re-run.
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The shared query is handed back only when the callable object itself is
                // collected.
                acquire.release();
            }
        });
    }

    @Override
    public long getTotalDurationFrom(long from) {
        // The bound is strict, so an alarm starting exactly at from is left out. Each
        // later-starting alarm counts in full.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT SUM(endTimestamp - startTimestamp) FROM AlarmEntity WHERE startTimestamp >?", 1);
        acquire.bindLong(1, from);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, acquire, false, null);
        try {
            long total = cursor.moveToFirst() ? cursor.getLong(0) : 0;
            return total;
        } finally {
            cursor.close();
            acquire.release();
        }
    }
}
