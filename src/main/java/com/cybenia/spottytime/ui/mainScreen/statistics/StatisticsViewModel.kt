package com.cybenia.spottytime.ui.mainScreen.statistics

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.cybenia.spottytime.core.store.m.PointsTransactionEntity
import com.cybenia.spottytime.analytics.PointsRepository
import com.cybenia.spottytime.analytics.RewardManager
import com.cybenia.spottytime.ui.mainScreen.rewards.UserRewardEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StatisticsViewModel(application: Application) : AndroidViewModel(application) {

    private val pointsStore = PointsRepository()
    private val rewardsStore = RewardManager()
    /**
     * Read by the level mapping only when user progress emits; set before the rewards reset.
     */
    private var currentLevel = 0

    private val userProgress: LiveData<UserRewardEntity?> = rewardsStore.getRewardsLiveData()

    /**
     * One State instance, so the lock flag set by the fragment is the one it observes.
     */
    val state: MutableLiveData<State> by lazy { MutableLiveData(State()) }
    val points: MutableLiveData<Double> = MutableLiveData()
    /**
     * Each emission is combined with the level known at that moment.
     */
    val level: LiveData<UserRewardEntity?> = Transformations.map(userProgress) { it?.withUnlockedLevel(currentLevel) }
    val rewards: LiveData<PointsTransactionEntity> = pointsStore.observePoints()

    fun updatePointsForCurrentTime() {
        viewModelScope.launch(Dispatchers.IO) {
            // Runs off the main thread, where the database may be read, so the value is posted.
            points.postValue(pointsStore.getPointsAt(System.currentTimeMillis()))
        }
    }

    fun updateUserRewardsEntity() {
        viewModelScope.launch(Dispatchers.IO) {
            // The level is read before the reset, whose save makes the rewards emit again.
            currentLevel = pointsStore.getCurrentLevel()
            rewardsStore.resetRewards()
        }
    }

    data class State(
            val isPageSwitchingLocked: ObservableBoolean = ObservableBoolean()
    )
}
