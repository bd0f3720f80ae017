/*
 * Backs the rewards screen with the Room-backed user reward entity, account settings, and one-shot
 * SingleEvent streams for unlock, insufficient-funds and clock-behind cases. A reward click first
 * checks on the io scheduler that the device clock is not behind the last active timestamp. Only
 * then does it act on the reward's status: UNLOCKED posts an unlock event, BOUGHT marks it used,
 * and USED refunds it. Buying checks points, deducts the cost, marks the reward BOUGHT and writes
 * the whole entity back. Rx work is tracked in disposables and released in onCleared; DAO-style
 * calls run in viewModelScope on Dispatchers.IO.
 */
package com.cybenia.spottytime.ui.mainScreen.rewards

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cybenia.spottytime.App
import com.cybenia.spottytime.analytics.AccountManager
import com.cybenia.spottytime.analytics.PointsRepository
import com.cybenia.spottytime.analytics.RewardManager
import com.cybenia.spottytime.core.store.AppSettings
import com.cybenia.spottytime.core.store.n.PastSystemTimeException
import com.cybenia.spottytime.ui.base.SingleEvent
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The UI reports clicks and gender choices through the RewardListener callbacks.
 */
class RewardsViewModel(application: Application) : AndroidViewModel(application), RewardListener {
    private val rewardBuyer = PointsRepository()
    private val rewardPreferences = AccountManager()
    private val rewardsRepository = App.database.userRewardDao()
    private val rewardUsage = RewardManager()
    private val disposables = CompositeDisposable()
    /**
     * The mutable streams stay private; screens read them through the LiveData getters below.
     */
    private val unlockEventsLive = MutableLiveData<SingleEvent<Pair<SingleReward, PlanTier>>>()
    private val insufficientFundsEventsLive = MutableLiveData<SingleEvent<Pair<SingleReward, PlanTier>>>()
    private val timeRangeEventsLive = MutableLiveData<SingleEvent<PastSystemTimeException>>()

    val rewards: LiveData<UserRewardEntity> = rewardsRepository.observe()
    val tooltipVisible = ObservableBoolean(false)
    val rewardsVisible = ObservableBoolean()
    val profile: LiveData<AppSettings> = rewardPreferences.accountLiveData

    init {
        MutableLiveData<Gender>()
    }

    val unlockEvents: LiveData<SingleEvent<Pair<SingleReward, PlanTier>>>
        get() = unlockEventsLive

    val insufficientFundsEvents: LiveData<SingleEvent<Pair<SingleReward, PlanTier>>>
        get() = insufficientFundsEventsLive

    val timeRangeEvents: LiveData<SingleEvent<PastSystemTimeException>>
        get() = timeRangeEventsLive

    // Non-null when the device clock is behind the last stored timestamp
    private val currentTimeRange: PastSystemTimeException?
        get() {
            // For example, a last active time of 1000000 and a current time of 900000 give an
            // exception carrying "900000" and "1000000".
            val timeOfLastRewardsUse = rewardPreferences.account.lastActiveTimestamp
            val currentTime = System.currentTimeMillis()
            return if (currentTime < timeOfLastRewardsUse) {
                PastSystemTimeException(currentTime.toString(), timeOfLastRewardsUse.toString())
            } else null
        }

    private fun setSingleRewardAsUsed(reward: SingleReward) {
        // Only a BOUGHT reward can be marked used; other statuses return without work.
        if (reward.rewardStatus != RewardStatus.BOUGHT) {
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            rewardUsage.toggleRewardUsage(reward)
        }
    }

    private fun postUnlockEvent(reward: SingleReward, rewardTitle: PlanTier) {
        if (reward.rewardStatus != RewardStatus.UNLOCKED) {
            return
        }
        // setValue is used because this runs from the main-thread subscribe callback in
        // onRewardClicked.
        unlockEventsLive.value = SingleEvent(Pair(reward, rewardTitle))
    }

    private fun takeOffSingleReward(reward: SingleReward) {
        // Only a USED reward is refunded.
        if (reward.rewardStatus != RewardStatus.USED) {
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            rewardUsage.refundReward(reward)
        }
    }

    fun closeTooltips() {
        viewModelScope.launch(Dispatchers.IO) {
            // The account write runs off the main thread.
            rewardPreferences.markRewardsProgressTooltipShown()
        }
    }

    fun buySingleReward(singleReward: SingleReward, rewardTitle: PlanTier) {
        // The whole purchase runs on the io scheduler, which is why events are sent with postValue
        // instead of setValue.
        disposables.add(Completable.create {
            if (!rewardBuyer.isRewardReached(singleReward)) {
                // Not enough points completes normally, so the error logger is not reached.
                insufficientFundsEventsLive.postValue(SingleEvent(Pair(singleReward, rewardTitle)))
                it.onComplete()
                return@create
            }

            // The reward is looked up by id in freshly read data, so the status change lands on
            // the object that gets saved.
            val userReward = rewardsRepository.get() ?: return@create
            val reward = userReward.allRewards.firstOrNull { reward ->
                reward.id == singleReward.id
            } ?: return@create
            // The purchase label joins the tier and reward type, for example "$rewardTitle
            // ${reward.rewardType}".
            App.analytics.logPurchase(reward.cost, "$rewardTitle ${reward.rewardType}")

            // Points are deducted before the reward is marked BOUGHT with a purchase time.
            rewardBuyer.deductPoints(reward.cost)
            reward.rewardStatus = RewardStatus.BOUGHT
            reward.timeOfBuying = System.currentTimeMillis()

            // The whole entity is written back, carrying the changed reward inside allRewards.
            rewardsRepository.insert(userReward)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { Timber.e("Cannot buy single reward. ${it.localizedMessage}") }))
    }

    override fun onRewardClicked(reward: SingleReward?, rewardTitle: PlanTier?) {
        Timber.d("onRewardClick($reward)")

        // A click without a reward or a tier is ignored.
        if (reward == null || rewardTitle == null) {
            return
        }

        disposables.add(Completable.create {
            // The clock check runs on the io scheduler because it reads the stored account.
            val timeRangeException = currentTimeRange
            if (timeRangeException != null) {
                timeRangeEventsLive.postValue(SingleEvent(timeRangeException))
                // The event is posted before the error, so the UI learns of the clock problem even
                // though the status actions are skipped.
                it.onError(timeRangeException)
            } else {
                it.onComplete()
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // This runs on the main thread only after the clock check passes; statuses other
                // than these three are ignored.
                when (reward.rewardStatus) {
                    RewardStatus.UNLOCKED -> postUnlockEvent(reward, rewardTitle)
                    RewardStatus.BOUGHT -> setSingleRewardAsUsed(reward)
                    RewardStatus.USED -> takeOffSingleReward(reward)
                    else -> {
                    }
                }
            }, {
                Timber.e("Some error on reward click occurred. ${it.localizedMessage}")
            }))
    }

    override fun onGenderSelected(gender: Gender?) {
        if (gender == null) {
            return
        }

        disposables.add(Completable.create {
            // If no entity is stored, nothing is saved, but the Completable still completes.
            val userReward = rewardsRepository.get()
            if (userReward != null) {
                userReward.gender = gender
                rewardsRepository.insert(userReward)
            }

            it.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe())
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels any pending purchase, click or gender work that is still subscribed.
        disposables.dispose()
    }
}
