/*
 * Stores and reads point transactions in the PointsTransactionEntity table through Room, each row
 * holding an id, an optional alarm link and a signed value. Writes use two adapters built once in
 * the constructor, an insert-or-replace statement and a delete keyed by id. Each write runs inside
 * a database transaction, either as a suspend call through CoroutinesRoom or, for insertNow, on
 * the calling thread. Reads return a LiveData that re-queries when the table changes, run blocking
 * on the caller's thread, or suspend through CoroutinesRoom. The sum and lookup queries join to
 * the AlarmEntity table by alarmEntityId and filter on that alarm's start or end timestamp.
 */
package com.cybenia.spottytime.core.store.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.cybenia.spottytime.core.store.m.PointsTransactionEntity;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PointsTransactionDaoImpl implements PointsTransactionDao {
    /**
     * Database handle shared by both adapters, every query and the invalidation tracker behind
     * observe.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<PointsTransactionEntity> __insertionAdapterOfPointsTransactionEntity;

    private final EntityDeletionOrUpdateAdapter<PointsTransactionEntity> __deletionAdapterOfPointsTransactionEntity;

    public PointsTransactionDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPointsTransactionEntity = new EntityInsertionAdapter<PointsTransactionEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif turns a bound id of 0 into SQL NULL, so 0 is never written as a key and
                // the table definition decides the new key, while OR REPLACE overwrites any
                // existing row that has the same non-zero id.
                return "INSERT OR REPLACE INTO `PointsTransactionEntity` (`id`,`alarmEntityId`,`value`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PointsTransactionEntity value) {
                statement.bindLong(1, value.getId());
                // A transaction with no alarm binds SQL NULL instead of unboxing the null Integer,
                // which would throw.
                if (value.getAlarmEntityId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, value.getAlarmEntityId());
                }
                statement.bindDouble(3, value.getValue());
            }
        };
        this.__deletionAdapterOfPointsTransactionEntity = new EntityDeletionOrUpdateAdapter<PointsTransactionEntity>(__db) {
            @Override
            public String createQuery() {
                // Only the id selects the row, so the entity's other fields are ignored, and an id
                // with no row deletes nothing.
                return "DELETE FROM `PointsTransactionEntity` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PointsTransactionEntity value) {
                statement.bindLong(1, value.getId());
            }
        };
    }

    @Override
    public Object delete(PointsTransactionEntity transaction,
            Continuation<? super Unit> continuation) {
        // The true flag asks Room to run the callable in its transaction context, and the explicit
        // begin/end pair commits only if handle returns, so an exception rolls the delete back.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                     __deletionAdapterOfPointsTransactionEntity.handle(transaction);
                     __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                     __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<PointsTransactionEntity> observe() {
        // There is no ORDER BY and no LIMIT, so with several rows the LiveData holds whichever row
        // SQLite returns first, and an empty table yields null.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM PointsTransactionEntity", 0);
        // Room re-runs the callable each time it reports the PointsTransactionEntity table as
        // changed, and the false flag means the read is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"PointsTransactionEntity"}, false, new Callable<PointsTransactionEntity>() {
            @Override
            public PointsTransactionEntity call() {
                final Cursor _cursor = DBUtil.query(__db, query, false, null);
                try {
                    // getColumnIndexOrThrow throws at once if an expected column is absent, rather
                    // than reading a wrong index.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfAlarmEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmEntityId");
                    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                    final PointsTransactionEntity _result;
                    if(_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final Integer _tmpAlarmEntityId;
                        // The isNull check keeps a missing alarm link as null rather than reading
                        // it as a number.
                        if (_cursor.isNull(_cursorIndexOfAlarmEntityId)) {
                            _tmpAlarmEntityId = null;
                        } else {
                            _tmpAlarmEntityId = _cursor.getInt(_cursorIndexOfAlarmEntityId);
                        }
                        final double _tmpValue;
                        _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
                        _result = new PointsTransactionEntity(_tmpId,_tmpAlarmEntityId,_tmpValue);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query is shared by every refresh of the LiveData, so it is released only here.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public PointsTransactionEntity getById(long alarmStart) {
        // Rows with a non-negative value are sorted by the start of their alarm, counting only
        // starts strictly before the argument. Other rows get a NULL key, which sorts last under
        // DESC. Example: alarms starting at 100, 200 and 300 with argument 250 return the
        // transaction of the alarm at 200. With no such alarm, an arbitrary NULL-keyed row comes
        // back, or null if none qualify.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM PointsTransactionEntity AS A WHERE value >= 0.0 ORDER BY (SELECT startTimestamp FROM AlarmEntity AS B WHERE A.alarmEntityId = B.id AND startTimestamp < ?) DESC LIMIT 1", 1);
        int _argIndex = 1;
        query.bindLong(_argIndex, alarmStart);
        // Room's guard against running this blocking read on a thread that is inside a
        // coroutine-based transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAlarmEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmEntityId");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final PointsTransactionEntity _result;
            if(_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final Integer _tmpAlarmEntityId;
                if (_cursor.isNull(_cursorIndexOfAlarmEntityId)) {
                    _tmpAlarmEntityId = null;
                } else {
                    _tmpAlarmEntityId = _cursor.getInt(_cursorIndexOfAlarmEntityId);
                }
                final double _tmpValue;
                _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
                _result = new PointsTransactionEntity(_tmpId,_tmpAlarmEntityId,_tmpValue);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Each call acquires its own query object, so it is released here together with the
            // cursor.
            query.release();
        }
    }

    @Override
    public Object insert(PointsTransactionEntity transaction,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                     // Same transaction pattern as delete, and a row whose non-zero id already
                     // exists is replaced rather than rejected.
                     __insertionAdapterOfPointsTransactionEntity.insert(transaction);
                     __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                     __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public double sumEarnedBetween(long queryStart, long queryEnd) {
        // Adds only positive values whose alarm lies wholly inside the window, that is, it started
        // at or after queryStart and ended at or before queryEnd. Example: values 5, -2 and 3 on
        // an alarm from 10 to 20, queried for 0 to 30, give 8.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT SUM(value) FROM PointsTransactionEntity WHERE value > 0.0 AND alarmEntityId IN (SELECT id FROM AlarmEntity WHERE endTimestamp <= ? AND startTimeStamp >= ?)", 2);
        int _argIndex = 1;
        // Binding follows the placeholder order in the SQL, not the parameter order: queryEnd
        // fills the first placeholder and queryStart the second.
        query.bindLong(_argIndex, queryEnd);
        _argIndex = 2;
        query.bindLong(_argIndex, queryStart);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            final double _result;
            // SUM without GROUP BY always yields exactly one row, and when nothing matches that
            // row holds NULL, so the double comes from the cursor's conversion of NULL.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getDouble(0);
            } else {
                _result = 0.0d;
            }
            return _result;
        } finally {
            _cursor.close();
            query.release();
        }
    }

    @Override
    public Double sumUntil(long alarmTimestamp) {
        // Adds every value, negative ones included, whose alarm started at or before the
        // timestamp, plus every row with no alarm link. A link to an id missing from AlarmEntity
        // makes the subquery NULL, so that row is left out. Example: 4 on an alarm starting at 50,
        // -1 unlinked and 7 on an alarm starting at 90, queried at 60, give 3.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT SUM(value) FROM PointsTransactionEntity AS P WHERE (SELECT startTimestamp FROM AlarmEntity AS A WHERE A.id = P.alarmEntityId LIMIT 1) <= ? OR P.alarmEntityId IS NULL", 1);
        int _argIndex = 1;
        query.bindLong(_argIndex, alarmTimestamp);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            final Double _result;
            if(_cursor.moveToFirst()) {
                // Unlike the earned sums, a NULL sum from no matching rows is returned as a null
                // Double.
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getDouble(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            query.release();
        }
    }

    @Override
    public double sumEarnedUntil(long alarmTimestamp) {
        // Adds positive values whose alarm ended at or before the timestamp, with no lower bound
        // on its start.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT SUM(value) FROM PointsTransactionEntity WHERE value > 0.0 AND alarmEntityId IN (SELECT id FROM AlarmEntity WHERE endTimestamp <= ?)", 1);
        int _argIndex = 1;
        query.bindLong(_argIndex, alarmTimestamp);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            final double _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getDouble(0);
            } else {
                _result = 0.0d;
            }
            return _result;
        } finally {
            _cursor.close();
            query.release();
        }
    }

    @Override
    public Object getByAlarmId(int alarmId,
            Continuation<? super List<PointsTransactionEntity>> continuation) {
        // The query is acquired and bound on the calling thread and released only inside the
        // callable, after its cursor has been read.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM PointsTransactionEntity WHERE alarmEntityId = ?", 1);
        int _argIndex = 1;
        query.bindLong(_argIndex, alarmId);
        // False means the read runs without opening a transaction.
        return CoroutinesRoom.execute(__db, false, new Callable<List<PointsTransactionEntity>>() {
            @Override
            public List<PointsTransactionEntity> call() {
                final Cursor _cursor = DBUtil.query(__db, query, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfAlarmEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmEntityId");
                    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                    // The list is pre-sized to the row count, and no matching rows give an empty
                    // list, never null.
                    final List<PointsTransactionEntity> _result = new ArrayList<PointsTransactionEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final PointsTransactionEntity _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final Integer _tmpAlarmEntityId;
                        if (_cursor.isNull(_cursorIndexOfAlarmEntityId)) {
                            _tmpAlarmEntityId = null;
                        } else {
                            _tmpAlarmEntityId = _cursor.getInt(_cursorIndexOfAlarmEntityId);
                        }
                        final double _tmpValue;
                        _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
                        _item = new PointsTransactionEntity(_tmpId,_tmpAlarmEntityId,_tmpValue);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public void insertNow(PointsTransactionEntity transaction) {
        // The blocking counterpart of insert: it runs on the calling thread under the same guard
        // and the same commit-or-rollback transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
             __insertionAdapterOfPointsTransactionEntity.insert(transaction);
             __db.setTransactionSuccessful();
        } finally {
             __db.endTransaction();
        }
    }
}
