/*
 * Represents a daily time window as start and end hour and minute, with helpers to measure it and
 * to render its length as text. LockPeriodFactory builds a window from two epoch timestamps by
 * keeping only their hour and minute in the device's default time zone. getDurationMillis computes
 * the length arithmetically, while formatDuration measures it with Calendar and picks
 * minutes-only, hours-only or hours-and-minutes wording, either short or from plural resources.
 * Being Serializable and value-equal, instances can be passed between components and compared
 * field by field.
 */
package com.cybenia.spottytime.core.store;

import android.content.Context;

import com.cybenia.spottytime.R;

import java.io.Serializable;
import java.util.Calendar;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LockPeriod implements Serializable {
    public static final LockPeriod.LockPeriodFactory factory = new LockPeriod.LockPeriodFactory((DefaultConstructorMarker)null);
    /**
     * Hours are 24-hour values, as the factory reads them from HOUR_OF_DAY.
     */
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;

    public final int getStartHour() {
        return this.startHour;
    }

    public final int getStartMinute() {
        return this.startMinute;
    }

    public final int getEndHour() {
        return this.endHour;
    }

    public final int getEndMinute() {
        return this.endMinute;
    }

    public LockPeriod(int startHour, int startMinute, int endHour, int endMinute) {
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
    }

    public final long getDurationMillis() {
        // Example: 22:30 to 23:15 gives 1 * 3600000 + (-15) * 60000 = 2700000 ms, which is 45
        // minutes, so a negative minute difference is offset by the hours.
        return (long)(this.endHour - this.startHour) * 3600000L + (long)(this.endMinute - this.startMinute) * 60000L;
    }

    /**
     * Bit 2 of defaultsMask forces shouldUseShortName to false, giving the plural-resource
     * wording; the last parameter is ignored.
     */
    public static String formatDuration$default(LockPeriod period, Context context, boolean shouldUseShortName, int defaultsMask, Object unused) {
        if ((defaultsMask & 2) != 0) {
            shouldUseShortName = false;
        }

        return period.formatDuration(context, shouldUseShortName);
    }

    public final String formatDuration(Context context, boolean shouldUseShortName) {
        // Calendar fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(Calendar.HOUR_OF_DAY, this.startHour);
        startCalendar.set(Calendar.MINUTE, this.startMinute);
        startCalendar.set(Calendar.SECOND, 0);
        long startMillis = startCalendar.getTimeInMillis();
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(Calendar.HOUR_OF_DAY, this.endHour);
        endCalendar.set(Calendar.MINUTE, this.endMinute);
        endCalendar.set(Calendar.SECOND, 0);
        // Both calendars keep the current date, so the difference depends only on the hours and
        // minutes set above; dividing by 1000 and then by 60 turns milliseconds into whole
        // minutes.
        int durationMinutes = (int)((endCalendar.getTimeInMillis() - startMillis) / 1000 / 60);
        String hoursString;
        String minutesString;
        String result;
        // Example: 10:00 to 10:45 gives 45, shown as 45 m in short form or through the minutes
        // plural resource otherwise.
        if (durationMinutes < 60) {
            if (shouldUseShortName) {
                minutesString = durationMinutes + " m";
            } else {
                minutesString = context.getResources().getQuantityString(R.plurals.minutes, durationMinutes, durationMinutes);
            }

            return minutesString;
        } else {
            int hours = durationMinutes / 60;
            int hoursInMinutes = hours * 60;
            // Example: 9:00 to 11:00 gives 120 minutes, exactly 2 hours, so no minutes part is
            // shown.
            if (hoursInMinutes == durationMinutes) {
                if (shouldUseShortName) {
                    hoursString = hours + " h";
                } else {
                    hoursString = context.getResources().getQuantityString(R.plurals.hours, hours, hours);
                }

                return hoursString;
            } else {
                // Example: 9:00 to 10:30 gives 90 minutes, so hours is 1 and restMinutes is 30,
                // rendered as 1 h and 30 m in the short form.
                int restMinutes = durationMinutes - hoursInMinutes;
                if (shouldUseShortName) {
                    hoursString = hours + " h";
                } else {
                    hoursString = context.getResources().getQuantityString(R.plurals.hours, hours, hours);
                }

                if (shouldUseShortName) {
                    minutesString = restMinutes + " m";
                } else {
                    minutesString = context.getResources().getQuantityString(R.plurals.minutes, restMinutes, restMinutes);
                }

                // The template receives the hours text as its first argument and the minutes text
                // as its second.
                result = context.getResources().getString(R.string.main_lock_duration_period_hours_minutes_template, hoursString, minutesString);
                return result;
            }
        }
    }

    @Override
    public String toString() {
        return "LockPeriod(startHour=" + this.startHour + ", startMinute=" + this.startMinute + ", endHour=" + this.endHour + ", endMinute=" + this.endMinute + ")";
    }

    @Override
    public int hashCode() {
        // Folds the four fields in declaration order with multiplier 31, so equal periods always
        // hash alike.
        return ((this.startHour * 31 + this.startMinute) * 31 + this.endHour) * 31 + this.endMinute;
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            sameValues: {
                if(other instanceof LockPeriod) {
                    LockPeriod period = (LockPeriod)other;
                    if(this.startHour == period.startHour && this.startMinute == period.startMinute && this.endHour == period.endHour && this.endMinute == period.endMinute) {
                        break sameValues;
                    }
                }

                return false;
            }
        }

        return true;
    }

    public static final class LockPeriodFactory {

        private LockPeriodFactory() {
        }

        public LockPeriodFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Only the hour and minute of each timestamp survive, read in the default time zone; dates
         * and seconds are dropped, so timestamps on different days still produce one window within
         * a day.
         */
        public final LockPeriod fromTimestamps(long startTimestamp, long endTimestamp) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(startTimestamp);
            int startHour = calendar.get(11);
            int startMinute = calendar.get(12);
            calendar.setTimeInMillis(endTimestamp);
            int endHour = calendar.get(11);
            int endMinute = calendar.get(12);
            return new LockPeriod(startHour, startMinute, endHour, endMinute);
        }
    }
}
