/*
 * Declares storage for points transactions. insert, delete and getByAlarmId follow the Kotlin
 * suspend convention, taking a Continuation and returning Object, while insertNow, getById and the
 * sums block the caller. observe exposes a LiveData, and the sum methods return totals bounded by
 * timestamps.
 */
package com.cybenia.spottytime.core.store.dao;

import androidx.lifecycle.LiveData;

import com.cybenia.spottytime.core.store.m.PointsTransactionEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface PointsTransactionDao {
    Object insert(PointsTransactionEntity tx, Continuation<? super Unit> continuation);

    Object delete(PointsTransactionEntity tx, Continuation<? super Unit> continuation);

    void insertNow(PointsTransactionEntity tx);

    LiveData<PointsTransactionEntity> observe();

    PointsTransactionEntity getById(long id);

    /**
     * Primitive return: an empty set must map to a number, while sumUntil keeps the null.
     */
    double sumEarnedUntil(long timestamp);

    double sumEarnedBetween(long fromMillis, long toMillis);

    Double sumUntil(long timestamp);

    Object getByAlarmId(int alarmId, Continuation<? super List<PointsTransactionEntity>> continuation);
}
