/*
 * Decides which start screen to open and reports the choice through single-use events.
 * startInitialScreen runs on the IO dispatcher. It first stores the account type. If an alarm is
 * current, it posts that alarm. Otherwise it reads the account settings, picks one of five Void
 * events and calls clear() on it. verifyAll resets rewards and then loads points, in that order,
 * inside one coroutine.
 */
package com.cybenia.spottytime.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.cybenia.spottytime.App
import com.cybenia.spottytime.core.store.m.AlarmEntity
import com.cybenia.spottytime.analytics.AccountManager
import com.cybenia.spottytime.analytics.AlarmScheduler
import com.cybenia.spottytime.analytics.PointsRepository
import com.cybenia.spottytime.analytics.RewardManager
import com.cybenia.spottytime.livedata.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class StartActivityViewModel(application: Application) : AndroidViewModel(application) {

    private val tooltipHelper = RewardManager()
    private val initialLoader = PointsRepository()
    private val alarmStore: AlarmScheduler = App.alarmRepository
    private val settingsStore = AccountManager()

    val homepageEvent: SingleLiveEvent<Void> by lazy { SingleLiveEvent<Void>() }
    val statisticsTourEvent: SingleLiveEvent<Void> by lazy { SingleLiveEvent<Void>() }
    val timersTourEvent: SingleLiveEvent<Void> by lazy { SingleLiveEvent<Void>() }
    val settingsTourEvent: SingleLiveEvent<Void> by lazy { SingleLiveEvent<Void>() }
    val onboardingEvent: SingleLiveEvent<Void> by lazy { SingleLiveEvent<Void>() }
    val alarmEvent: SingleLiveEvent<AlarmEntity> by lazy { SingleLiveEvent<AlarmEntity>() }

    fun startInitialScreen(accountType: Int) {
        // Both setAccountType and getAccount run in this one coroutine, so the settings read later
        // are read after the account type is written.
        viewModelScope.launch(Dispatchers.IO) {
            settingsStore.setAccountType(accountType)

            val alarm = alarmStore.getCurrentAlarm()
            Timber.i("alarm is $alarm")
            if (alarm != null) {
                // The value is posted rather than set because this code runs off the main thread.
                // A current alarm takes precedence over every tutorial and tour path.
                alarmEvent.postValue(alarm)
            } else {
                val settings = settingsStore.getAccount()
                (if (settings.tutorialShowed) {
                    Timber.i("isTutorialShown = true, settings.hasReachedTooltipLimit():  ${settings.hasReachedTooltipLimit()}, isFirstLaunch = ${settings.isFirstLaunch}")
                    // The homepage wins if the tooltip limit is reached or this is not the first
                    // launch. Otherwise a tour is chosen by tooltip count. The over-eight check
                    // comes first, so a count that passes both checks leads to the statistics
                    // tour. Only a count that fails both leads to the settings tour.
                    if (settings.hasReachedTooltipLimit() || !settings.isFirstLaunch) {
                        homepageEvent
                    } else {
                        if (settings.isTooltipCountOverEight()) {
                            statisticsTourEvent
                        } else if (settings.isTooltipCountOverThree()) {
                            timersTourEvent
                        } else {
                            settingsTourEvent
                        }
                    }
                } else {
                    // Settings where the tutorial has not been shown always lead to onboarding,
                    // whatever their tooltip values are.
                    onboardingEvent
                }).clear()
            }
        }
    }

    suspend fun loadInitialData() {
        initialLoader.joinPoints()
    }

    private fun resetTooltips() {
        tooltipHelper.resetRewards()
    }

    fun verifyAll() {
        // resetTooltips finishes before loadInitialData starts. Because loadInitialData suspends,
        // it can only be called from a coroutine like this one.
        viewModelScope.launch(Dispatchers.IO) {
            resetTooltips()
            loadInitialData()
        }
    }
}
