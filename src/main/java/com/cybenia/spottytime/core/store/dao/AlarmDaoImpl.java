package com.cybenia.spottytime.core.store.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.d_2;
import androidx.room.e_2;
import androidx.room.l_2;
import androidx.room.o_2;
import androidx.room.s;

import com.cybenia.spottytime.core.store.m.AlarmEntity;

import e.p.a.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AlarmDaoImpl implements AlarmDao {
    private final l_2 database;
    private final e_2<AlarmEntity> insertionAdapter;
    private final d_2<AlarmEntity> deletionAdapter;

    public AlarmDaoImpl(l_2 database) {
        this.database = database;
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid; a nonzero id
        // replaces any existing row with that id.
        this.insertionAdapter = new e_2<AlarmEntity>(database) {
            @Override
            public String d() {
                return "INSERT OR REPLACE INTO `AlarmEntity` (`id`,`startTimestamp`,`endTimestamp`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void g(f_2 statement, AlarmEntity value) {
                statement.Z(1, value.getId());
                statement.Z(2, value.getStartTimestamp());
                statement.Z(3, value.getEndTimestamp());
            }
        };
        this.deletionAdapter = new d_2<AlarmEntity>(database) {
            @Override
            public String d() {
                return "DELETE FROM `AlarmEntity` WHERE `id` = ?";
            }

            @Override
            public void g(f_2 statement, AlarmEntity value) {
                statement.Z(1, value.getId());
            }
        };
        new s(database) {
            @Override
            public String d() {
                return "DELETE FROM AlarmEntity";
            }
        };
    }

    @Override
    public long insertAlarm(AlarmEntity newAlarm) {
        // Checks that the call is not on the main thread before the transaction starts.
        this.database.b();
        this.database.c();
        try {
            long insert = this.insertionAdapter.j(newAlarm);
            // Marks the transaction as successful; without it, end() in finally rolls the insert
            // back.
            this.database.u();
            return insert;
        } finally {
            this.database.g();
        }
    }

    @Override
    public int deleteAlarm(AlarmEntity alarm) {
        this.database.b();
        this.database.c();
        try {
            // Returns the number of rows deleted, which is 0 when the id is absent.
            int handle = this.deletionAdapter.h(alarm) + 0;
            this.database.u();
            return handle;
        } finally {
            this.database.g();
        }
    }

    @Override
    public Object getAllAlarms(j.v.d_2<? super List<AlarmEntity>> continuation) {
        final o_2 acquire = o_2.n("SELECT * FROM AlarmEntity", 0);
        // Runs off the main thread as a suspend call; the statement is released after one use.
        return androidx.room.a.b(this.database, false, new Callable<List<AlarmEntity>>() {
            @Override
            public List<AlarmEntity> call() {
                Cursor cursor = androidx.room.w.c.b(AlarmDaoImpl.this.database, acquire, false, null);
                try {
                    int idIndex = androidx.room.w.b.b(cursor, "id");
                    int startIndex = androidx.room.w.b.b(cursor, "startTimestamp");
                    int endIndex = androidx.room.w.b.b(cursor, "endTimestamp");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new AlarmEntity(cursor.getInt(idIndex), cursor.getLong(startIndex), cursor.getLong(endIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    acquire.C();
                }
            }
        }, continuation);
    }

    @Override
    public int countOverlapping(long from, long to) {
        // Half-open overlap test: an alarm ending exactly at from or starting exactly at to does
        // not count. For example, with from=10 and to=20, the alarm [20,30] gives 0.
        o_2 acquire = o_2.n("SELECT COUNT(*) FROM AlarmEntity WHERE ? < endTimestamp AND ? > startTimestamp", 2);
        acquire.Z(1, from);
        acquire.Z(2, to);
        this.database.b();
        Cursor cursor = androidx.room.w.c.b(this.database, acquire, false, null);
        try {
            // COUNT always yields a row, so the 0 fallback is only defensive.
            int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
            return count;
        } finally {
            cursor.close();
            acquire.C();
        }
    }

    @Override
    public List<AlarmEntity> getAlarmsBefore(long time) {
        o_2 acquire = o_2.n("SELECT * FROM AlarmEntity WHERE startTimestamp < ? ORDER BY startTimestamp DESC", 1);
        acquire.Z(1, time);
        this.database.b();
        Cursor cursor = androidx.room.w.c.b(this.database, acquire, false, null);
        try {
            int idIndex = androidx.room.w.b.b(cursor, "id");
            int startIndex = androidx.room.w.b.b(cursor, "startTimestamp");
            int endIndex = androidx.room.w.b.b(cursor, "endTimestamp");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new AlarmEntity(cursor.getInt(idIndex), cursor.getLong(startIndex), cursor.getLong(endIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            acquire.C();
        }
    }

    @Override
    public AlarmEntity getAlarmById(int alarmId) {
        AlarmEntity alarmEntity;
        o_2 acquire = o_2.n("SELECT * FROM AlarmEntity WHERE id == ?", 1);
        acquire.Z(1, (long) alarmId);
        // Returns null when no row has this id.
        this.database.b();
        Cursor cursor = androidx.room.w.c.b(this.database, acquire, false, null);
        try {
            int idIndex = androidx.room.w.b.b(cursor, "id");
            int startIndex = androidx.room.w.b.b(cursor, "startTimestamp");
            int endIndex = androidx.room.w.b.b(cursor, "endTimestamp");
            if (cursor.moveToFirst()) {
                alarmEntity = new AlarmEntity(cursor.getInt(idIndex), cursor.getLong(startIndex), cursor.getLong(endIndex));
            } else {
                alarmEntity = null;
            }
            return alarmEntity;
        } finally {
            cursor.close();
            acquire.C();
        }
    }

    @Override
    public AlarmEntity getAlarmContaining(long timestamp) {
        AlarmEntity alarmEntity;
        // Both bounds are inclusive; if alarms overlap, any one of them may be returned.
        o_2 acquire = o_2.n("SELECT * FROM AlarmEntity WHERE startTimestamp <= ? AND endTimestamp >= ? LIMIT 1", 2);
        acquire.Z(1, timestamp);
        acquire.Z(2, timestamp);
        this.database.b();
        Cursor cursor = androidx.room.w.c.b(this.database, acquire, false, null);
        try {
            int idIndex = androidx.room.w.b.b(cursor, "id");
            int startIndex = androidx.room.w.b.b(cursor, "startTimestamp");
            int endIndex = androidx.room.w.b.b(cursor, "endTimestamp");
            if (cursor.moveToFirst()) {
                alarmEntity = new AlarmEntity(cursor.getInt(idIndex), cursor.getLong(startIndex), cursor.getLong(endIndex));
            } else {
                alarmEntity = null;
            }
            return alarmEntity;
        } finally {
            cursor.close();
            acquire.C();
        }
    }

    @Override
    public long getTotalDurationBetween(long from, long to) {
        o_2 acquire = o_2.n("SELECT SUM(endTimestamp - startTimestamp) FROM AlarmEntity WHERE ? <= startTimestamp AND endTimestamp <= ?", 2);
        acquire.Z(1, from);
        acquire.Z(2, to);
        this.database.b();
        Cursor cursor = androidx.room.w.c.b(this.database, acquire, false, null);
        try {
            // SUM over no rows is NULL, and getLong reads NULL as 0, so an empty range gives 0.
            // Example: the alarms [0,5] and [10,20] give 15.
            long total = cursor.moveToFirst() ? cursor.getLong(0) : 0;
            return total;
        } finally {
            cursor.close();
            acquire.C();
        }
    }

    @Override
    public long getTotalDurationUntil(long to) {
        o_2 acquire = o_2.n("SELECT SUM(endTimestamp - startTimestamp) FROM AlarmEntity WHERE endTimestamp <?", 1);
        acquire.Z(1, to);
        this.database.b();
        Cursor cursor = androidx.room.w.c.b(this.database, acquire, false, null);
        try {
            long total = cursor.moveToFirst() ? cursor.getLong(0) : 0;
            return total;
        } finally {
            cursor.close();
            acquire.C();
        }
    }

    @Override
    public LiveData<List<AlarmEntity>> getAlarmsBetween(long from, long to) {
        // Unlike countOverlapping, this keeps only alarms lying fully inside [from, to].
        final o_2 acquire = o_2.n("SELECT * FROM AlarmEntity WHERE startTimestamp >= ? AND endTimestamp <= ?", 2);
        acquire.Z(1, from);
        acquire.Z(2, to);
        // The LiveData re-runs the query whenever AlarmEntity changes. The statement is reused for
        // every run, so it is released only when the callable is collected.
        return this.database.j().d(new String[]{"AlarmEntity"}, false, new Callable<List<AlarmEntity>>() {
            @Override
            public List<AlarmEntity> call() {
                Cursor cursor = androidx.room.w.c.b(AlarmDaoImpl.this.database, acquire, false, null);
                try {
                    int idIndex = androidx.room.w.b.b(cursor, "id");
                    int startIndex = androidx.room.w.b.b(cursor, "startTimestamp");
                    int endIndex = androidx.room.w.b.b(cursor, "endTimestamp");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new AlarmEntity(cursor.getInt(idIndex), cursor.getLong(startIndex), cursor.getLong(endIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                acquire.C();
            }
        });
    }

    @Override
    public long getTotalDurationFrom(long from) {
        o_2 acquire = o_2.n("SELECT SUM(endTimestamp - startTimestamp) FROM AlarmEntity WHERE startTimestamp >?", 1);
        acquire.Z(1, from);
        this.database.b();
        Cursor cursor = androidx.room.w.c.b(this.database, acquire, false, null);
        try {
            long total = cursor.moveToFirst() ? cursor.getLong(0) : 0;
            return total;
        } finally {
            cursor.close();
            acquire.C();
        }
    }
}
