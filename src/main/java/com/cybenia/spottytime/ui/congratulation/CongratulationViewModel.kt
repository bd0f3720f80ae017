/*
 * Builds the congratulation state for an alarm and publishes it through two LiveData streams.
 * updateState reads points, level progress, a level icon, a day or night flag and an account value
 * off the main thread, then posts them. stateLiveData holds a default CongrState until that post
 * arrives, while the hour gain travels separately on hourLiveData. The four helper objects are
 * created with the view model and kept for its lifetime.
 */
package com.cybenia.spottytime.ui.congratulation

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cybenia.spottytime.analytics.AccountManager
import com.cybenia.spottytime.analytics.LevelSlices
import com.cybenia.spottytime.analytics.PointsRepository
import com.cybenia.spottytime.analytics.RewardManager
import com.cybenia.spottytime.core.store.AppSettings
import com.cybenia.spottytime.core.store.m.AlarmEntity
import com.cybenia.spottytime.core.store.m.AlarmEntityKt
import com.cybenia.spottytime.extensions.TimeUtils
import com.cybenia.spottytime.history.LevelProgress
import com.cybenia.spottytime.ui.base.SingleEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CongratulationViewModel(application: Application) : AndroidViewModel(application) {

    private val levelSlices = LevelSlices()

    private val rewardManager = RewardManager()

    private val accountManager = AccountManager()

    private val pointsRepository = PointsRepository()

    /**
     * Starts with a default CongrState, so an observer gets a value at once, before updateState
     * has posted anything.
     */
    val stateLiveData by lazy { MutableLiveData<CongrState>(CongrState()) }

    /**
     * Has no initial value, so its observers receive nothing until updateState posts the hour
     * gain.
     */
    val hourLiveData by lazy { MutableLiveData<SingleEvent<Int>>() }

    /**
     * Each call launches its own coroutine, and calls are not serialized, so when calls overlap
     * the last postValue wins.
     */
    fun updateState(alarmEntity: AlarmEntity) {
        // Runs on the IO dispatcher because the stores are read with blocking calls, so the
        // results are written with postValue.
        viewModelScope.launch(Dispatchers.IO) {
            rewardManager.resetRewards()
            val timeGain = pointsRepository.joinPoints(alarmEntity)
            val progress: LevelProgress = levelSlices.getCurrentLevel()
            // When no congratulation can be built, it falls back to the alarm's full duration in
            // milliseconds with zero points.
            val timePointsModel = pointsRepository.buildCongratulation(timeGain) ?: CongratulationData(AlarmEntityKt.getDurationMillis(alarmEntity), 0.0)
            // isDaytime takes no argument, so this flag comes from the time of the call and not
            // from the alarm.
            val dayNight = if (TimeUtils.isDaytime()) DayNight.DAY else DayNight.NIGHT

            val hour = pointsRepository.getCurrentAlarmLevelGain()

            val level = progress.level
            // getApplication supplies the context needed to resolve the icon for the current
            // level.
            val icon = levelSlices.getIcon(level, getApplication())
            // The account value fills the settings field, wrapped in a SingleEvent.
            stateLiveData.postValue(CongrState(icon, progress, timePointsModel, dayNight, SingleEvent(accountManager.getAccount())))
            hourLiveData.postValue(SingleEvent(hour))
        }
    }

    /**
     * Defaults describe the screen before any data: no icon, progress for zero points, no time or
     * points and day mode.
     */
    data class CongrState(
        val drawable: Drawable? = null,
        val progressModel: LevelProgress = LevelProgress.companion.forPoints(0),
        val timePointsModel: CongratulationData? = null,
        val dayNight: DayNight = DayNight.DAY,
        val settings: SingleEvent<AppSettings?> = SingleEvent(null)
    )

    enum class DayNight {
        DAY,
        NIGHT
    }
}
