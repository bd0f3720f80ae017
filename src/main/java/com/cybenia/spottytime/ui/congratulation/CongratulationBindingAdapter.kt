package com.cybenia.spottytime.ui.congratulation

import android.widget.TextView

/**
 * Binding helper of the weekly results dialog, which shows a [CongratulationData] as well.
 */
object CongratulationBindingAdapter {

    /**
     * JvmStatic lets layouts and Java call it as a static method. Null data empties the text.
     */
    @JvmStatic
    fun bindCongratulation(view: TextView, data: CongratulationData?) = CongratulationBindings.setMessage(view, data)
}
