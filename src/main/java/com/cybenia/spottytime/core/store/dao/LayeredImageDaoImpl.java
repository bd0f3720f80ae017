package com.cybenia.spottytime.core.store.dao;

import android.database.Cursor;

import androidx.room.d_2;
import androidx.room.e_2;
import androidx.room.l_2;
import androidx.room.o_2;
import androidx.room.s;

import com.cybenia.spottytime.core.store.converters.ListConverter;
import com.cybenia.spottytime.core.store.m.LayeredImageEntity;

import e.p.a.f_2;

import java.util.ArrayList;
import java.util.List;

public final class LayeredImageDaoImpl implements LayeredImageDao {
    private final ListConverter __listConverter = new ListConverter();
    private final l_2 __db;
    private final e_2<LayeredImageEntity> __insertionAdapterOfLayeredImageEntity;

    public LayeredImageDaoImpl(l_2 database) {
        this.__db = database;
        this.__insertionAdapterOfLayeredImageEntity = new e_2<LayeredImageEntity>(database) {
            @Override
            public String d() {
                // OR IGNORE leaves an existing row with the same id unchanged; it is not updated.
                return "INSERT OR IGNORE INTO `LayeredImageEntity` (`id`,`parts`,`oneLayerWeightInMinutes`,`startTimestamp`,`unlockedTimestamp`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void g(f_2 statement, LayeredImageEntity entity) {
                statement.Z(1, (long) entity.getId());
                // parts is stored as a JSON string. toJson2 throws on a null list.
                String json = LayeredImageDaoImpl.this.__listConverter.toJson2(entity.getParts());
                if (json == null) {
                    statement.y(2);
                } else {
                    statement.p(2, json);
                }
                statement.Z(3, (long) entity.getOneLayerWeightInMinutes());
                statement.Z(4, entity.getStartTimestamp());
                statement.Z(5, entity.getUnlockedTimestamp());
            }
        };
        new d_2<LayeredImageEntity>(database) {
            @Override
            public String d() {
                return "UPDATE OR REPLACE `LayeredImageEntity` SET `id` = ?,`parts` = ?,`oneLayerWeightInMinutes` = ?,`startTimestamp` = ?,`unlockedTimestamp` = ? WHERE `id` = ?";
            }

            @Override
            public void g(f_2 statement, LayeredImageEntity entity) {
                statement.Z(1, (long) entity.getId());
                String json = LayeredImageDaoImpl.this.__listConverter.toJson2(entity.getParts());
                if (json == null) {
                    statement.y(2);
                } else {
                    statement.p(2, json);
                }
                statement.Z(3, (long) entity.getOneLayerWeightInMinutes());
                statement.Z(4, entity.getStartTimestamp());
                statement.Z(5, entity.getUnlockedTimestamp());
                statement.Z(6, (long) entity.getId());
            }
        };
        new s(database) {
            @Override
            public String d() {
                return "DELETE FROM LayeredImageEntity";
            }
        };
    }

    @Override
    public void insertAll(List<LayeredImageEntity> images) {
        this.__db.b();
        this.__db.c();
        try {
            // The whole batch goes in one transaction, so a failure inserts none of it.
            this.__insertionAdapterOfLayeredImageEntity.h(images);
            this.__db.u();
        } finally {
            this.__db.g();
        }
    }

    @Override
    public List<LayeredImageEntity> getAllLayeredImages() {
        // Rows come back in id order, and parts is decoded from JSON for every row.
        o_2 acquire = o_2.n("SELECT * FROM LayeredImageEntity ORDER BY id ASC", 0);
        this.__db.b();
        Cursor cursor = androidx.room.w.c.b(this.__db, acquire, false, null);
        try {
            int idIndex = androidx.room.w.b.b(cursor, "id");
            int partsIndex = androidx.room.w.b.b(cursor, "parts");
            int weightIndex = androidx.room.w.b.b(cursor, "oneLayerWeightInMinutes");
            int startIndex = androidx.room.w.b.b(cursor, "startTimestamp");
            int unlockedIndex = androidx.room.w.b.b(cursor, "unlockedTimestamp");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new LayeredImageEntity(cursor.getInt(idIndex), this.__listConverter.fromJson2(cursor.getString(partsIndex)), cursor.getInt(weightIndex), cursor.getLong(startIndex), cursor.getLong(unlockedIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            acquire.C();
        }
    }

    @Override
    public LayeredImageEntity getLatestBefore(long current) {
        LayeredImageEntity layeredImageEntity;
        // Returns the row with the latest start strictly before current, or null if there is none.
        o_2 acquire = o_2.n("SELECT * FROM LayeredImageEntity WHERE startTimestamp < ? ORDER BY startTimestamp DESC LIMIT 1", 1);
        acquire.Z(1, current);
        this.__db.b();
        Cursor cursor = androidx.room.w.c.b(this.__db, acquire, false, null);
        try {
            int idIndex = androidx.room.w.b.b(cursor, "id");
            int partsIndex = androidx.room.w.b.b(cursor, "parts");
            int weightIndex = androidx.room.w.b.b(cursor, "oneLayerWeightInMinutes");
            int startIndex = androidx.room.w.b.b(cursor, "startTimestamp");
            int unlockedIndex = androidx.room.w.b.b(cursor, "unlockedTimestamp");
            if (cursor.moveToFirst()) {
                layeredImageEntity = new LayeredImageEntity(cursor.getInt(idIndex), this.__listConverter.fromJson2(cursor.getString(partsIndex)), cursor.getInt(weightIndex), cursor.getLong(startIndex), cursor.getLong(unlockedIndex));
            } else {
                layeredImageEntity = null;
            }
            return layeredImageEntity;
        } finally {
            cursor.close();
            acquire.C();
        }
    }
}
