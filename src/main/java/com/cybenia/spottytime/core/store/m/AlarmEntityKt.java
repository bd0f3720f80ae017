/*
 * Static helpers over AlarmEntity timestamps: whether an alarm is running now, its weekday, its
 * length in milliseconds and as localized text, whether its range is reversed, and whether two
 * instants fall on the same calendar day. The time checks read System.currentTimeMillis on every
 * call, and the calendar fields use the device's default time zone. formatAlarmDuration passes
 * getDurationMillis to formatDuration, which picks seconds, minutes or hours-and-minutes plural
 * resources by size.
 */
package com.cybenia.spottytime.core.store.m;

import android.content.Context;

import com.cybenia.spottytime.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class AlarmEntityKt {
    // Active from one minute after the start until the end
    public static final boolean isActive(long startTimestamp, long endTimestamp) {
        long currentTime = System.currentTimeMillis();
        // Example: an alarm starting at 10:00:00 reports false during its first minute and true
        // from 10:01:00 up to and including the end instant.
        return startTimestamp + 60000L <= currentTime && endTimestamp >= currentTime;
    }

    public static final boolean isActive(AlarmEntity alarmEntity) {
        return isActive(alarmEntity.getStartTimestamp(), alarmEntity.getEndTimestamp());
    }

    public static final int getDayOfWeek(AlarmEntity alarmEntity) {
        Calendar cal = GregorianCalendar.getInstance();
        cal.setTimeInMillis(alarmEntity.getEndTimestamp());
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so this returns 0 to 6 with Sunday
        // as 0. It reads the end timestamp, so an alarm that spans midnight reports the day it
        // ends.
        return cal.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public static final String formatDuration(Context context, long millisAmount) {
        // Seconds are truncated while minutes are rounded up, so 90500 ms gives 90 seconds but 2
        // minutes.
        int durationSeconds = (int)(millisAmount / (long)1000);
        int durationMinutes = (int)Math.ceil((double)millisAmount / (double)60000L);
        String locksStatisticsDurationString2;
        String locksUsualStatisticsDurationTemplate2;
        // Anything under a minute is shown in seconds and anything under an hour in rounded-up
        // minutes; everything else, negative seconds included, takes the hours branch.
        if(!(0 <= durationSeconds && 59 >= durationSeconds)){
            if(!(60 <= durationSeconds && 3599 >= durationSeconds)){
                // Hours and remainder come from the rounded-up minute count: 5430000 ms is 91
                // minutes, shown as 1 hour and 31 minutes, while 3600000 ms is exactly 60 minutes
                // with remainder 0, so only the hours string is returned.
                int durationHours = durationMinutes / 60;
                int durationMinutes2 = durationMinutes % 60;
                if(durationMinutes2 != 0){
                    String locksStatisticsDurationHoursString = context.getResources()
                            .getQuantityString(R.plurals.hours, durationHours, durationHours);
                    String locksStatisticsDurationMinutesString = context.getResources()
                            .getQuantityString(R.plurals.minutes, durationMinutes2, durationMinutes2);
                    locksStatisticsDurationString2 = context.getResources()
                            .getString(R.string.main_lock_duration_period_hours_minutes_template, locksStatisticsDurationHoursString, locksStatisticsDurationMinutesString);
                    return locksStatisticsDurationString2;
                }

                locksUsualStatisticsDurationTemplate2 = context.getResources()
                        .getQuantityString(R.plurals.hours, durationHours, durationHours);
                return locksUsualStatisticsDurationTemplate2;
            }

            locksUsualStatisticsDurationTemplate2 = context.getResources()
                    .getQuantityString(R.plurals.minutes, durationMinutes, durationMinutes);
            return locksUsualStatisticsDurationTemplate2;
        }

        locksUsualStatisticsDurationTemplate2 = context.getResources()
                .getQuantityString(R.plurals.seconds, durationSeconds, durationSeconds);
        return locksUsualStatisticsDurationTemplate2;
    }

    public static final String formatAlarmDuration(Context context, AlarmEntity alarmEntity) {
        return formatDuration(context, getDurationMillis(alarmEntity));
    }

    public static final long getDurationMillis(AlarmEntity alarmEntity) {
        long durationMillis = alarmEntity.getEndTimestamp() - alarmEntity.getStartTimestamp();
        return durationMillis;
    }

    public static final boolean isInvalidRange(AlarmEntity alarmEntity) {
        // An equal start and end counts as valid; only a start strictly after the end is reported.
        return alarmEntity.getStartTimestamp() > alarmEntity.getEndTimestamp();
    }

    public static final boolean isSameDay(long timestamp1, long timestamp2) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTimeInMillis(timestamp1);
        cal2.setTimeInMillis(timestamp2);
        // Both the day of year and the year must match, since the day of year alone repeats every
        // year.
        return cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
    }
}
