/*
 * Persists the user's reward record in the UserRewardEntity table through Room and reads it back.
 * On write, the insert adapter maps the gender to an integer with GenderMapper and each of the
 * three reward sets to JSON text with RewardsSetSerializer. On read, observe and get reverse those
 * conversions column by column to rebuild the entity. The DAO holds one instance of each
 * converter, shared by the adapter, the LiveData callable and get. insert runs blocking in its own
 * transaction and returns the row id, observe re-queries whenever the table changes, and get reads
 * once on the calling thread.
 */
package com.cybenia.spottytime.core.store.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.cybenia.spottytime.ui.mainScreen.rewards.Gender;
import com.cybenia.spottytime.ui.mainScreen.rewards.GenderMapper;
import com.cybenia.spottytime.ui.mainScreen.rewards.RewardsSet;
import com.cybenia.spottytime.ui.mainScreen.rewards.RewardsSetSerializer;
import com.cybenia.spottytime.ui.mainScreen.rewards.UserRewardEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class UserRewardDaoImpl implements UserRewardDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<UserRewardEntity> __insertionAdapterOfUserRewardEntity;

    /**
     * Converts Gender to the integer stored in the gender column and back, so fromIndex must
     * invert toIndex for reads to match writes.
     */
    private final GenderMapper genderConverter = new GenderMapper();

    /**
     * Converts each RewardsSet to the JSON text stored in the basic, standard and premium columns,
     * and parses that text on read.
     */
    private final RewardsSetSerializer rewardLevelConverter = new RewardsSetSerializer();

    public UserRewardDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserRewardEntity = new EntityInsertionAdapter<UserRewardEntity>(__db) {
            @Override
            public String createQuery() {
                // Unlike the points table, the id is bound as given with no nullif, so an id of 0
                // is written as 0, and OR REPLACE overwrites any row with the same key.
                return "INSERT OR REPLACE INTO `UserRewardEntity` (`id`,`gender`,`basic`,`standard`,`premium`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UserRewardEntity value) {
                statement.bindLong(1, value.getId());
                final int _tmp;
                // The gender column has no null branch, and the int from toIndex is always bound.
                _tmp = genderConverter.toIndex(value.getGender());
                statement.bindLong(2, _tmp);
                final String _tmp_1;
                _tmp_1 = rewardLevelConverter.toJson(value.getBasic());
                // A null JSON string from the serializer is stored as SQL NULL, and the standard
                // and premium columns repeat this pattern.
                if (_tmp_1 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp_1);
                }
                final String _tmp_2;
                _tmp_2 = rewardLevelConverter.toJson(value.getStandard());
                if (_tmp_2 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp_2);
                }
                final String _tmp_3;
                _tmp_3 = rewardLevelConverter.toJson(value.getPremium());
                if (_tmp_3 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp_3);
                }
            }
        };
    }

    @Override
    public long insert(UserRewardEntity reward) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insertAndReturnId yields the SQLite row id of the written row, and the transaction
            // is marked successful only after it returns, so a failure rolls back.
            long _result = __insertionAdapterOfUserRewardEntity.insertAndReturnId(reward);
             __db.setTransactionSuccessful();
            return _result;
        } finally {
             __db.endTransaction();
        }
    }

    @Override
    public LiveData<UserRewardEntity> observe() {
        // LIMIT 1 without ORDER BY means that with several rows whichever one SQLite returns first
        // is used, and an empty table gives null.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM UserRewardEntity LIMIT 1", 0);
        // Room re-runs the callable each time the UserRewardEntity table is invalidated, and the
        // false flag skips a wrapping transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"UserRewardEntity"}, false, new Callable<UserRewardEntity>() {
            @Override
            public UserRewardEntity call() {
                final Cursor _cursor = DBUtil.query(__db, query, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
                    final int _cursorIndexOfBasic = CursorUtil.getColumnIndexOrThrow(_cursor, "basic");
                    final int _cursorIndexOfStandard = CursorUtil.getColumnIndexOrThrow(_cursor, "standard");
                    final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
                    final UserRewardEntity _result;
                    if(_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final Gender _tmpGender;
                        final int _tmp;
                        // The stored integer goes back through fromIndex, the inverse of toIndex
                        // on the write side.
                        _tmp = _cursor.getInt(_cursorIndexOfGender);
                        _tmpGender = genderConverter.fromIndex(_tmp);
                        final RewardsSet _tmpBasic;
                        final String _tmp_1;
                        // The raw column text goes straight to fromJson with no isNull check, so
                        // fromJson receives whatever the cursor returns for a NULL column.
                        _tmp_1 = _cursor.getString(_cursorIndexOfBasic);
                        _tmpBasic = rewardLevelConverter.fromJson(_tmp_1);
                        final RewardsSet _tmpStandard;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfStandard);
                        _tmpStandard = rewardLevelConverter.fromJson(_tmp_2);
                        final RewardsSet _tmpPremium;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfPremium);
                        _tmpPremium = rewardLevelConverter.fromJson(_tmp_3);
                        _result = new UserRewardEntity(_tmpId,_tmpGender,_tmpBasic,_tmpStandard,_tmpPremium);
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
    public UserRewardEntity get() {
        // Same query and row mapping as observe, but run once on the calling thread, and the query
        // is released in finally because nothing else shares it.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM UserRewardEntity LIMIT 1", 0);
        // Room's guard against running this blocking read inside a coroutine-based transaction on
        // the same thread.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfBasic = CursorUtil.getColumnIndexOrThrow(_cursor, "basic");
            final int _cursorIndexOfStandard = CursorUtil.getColumnIndexOrThrow(_cursor, "standard");
            final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
            final UserRewardEntity _result;
            if(_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final Gender _tmpGender;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfGender);
                _tmpGender = genderConverter.fromIndex(_tmp);
                final RewardsSet _tmpBasic;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfBasic);
                _tmpBasic = rewardLevelConverter.fromJson(_tmp_1);
                final RewardsSet _tmpStandard;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfStandard);
                _tmpStandard = rewardLevelConverter.fromJson(_tmp_2);
                final RewardsSet _tmpPremium;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfPremium);
                _tmpPremium = rewardLevelConverter.fromJson(_tmp_3);
                _result = new UserRewardEntity(_tmpId,_tmpGender,_tmpBasic,_tmpStandard,_tmpPremium);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            query.release();
        }
    }
}
