package com.cybenia.spottytime.ui.congratulation

import android.widget.TextView
import com.cybenia.spottytime.R
import com.cybenia.spottytime.core.store.m.AlarmEntityKt

/**
 * Binding helpers of the congratulation screen.
 */
object CongratulationBindings {

    /**
     * Shows the locked time and the earned points on two lines; no data leaves the text empty.
     */
    @JvmStatic
    fun setMessage(view: TextView, data: CongratulationData?) {
        view.text = data?.let {
            val context = view.context
            // Points are truncated, not rounded: 2.9 points shows as 2 coins. The same count picks
            // the plural form.
            val coins = it.points.toInt()
            context.getString(R.string.history_lock_time, AlarmEntityKt.formatDuration(context, it.duration)) + "\n" +
                context.getString(R.string.history_earned_currency, context.resources.getQuantityString(R.plurals.coins, coins, coins))
        }
    }
}
