/*
 * Builds AlarmEntity instances from a weekday and a LockPeriod, and converts stored entities back
 * into LockPeriod objects. createAlarmForDay starts the alarm now if the current weekday, hour and
 * minute match the request; otherwise it starts at the next future occurrence of that weekday and
 * time. The end is the start plus the period's duration, cut down to a whole minute. Weekday
 * numbers here follow Calendar.DAY_OF_WEEK, from 1 for Sunday to 7 for Saturday, and all the logic
 * sits in the static Companion instance.
 */
package com.cybenia.spottytime.core.store.m;

import com.cybenia.spottytime.core.store.LockPeriod;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

public final class AlarmFactory {
    /**
     * 604800000 fits in an int, so the int product is exact before it is widened to long.
     */
    private static final long MILLIS_PER_WEEK = 7 * 24 * 60 * 60 * 1000;

    public static final AlarmFactory.Companion Companion = new AlarmFactory.Companion(null);

    public static final class Companion {
        private final LockPeriod toLockPeriod(AlarmEntity alarmEntity) {
            return LockPeriod.factory.fromTimestamps(alarmEntity.getStartTimestamp(), alarmEntity.getEndTimestamp());
        }

        private final long truncateToMinute(long timestamp, long millis) {
            Calendar calendar = GregorianCalendar.getInstance();
            // The duration is added before seconds and milliseconds are zeroed, so a start taken
            // from the current time ends on a minute boundary: a start of 10:00:42 with 30 minutes
            // ends at 10:30:00, slightly short of the full period.
            calendar.setTimeInMillis(timestamp + millis);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            return calendar.getTimeInMillis();
        }

        private final long resolveStartTime(int dayOfWeek, int hours, int minutes) {
            // A matching current minute starts at once; nextWeekTime would give the minute's zero
            // second, which is already past, and push the alarm a week ahead.
            return isCurrentTime(dayOfWeek, hours, minutes) ? System.currentTimeMillis() :
                    this.nextWeekTime(dayOfWeek, hours, minutes);
        }

        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private final long nextWeekTime(int dayOfWeek, int hours, int minutes) {
            Calendar calendar = GregorianCalendar.getInstance();
            // Setting DAY_OF_WEEK moves the calendar to that weekday within its current week,
            // which can fall before or after today.
            calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
            calendar.set(Calendar.HOUR_OF_DAY, hours);
            calendar.set(Calendar.MINUTE, minutes);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long timeForDay = calendar.getTimeInMillis();
            // Adding one week is enough, because the target lies within the current week and so is
            // less than seven days behind now.
            if (timeForDay < System.currentTimeMillis()) {
                timeForDay += MILLIS_PER_WEEK;
            }

            return timeForDay;
        }

        public final AlarmEntity createAlarmForDay(int selectedCalendarDayOfWeek, LockPeriod lockPeriod) {
            long startTimestamp = this
                    .resolveStartTime(selectedCalendarDayOfWeek, lockPeriod.getStartHour(), lockPeriod.getStartMinute());
            long endTimestamp = this.truncateToMinute(startTimestamp, lockPeriod.getDurationMillis());
            // Mask bit 0 forces the id to 0, whatever the first argument holds.
            AlarmEntity alarmEntity = new AlarmEntity(0, startTimestamp, endTimestamp, 1, null);

            Timber.d(
                    "selectedCalendarDayOfWeek is " + selectedCalendarDayOfWeek + ", lockPeriod will " +
                            "be: " + (endTimestamp - startTimestamp) + ", " + new Date(startTimestamp) + ", " +
                            "" + new Date(endTimestamp) + ", " + new Date(System.currentTimeMillis()));

            return alarmEntity;
        }


        public final List<LockPeriod> toLockPeriods(List<AlarmEntity> alarmEntities) {
            // A null input gives an empty list rather than null, so callers can iterate the result
            // directly.
            if (alarmEntities == null) {
                return CollectionsKt.emptyList();
            } else {
                List<LockPeriod> lockPeriods = new ArrayList<>();
                Iterator<AlarmEntity> iterator = alarmEntities.iterator();

                while(iterator.hasNext()) {
                    AlarmEntity alarmEntity = iterator.next();
                    // The output keeps the input order, with one LockPeriod for each entity.
                    lockPeriods.add(toLockPeriod(alarmEntity));
                }

                return lockPeriods;
            }
        }

        public final boolean isCurrentTime(int dayOfWeek, int hours, int minutes) {
            Calendar nowCal = GregorianCalendar.getInstance();
            // Seconds are ignored, so the whole requested minute counts as the current time.
            return nowCal.get(Calendar.DAY_OF_WEEK) == dayOfWeek &&
                    nowCal.get(Calendar.HOUR_OF_DAY) == hours &&
                    nowCal.get(Calendar.MINUTE) == minutes;
        }
    }
}
