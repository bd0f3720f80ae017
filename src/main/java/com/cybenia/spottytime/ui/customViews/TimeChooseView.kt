/*
 * A start and end time picker made of four number pickers for hours and minutes. It defaults to
 * the current time and one hour later, and it reports changes as LockPeriod values through an
 * RxJava Observable. XML attributes set how many values each picker shows and whether touch is
 * blocked. One listener is shared by all four pickers. It emits only when a scroll finishes and
 * reads all four values at that moment. Changes made before anything subscribes are not reported,
 * because the emitter exists only after a subscription.
 */
package com.cybenia.spottytime.ui.customViews

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.cybenia.spottytime.R
import com.cybenia.spottytime.core.store.LockPeriod
import com.cybenia.spottytime.databinding.ViewTimeChooseBinding
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.util.Calendar

class TimeChooseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ViewTimeChooseBinding

    /**
     * Observable.create runs this lambda on each subscription and overwrites changeEmitter, so
     * with several subscribers only the latest one receives values.
     */
    var valueChangeObservable: Observable<LockPeriod> =
        Observable.create { emitter -> changeEmitter = emitter }

    /**
     * Declared after the Observable but assigned only when a subscriber arrives, so the order in
     * which the properties are initialized does not matter here.
     */
    private var changeEmitter: ObservableEmitter<LockPeriod>? = null

    init {
        // Defaults of three shown values and touchable apply when no attrs are given.
        var countBefore = 3
        var touchable = true
        attrs?.let {
            val typedArray: TypedArray = context.obtainStyledAttributes(it, R.styleable.TimeChooseView, defStyleAttr, 0)
            // number of visible values in each picker
            countBefore = typedArray.getInt(R.styleable.TimeChooseView_chooseShowCount, countBefore)
            touchable = typedArray.getBoolean(R.styleable.TimeChooseView_chooseTouchable, true)
            typedArray.recycle()
        }
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ViewTimeChooseBinding.inflate(inflater, this, true)

        binding.also {
            it.startTimeHourPicker.setShowCount(countBefore)
            it.startTimeMinutesPicker.setShowCount(countBefore)
            it.endTimeHourPicker.setShowCount(countBefore)
            it.endTimeMinutesPicker.setShowCount(countBefore)
        }
        // When touchable is false, touchBlockingView is made visible.
        setTouchable(touchable)
        val calendar = Calendar.getInstance()
        val startHour = calendar[Calendar.HOUR_OF_DAY]
        val startMin = calendar[Calendar.MINUTE]
        // Labels are zero-padded, so 7 shows as 07. Label index equals value because minValue is
        // 0.
        binding.startTimeHourPicker.displayedValues = Array(24) { num -> String.format("%02d", num) }
        binding.startTimeHourPicker.minValue = 0
        binding.startTimeHourPicker.maxValue = 23
        binding.startTimeHourPicker.value = startHour

        binding.startTimeMinutesPicker.displayedValues = Array(60) { num -> String.format("%02d", num) }
        binding.startTimeMinutesPicker.minValue = 0
        binding.startTimeMinutesPicker.maxValue = 59
        binding.startTimeMinutesPicker.value = startMin
        // Adding an hour wraps past midnight: at 23:40 the end becomes 00:40. Only hour and minute
        // are read from the calendar, so the date change is dropped.
        calendar.add(Calendar.HOUR_OF_DAY, 1) // add 1 hour for default end value

        val endTime = calendar[Calendar.HOUR_OF_DAY]
        val endMin = calendar[Calendar.MINUTE]
        binding.endTimeHourPicker.displayedValues = Array(24) { num -> String.format("%02d", num) }
        binding.endTimeHourPicker.minValue = 0
        binding.endTimeHourPicker.maxValue = 23
        binding.endTimeHourPicker.value = endTime

        binding.endTimeMinutesPicker.displayedValues = Array(60) { num -> String.format("%02d", num) }
        binding.endTimeMinutesPicker.minValue = 0
        binding.endTimeMinutesPicker.maxValue = 59
        binding.endTimeMinutesPicker.value = endMin

        val valueChangeListener = ValueChangeListener()
        binding.startTimeHourPicker.setOnValueChangedListener(valueChangeListener)
        binding.startTimeMinutesPicker.setOnValueChangedListener(valueChangeListener)
        binding.endTimeHourPicker.setOnValueChangedListener(valueChangeListener)
        binding.endTimeMinutesPicker.setOnValueChangedListener(valueChangeListener)
    }

    /**
     * Reads the pickers directly, so it reflects the current scroll even when no event has been
     * emitted.
     */
    fun getSelectedTime(): LockPeriod = LockPeriod(
        binding.startTimeHourPicker.value,
        binding.startTimeMinutesPicker.value,
        binding.endTimeHourPicker.value,
        binding.endTimeMinutesPicker.value
    )

    /**
     * Keeps today's date and the current milliseconds from a fresh Calendar and replaces only
     * hour, minute and second. A range such as 23:00 to 01:00 therefore gives an end value earlier
     * than the start value.
     */
    fun getStartTimeInMillis(): Long {
        val calendar = Calendar.getInstance()
        val selectedTime = getSelectedTime()
        calendar[Calendar.HOUR_OF_DAY] = selectedTime.startHour
        calendar[Calendar.MINUTE] = selectedTime.startMinute
        calendar[Calendar.SECOND] = 0
        return calendar.timeInMillis
    }

    /**
     * Same mapping as getStartTimeInMillis, applied to the end pickers.
     */
    fun getEndTimeInMillis(): Long {
        val calendar = Calendar.getInstance()
        val selectedTime = getSelectedTime()
        calendar[Calendar.HOUR_OF_DAY] = selectedTime.endHour
        calendar[Calendar.MINUTE] = selectedTime.endMinute
        calendar[Calendar.SECOND] = 0
        return calendar.timeInMillis
    }

    fun setTouchable(touchable: Boolean) {
        binding.touchBlockingView.visibility = if (touchable) GONE else VISIBLE
    }

    inner class ValueChangeListener : NumberPickerView.OnValueChangeListener {
        /**
         * Intermediate values are ignored, and emission waits for onValueChangeFinished.
         */
        override fun onValueChange(picker: NumberPickerView?, oldVal: Int, newVal: Int) {
        }

        override fun onValueChangeFinished() {
            changeEmitter?.apply {
                // No emission happens before anything subscribes (changeEmitter is null) or after
                // the subscriber has disposed.
                if (isDisposed) return
                this.onNext(getSelectedTime())
            }
        }
    }

}
