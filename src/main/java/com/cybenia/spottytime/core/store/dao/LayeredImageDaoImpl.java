/*
 * Implements LayeredImageDao on Room for rows that hold an id, a list of part strings, a per-layer
 * weight in minutes, and start and unlocked timestamps. The parts list is kept as a JSON string in
 * one column: it is written with ListConverter.toJson when binding and parsed back with fromJson
 * when each cursor row is mapped. Bulk inserts run in a single transaction. Reads acquire a query,
 * bind its arguments, map rows by column name and release the query in a finally block.
 */
package com.cybenia.spottytime.core.store.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cybenia.spottytime.core.store.converters.ListConverter;
import com.cybenia.spottytime.core.store.m.LayeredImageEntity;

import java.util.ArrayList;
import java.util.List;

public final class LayeredImageDaoImpl implements LayeredImageDao {
    /**
     * Serves both the bind path and the read path. It holds only the list type, so one instance is
     * reused for every row.
     */
    private final ListConverter __listConverter = new ListConverter();
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<LayeredImageEntity> __insertionAdapterOfLayeredImageEntity;

    public LayeredImageDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfLayeredImageEntity = new EntityInsertionAdapter<LayeredImageEntity>(database) {
            @Override
            public String createQuery() {
                // OR IGNORE means a row whose id already exists keeps its stored values, and the
                // new entity is skipped without error.
                return "INSERT OR IGNORE INTO `LayeredImageEntity` (`id`,`parts`,`oneLayerWeightInMinutes`,`startTimestamp`,`unlockedTimestamp`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LayeredImageEntity entity) {
                // The id is bound as given, with no nullif, so an id of 0 is stored as key 0
                // rather than triggering a generated key.
                statement.bindLong(1, (long) entity.getId());
                // parts is stored as a JSON string. toJson throws on a null list.
                String json = LayeredImageDaoImpl.this.__listConverter.toJson(entity.getParts());
                if (json == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, json);
                }
                statement.bindLong(3, (long) entity.getOneLayerWeightInMinutes());
                statement.bindLong(4, entity.getStartTimestamp());
                statement.bindLong(5, entity.getUnlockedTimestamp());
            }
        };
        new EntityDeletionOrUpdateAdapter<LayeredImageEntity>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `LayeredImageEntity` SET `id` = ?,`parts` = ?,`oneLayerWeightInMinutes` = ?,`startTimestamp` = ?,`unlockedTimestamp` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LayeredImageEntity entity) {
                statement.bindLong(1, (long) entity.getId());
                String json = LayeredImageDaoImpl.this.__listConverter.toJson(entity.getParts());
                if (json == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, json);
                }
                statement.bindLong(3, (long) entity.getOneLayerWeightInMinutes());
                statement.bindLong(4, entity.getStartTimestamp());
                statement.bindLong(5, entity.getUnlockedTimestamp());
                statement.bindLong(6, (long) entity.getId());
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM LayeredImageEntity";
            }
        };
    }

    @Override
    public void insertAll(List<LayeredImageEntity> images) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Binds and executes the statement once per element. Inside the transaction, an
            // exception rolls back the whole batch, while rows skipped by OR IGNORE do not abort
            // it.
            this.__insertionAdapterOfLayeredImageEntity.insert(images);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<LayeredImageEntity> getAllLayeredImages() {
        // Returns every row in ascending id order. An empty table gives an empty list.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM LayeredImageEntity ORDER BY id ASC", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, acquire, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int partsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parts");
            int weightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "oneLayerWeightInMinutes");
            int startIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTimestamp");
            int unlockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unlockedTimestamp");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // fromJson rejects a NULL parts column or stored JSON text that parses to null by
                // throwing, so a single such row fails the whole read.
                arrayList.add(new LayeredImageEntity(cursor.getInt(idIndex), this.__listConverter.fromJson(cursor.getString(partsIndex)), cursor.getInt(weightIndex), cursor.getLong(startIndex), cursor.getLong(unlockedIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            acquire.release();
        }
    }

    @Override
    public LayeredImageEntity getLatestBefore(long current) {
        LayeredImageEntity layeredImageEntity;
        // Picks the row with the latest start strictly before current. With starts at 100, 200 and
        // 300 and current 300, the row starting at 200 is returned.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM LayeredImageEntity WHERE startTimestamp < ? ORDER BY startTimestamp DESC LIMIT 1", 1);
        acquire.bindLong(1, current);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, acquire, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int partsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parts");
            int weightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "oneLayerWeightInMinutes");
            int startIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTimestamp");
            int unlockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unlockedTimestamp");
            if (cursor.moveToFirst()) {
                layeredImageEntity = new LayeredImageEntity(cursor.getInt(idIndex), this.__listConverter.fromJson(cursor.getString(partsIndex)), cursor.getInt(weightIndex), cursor.getLong(startIndex), cursor.getLong(unlockedIndex));
            } else {
                // No row starts before current, so the caller receives null.
                layeredImageEntity = null;
            }
            return layeredImageEntity;
        } finally {
            cursor.close();
            acquire.release();
        }
    }
}
