/*
 * Stores DialApp rows in a Room table with one packageName column, offering suspend-style calls
 * that take a Continuation and a Flow for reads. insertAll and deleteAll run through
 * CoroutinesRoom.execute, each inside its own database transaction, and observeAll rebuilds the
 * whole list whenever Room reports a change to the DialApp table. Calling deleteAll and then
 * insertAll replaces the stored set with a new list.
 */
package com.cybenia.spottytime.core.store;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class DialAppDaoImpl implements DialAppDao {
    private final RoomDatabase db;
    /**
     * Reused by every insertAll call; its INSERT OR REPLACE query turns a duplicate package name
     * into a replacement of the existing row.
     */
    private final EntityInsertionAdapter<DialApp> __insertionAdapterOfDialApp;
    /**
     * One compiled DELETE statement shared across calls; each use must acquire it and release it
     * afterwards.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public DialAppDaoImpl(RoomDatabase __db) {
        this.db = __db;
        this.__insertionAdapterOfDialApp = new EntityInsertionAdapter<DialApp>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `DialApp` (`packageName`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DialApp value) {
                // A null package name is bound as SQL NULL.
                if (value.getPackageName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getPackageName());
                }

            }
        };
        // The deletion adapter is created but never kept.
        new EntityDeletionOrUpdateAdapter<DialApp>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `DialApp` WHERE `packageName` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DialApp value) {
                if (value.getPackageName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getPackageName());
                }

            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM DialApp";
            }
        };
    }

    @Override
    public Object insertAll(List<DialApp> apps, Continuation<? super List<Long>> continuation) {
        // The true flag tells Room the work is transactional; the returned Object is either the id
        // list or the coroutine suspension marker, with the result delivered through the
        // continuation.
        return CoroutinesRoom.execute(this.db, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() {
                DialAppDaoImpl.this.db.beginTransaction();

                List<Long> ids;
                try {
                    // Returns one row id per input element, in the same order as the input list.
                    ids = DialAppDaoImpl.this.__insertionAdapterOfDialApp.insertAndReturnIdsList(apps);
                    DialAppDaoImpl.this.db.setTransactionSuccessful();
                } finally {
                    // Ending without the success mark rolls back the whole batch, so a failure
                    // part way through keeps none of the inserts.
                    DialAppDaoImpl.this.db.endTransaction();
                }

                return ids;
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Acquired before the transaction and released in the finally block, so the shared
                // statement is free for the next call even if the delete fails.
                SupportSQLiteStatement acquire = DialAppDaoImpl.this.__preparedStmtOfDeleteAll.acquire();
                DialAppDaoImpl.this.db.beginTransaction();

                Unit result;
                try {
                    acquire.executeUpdateDelete();
                    DialAppDaoImpl.this.db.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                    DialAppDaoImpl.this.db.endTransaction();
                    DialAppDaoImpl.this.__preparedStmtOfDeleteAll.release(acquire);
                }

                return result;
            }
        }, continuation);
    }

    @Override
    public Flow<List<DialApp>> observeAll() {
        // Kept for the life of the Flow's callable and released in finalize, since every change to
        // the table re-runs it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DialApp", 0);
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"DialApp"}, new Callable<List<DialApp>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<DialApp> call() {
                Cursor _cursor = DBUtil.query(DialAppDaoImpl.this.db, _statement, false, null);

                List<DialApp> result;
                try {
                    int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
                    // Sized from the row count; an empty table yields an empty list, never null.
                    List<DialApp> _result = new ArrayList<>(_cursor.getCount());

                    // The cursor starts before the first row, so moveToNext visits each row once,
                    // in whatever order SQLite returns them since the query has no ORDER BY.
                    while(_cursor.moveToNext()) {
                        String packageName = _cursor.getString(_cursorIndexOfPackageName);
                        DialApp _item = new DialApp(packageName);
                        _result.add(_item);
                    }

                    result = _result;
                } finally {
                    _cursor.close();
                }

                return result;
            }
        });
    }
}
