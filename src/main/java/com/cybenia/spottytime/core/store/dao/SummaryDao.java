package com.cybenia.spottytime.core.store.dao;

import androidx.lifecycle.LiveData;

import com.cybenia.spottytime.core.store.m.PointsTransactionEntity;

import j.s;

import java.util.List;

public interface SummaryDao {
    Object insert(PointsTransactionEntity tx, j.v.d_2<? super s> continuation);

    Object update(PointsTransactionEntity tx, j.v.d_2<? super s> continuation);

    void delete(PointsTransactionEntity tx);

    LiveData<PointsTransactionEntity> observeAll();

    PointsTransactionEntity getById(long id);

    /**
     * Primitive return: an empty set must map to a number, while sumOrNullFrom keeps the null.
     */
    double sumUntil(long timestamp);

    double sumBetween(long fromMillis, long toMillis);

    Double sumOrNullFrom(long timestamp);

    Object getLatest(int limit, j.v.d_2<? super List<PointsTransactionEntity>> continuation);
}
