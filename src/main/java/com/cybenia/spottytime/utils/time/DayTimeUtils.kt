package com.cybenia.spottytime.utils.time

import com.cybenia.spottytime.extensions.TimeUtils
import java.util.Calendar

/**
 * Day boundaries for the week days of the timers tab, given as the index in the week as the
 * locale shows it (see [TimeUtils.getWeekDay]). The tab plans the next seven days from now.
 */
object DayTimeUtils {

    // Days from today until that week day: 0 for today, up to 6
    private fun daysUntil(index: Int): Int {
        // Calendar numbers the week days 1 to 7 and getWeekDay gives the same scale. floorMod
        // keeps the result from 0 to 6 when the target comes earlier in the week. For example,
        // Friday (6) to Monday (2) gives floorMod(-4, 7) = 3.
        val today = Calendar.getInstance()[Calendar.DAY_OF_WEEK]
        return Math.floorMod(TimeUtils.getWeekDay(index) - today, 7)
    }

    private fun startOfDayIn(days: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = TimeUtils.getStartOfToday()
        // Adding calendar days rather than 24 h in milliseconds keeps local midnight across a
        // daylight-saving change.
        calendar.add(Calendar.DAY_OF_MONTH, days)
        return calendar.timeInMillis
    }

    /**
     * Start of the next such day after today: for today's week day this is the same day next
     * week, the part of the seven days that lies beyond today.
     */
    fun getStartOfWeekDay(index: Int): Long = startOfDayIn(daysUntil(index).let { if (it == 0) 7 else it })

    /**
     * Last millisecond of the first such day from today on: for today's week day, today's end.
     */
    fun getEndOfWeekDay(index: Int): Long = TimeUtils.getEndOfDay(startOfDayIn(daysUntil(index)))
}
