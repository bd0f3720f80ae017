/*
 * Pins the timestamp rules of AlarmEntity and LockPeriod that the rest of the app builds on: when
 * a stored alarm counts as active or invalid, how its length rounds to minutes and reads as text,
 * how periods sort, and how a weekday and a period become the next concrete start and end.
 */
package com.cybenia.spottytime.core.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cybenia.spottytime.core.store.m.AlarmEntity;
import com.cybenia.spottytime.core.store.m.AlarmEntityKt;
import com.cybenia.spottytime.core.store.m.AlarmFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The time rules that scheduling and the lock screen rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmTimeRulesTest {
    private static final long MINUTE = 60_000L;

    @Test
    public void alarmIsActiveFromItsSecondMinuteUntilItsEnd() {
        long now = System.currentTimeMillis();
        // Started 2 minutes ago and ending in one, so past its first minute and running; one that
        // ended a minute ago is not.
        assertTrue(AlarmEntityKt.isActive(new AlarmEntity(1, now - 2 * MINUTE, now + MINUTE)));
        assertFalse("the first minute is left out",
                AlarmEntityKt.isActive(new AlarmEntity(1, now - 30_000L, now + MINUTE)));
        assertFalse(AlarmEntityKt.isActive(new AlarmEntity(1, now - 5 * MINUTE, now - MINUTE)));
        // An end before the start is invalid; an end equal to the start is not.
        assertTrue(AlarmEntityKt.isInvalidRange(new AlarmEntity(1, now, now - 1)));
        assertFalse(AlarmEntityKt.isInvalidRange(new AlarmEntity(1, now, now)));
    }

    @Test
    public void durationsRoundToTheNearestMinuteAndPeriodsSubtractHoursAndMinutes() {
        // 90 s, exactly a minute and a half, gives 1 and 91 s gives 2, so the half rounds down.
        assertEquals(1, new AlarmEntity(1, 0, 90_000L).getDurationMinutes());
        assertEquals(2, new AlarmEntity(1, 0, 91_000L).getDurationMinutes());
        // 9:30 to 11:15 is 1 h 45 min, 105 minutes.
        assertEquals(105 * MINUTE, new LockPeriod(9, 30, 11, 15).getDurationMillis());
    }

    @Test
    public void periodsSortByStartThenEnd() {
        List<LockPeriod> periods = new ArrayList<>(Arrays.asList(
                new LockPeriod(10, 0, 12, 0), new LockPeriod(9, 30, 10, 0),
                new LockPeriod(9, 30, 9, 45), new LockPeriod(9, 0, 18, 0)));
        // Start decides first, so 9:00 leads although it ends last; the two 9:30 periods then
        // order by end, 9:45 before 10:00.
        Collections.sort(periods, new LockPeriodComparator());
        assertEquals(Arrays.asList(new LockPeriod(9, 0, 18, 0), new LockPeriod(9, 30, 9, 45),
                new LockPeriod(9, 30, 10, 0), new LockPeriod(10, 0, 12, 0)), periods);
    }

    @Test
    public void durationTextPicksSecondsMinutesOrHours() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("45 seconds", AlarmEntityKt.formatDuration(context, 45_000L));
        // 61 s already reads as 2 minutes, unlike getDurationMinutes, and whole hours drop the
        // minutes part.
        assertEquals("2 minutes", AlarmEntityKt.formatDuration(context, 61_000L));
        assertEquals("2 hours", AlarmEntityKt.formatDuration(context, 120 * MINUTE));
        assertEquals("1 hour 30 minutes", AlarmEntityKt.formatDuration(context, 90 * MINUTE));
        assertEquals("1 hour 45 minutes", new LockPeriod(9, 30, 11, 15).formatDuration(context, false));
        // The true flag gives the short units.
        assertEquals("1 h 45 m", new LockPeriod(9, 30, 11, 15).formatDuration(context, true));
    }

    @Test
    public void alarmForAWeekdayStartsAtItsNextOccurrenceAndEndsOnAWholeMinute() {
        // Two days ahead is neither today nor a week away, so the next occurrence is that day
        // whatever today's time is.
        Calendar inTwoDays = Calendar.getInstance();
        inTwoDays.add(Calendar.DAY_OF_MONTH, 2);
        int weekday = inTwoDays.get(Calendar.DAY_OF_WEEK);
        AlarmEntity alarm = AlarmFactory.Companion.createAlarmForDay(weekday, new LockPeriod(9, 30, 11, 15));

        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(alarm.getStartTimestamp());
        assertEquals(weekday, start.get(Calendar.DAY_OF_WEEK));
        assertEquals(9, start.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, start.get(Calendar.MINUTE));
        assertTrue(alarm.getStartTimestamp() > System.currentTimeMillis());
        assertTrue(alarm.getStartTimestamp() < System.currentTimeMillis() + 7 * 24 * 60 * MINUTE);
        // The end keeps the period's 105 minutes, and id 0 means no row has been stored for it.
        assertEquals(105 * MINUTE, alarm.getEndTimestamp() - alarm.getStartTimestamp());
        assertEquals(0, alarm.getId());
    }
}
