package com.cybenia.spottytime.extensions

import com.cybenia.spottytime.core.store.m.AlarmEntityKt
import java.util.Calendar

/**
 * Day boundaries and day checks in the device time zone.
 */
class TimeUtils {

    companion object {

        fun getStartOfToday(): Long = getStartOfDay(System.currentTimeMillis())

        fun getStartOfDay(timestamp: Long): Long {
            // Calendar.getInstance uses the default time zone, so day boundaries move with it.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = timestamp
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar.timeInMillis
        }

        // The last millisecond of the day
        fun getEndOfDay(timestamp: Long): Long {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = getStartOfDay(timestamp)
            // Adding a calendar day rather than 24 hours keeps 23-hour and 25-hour daylight-saving
            // days right.
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            return calendar.timeInMillis - 1
        }

        fun isSameDay(timestamp: Long): Boolean =
            AlarmEntityKt.isSameDay(timestamp, System.currentTimeMillis())

        fun isYesterday(timestamp: Long): Boolean {
            val yesterday = Calendar.getInstance()
            // Steps back one calendar day from now; isSameDay then compares only the dates.
            yesterday.add(Calendar.DAY_OF_MONTH, -1)
            return AlarmEntityKt.isSameDay(timestamp, yesterday.timeInMillis)
        }

        // Daytime runs from 6:00 until 20:00
        fun isDaytime(): Boolean = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) in 6 until 20

        /**
         * Turns a weekday index of the week as the locale shows it (0 is its first day) into a
         * Calendar.DAY_OF_WEEK value.
         */
        fun getWeekDay(index: Int): Int =
            (Calendar.getInstance().firstDayOfWeek - 1 + index) % 7 + 1
    }
}
