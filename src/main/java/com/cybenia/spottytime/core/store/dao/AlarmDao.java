package com.cybenia.spottytime.core.store.dao;

import androidx.lifecycle.LiveData;

import com.cybenia.spottytime.core.store.m.AlarmEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface AlarmDao {
    long insertAlarm(AlarmEntity newAlarm);

    int deleteAlarm(AlarmEntity alarm);

    /**
     * Suspending query: the result reaches the caller through the continuation, not through the
     * return value.
     */
    Object getAllAlarms(Continuation<? super List<AlarmEntity>> continuation);

    /**
     * Counts alarms that overlap the given [fromMillis, toMillis) range.
     */
    int countOverlapping(long fromMillis, long toMillis);

    /**
     * Alarms that start strictly before time, newest start first.
     */
    List<AlarmEntity> getAlarmsBefore(long time);

    AlarmEntity getAlarmById(int alarmId);

    /**
     * Returns the alarm that fully contains the given timestamp:
     *   startTimestamp <= timestamp AND endTimestamp >= timestamp
     */
    AlarmEntity getAlarmContaining(long timestamp);

    /**
     * Only alarms lying wholly inside [from, to] are summed.
     */
    long getTotalDurationBetween(long from, long to);

    /**
     * Alarms that end strictly before to; whole durations only, with no clipping.
     */
    long getTotalDurationUntil(long to);

    LiveData<List<AlarmEntity>> getAlarmsBetween(long from, long to);

    /**
     * Alarms that start strictly after from.
     */
    long getTotalDurationFrom(long from);
}
