/*
 * Loads the data for the weekly results dialog and decides when that dialog is due.
 * getWeeklyProgress reads the current level, the icon for that level and the congratulation points
 * on the IO dispatcher. It then posts them together as one State to stateLiveData, followed by a
 * SingleEvent(true) on eventLiveData. shouldShowWeeklyResults compares the stored timestamp with
 * the current clock, and updateWeeklyResultsTimeStamp stores a new timestamp once the results have
 * been handled.
 */
package com.cybenia.spottytime.ui.dialogs.weekly_results

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cybenia.spottytime.analytics.AccountManager
import com.cybenia.spottytime.analytics.LevelSlices
import com.cybenia.spottytime.analytics.PointsRepository
import com.cybenia.spottytime.history.LevelProgress
import com.cybenia.spottytime.extensions.TimeUtils
import com.cybenia.spottytime.ui.base.SingleEvent
import com.cybenia.spottytime.ui.congratulation.CongratulationData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.GregorianCalendar

class WeeklyProgressViewModel(application: Application) : AndroidViewModel(application) {

    val stateLiveData: MutableLiveData<State> by lazy { MutableLiveData<State>() }
    val eventLiveData: MutableLiveData<SingleEvent<Boolean>> by lazy { MutableLiveData<SingleEvent<Boolean>>() }

    private val levelDrawableProvider = LevelSlices()
    private val timePointsProvider = PointsRepository()
    private val weeklyResultsProvider = AccountManager()

    /**
     * postValue is used because this runs on an IO worker thread. The State is posted before the
     * event, so an observer reacting to the event can read a filled State.
     */
    fun getWeeklyProgress() {
        viewModelScope.launch(Dispatchers.IO) {
            val level = levelDrawableProvider.getCurrentLevel()
            // The icon is chosen by the numeric level inside the LevelProgress object, and the
            // application is passed as the Context.
            val icon = levelDrawableProvider.getIcon(level.level, getApplication())
            val timePoints = timePointsProvider.getCongratulation()
            stateLiveData.postValue(State(icon, level, timePoints))
            eventLiveData.postValue(SingleEvent(true))
        }
    }

    /**
     * Returns true on Sunday from 12:00 onward, or on Monday before 13:00 when more than 24 hours
     * have passed since weeklyResultsTs. For example, a timestamp from Sunday 14:00 checked on
     * Monday 10:00 is only 20 hours old, so this returns false. Every other weekday returns false.
     */
    fun shouldShowWeeklyResults(weeklyResultsTs: Long): Boolean {
        // ignore sameDay
        if (TimeUtils.isSameDay(weeklyResultsTs)) return false

        val calendar = GregorianCalendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        val today = calendar.get(Calendar.DAY_OF_WEEK)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)

        return when (today) {
            Calendar.SUNDAY -> hour >= 12
            // HOUR_OF_DAY <= 12 also admits 12:00 to 12:59. The 24-hour test keeps a Sunday
            // showing from repeating early on Monday.
            Calendar.MONDAY -> hour <= 12 && calendar.timeInMillis - weeklyResultsTs > 24 * 60 * 60 * 1000
            else -> false
        }
    }

    fun updateWeeklyResultsTimeStamp() {
        viewModelScope.launch(Dispatchers.IO) {
            weeklyResultsProvider.recordTimestamp()
        }
    }

    /**
     * The drawable is nullable, so observers have to handle a missing level icon.
     */
    data class State(
        val drawable: Drawable?,
        val progressModel: LevelProgress,
        val timePointsModel: CongratulationData
    )
}
