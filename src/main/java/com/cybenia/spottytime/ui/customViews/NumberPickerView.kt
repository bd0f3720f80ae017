package com.cybenia.spottytime.ui.customViews

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

/**
 * A wheel picker of whole values with optional displayed strings, built on the framework
 * NumberPicker. Listeners also hear when a scroll has come to rest.
 */
class NumberPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NumberPicker(context, attrs) {

    /**
     * The number of rows the wheel shows. The framework wheel always shows three, so other counts
     * are not honoured.
     */
    fun setShowCount(count: Int) {
    }

    fun setOnValueChangedListener(listener: NumberPickerView.OnValueChangeListener?) {
        if (listener == null) {
            // The cast picks the framework overload instead of this one. Both framework listeners
            // are cleared together.
            setOnValueChangedListener(null as NumberPicker.OnValueChangeListener?)
            setOnScrollListener(null)
            return
        }
        // Wraps the listener so it receives this view rather than the framework picker.
        setOnValueChangedListener(NumberPicker.OnValueChangeListener { _, oldVal, newVal ->
            listener.onValueChange(this, oldVal, newVal)
        })
        // This replaces any scroll listener set before. onValueChangeFinished fires on every
        // return to idle, including the end of a fling.
        setOnScrollListener { _, scrollState ->
            if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                listener.onValueChangeFinished()
            }
        }
    }

    interface OnValueChangeListener {
        fun onValueChange(picker: NumberPickerView?, oldVal: Int, newVal: Int)

        /** Called when a scroll of the wheel has stopped. */
        fun onValueChangeFinished()
    }
}
