/*
 * Supplies the UI with a picture, a reveal-video event and level progress, built from stored user
 * rewards and time-based level slices. pictureLiveData has two sources. Image names are set by
 * refreshImageName and handled by ImageNameObserver. The DAO's reward stream, mapped with the
 * current level, is handled by LevelObserver. The level loads in a coroutine and is reapplied to
 * the latest reward when it arrives.
 */
package com.cybenia.spottytime.viewmodel

import android.app.Application
import android.graphics.drawable.Drawable

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope

import com.cybenia.spottytime.App
import com.cybenia.spottytime.analytics.LevelSlices
import com.cybenia.spottytime.analytics.PointsRepository
import com.cybenia.spottytime.core.store.dao.LayeredImageDao
import com.cybenia.spottytime.core.store.dao.UserRewardDao
import com.cybenia.spottytime.history.LevelImages
import com.cybenia.spottytime.history.LevelProgress
import com.cybenia.spottytime.ui.base.SingleEvent
import com.cybenia.spottytime.ui.mainScreen.rewards.UserRewardEntity

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LayeredImageViewModel(application: Application) : AndroidViewModel(application) {

    // Set asynchronously from PointsRepository
    private var currentLevel = 0
    /**
     * This is a separate instance from levelRewards, and only publishProgress reads it.
     */
    private val progressSource : LevelSlices

    init {
        // The coroutine runs on another dispatcher, so currentLevel may still be 0 when
        // levelLiveData first maps a reward; that reward is mapped again once the level is loaded.
        viewModelScope.launch(Dispatchers.IO) {
            currentLevel = PointsRepository().getCurrentLevel()
            withContext(Dispatchers.Main) {
                // Re-emits the latest reward with the loaded level on the main thread. The cast
                // holds because Transformations.map returns a MediatorLiveData.
                userLiveData.value?.let { (levelLiveData as MediatorLiveData<UserRewardEntity?>).value = it.withUnlockedLevel(currentLevel) }
            }
        }
        progressSource = LevelSlices()
    }

    private val imageStore: LayeredImageDao
    private val userRepository: UserRewardDao
    /**
     * Internal so both observers can query the image name, the last-image state and the slices.
     */
    internal val levelRewards = LevelSlices()
    private val userLiveData: LiveData<UserRewardEntity?>
    private val levelLiveData: LiveData<UserRewardEntity?>
    val progressLiveData = MutableLiveData<LevelProgress>()
    private val disposables: CompositeDisposable

    private val imageNameLiveData = MutableLiveData<String?>()
    val videoLiveData = MutableLiveData<SingleEvent<String?>>()
    val pictureLiveData = MediatorLiveData<Drawable>()

    init {
        App.database.prepare()
        imageStore = App.database.layeredImageDao()
        userRepository = App.database.userRewardDao()
        userLiveData = userRepository.observe()
        // When no reward is stored, input is null and the mapped value is null too.
        levelLiveData = Transformations.map(userLiveData) { input -> input?.withUnlockedLevel(currentLevel) }
        disposables = CompositeDisposable()

        // The observers split on isLastImage. ImageNameObserver posts only when it is false, and
        // LevelObserver only when it is true.
        pictureLiveData.addSource(imageNameLiveData, ImageNameObserver(pictureLiveData, this, application))
        pictureLiveData.addSource(levelLiveData, LevelObserver(pictureLiveData, this, application))
    }

    /**
     * Compares only counts: the images count as collected when the stored row count equals the
     * number of defined level images.
     */
    private fun areAllImagesCollected() = LevelImages.companion.levels.size == imageStore.getAllLayeredImages().size

    fun saveImages() {
        if (areAllImagesCollected()) return

        imageStore.insertAll(LevelImages.companion.levels)
    }

    fun publishProgress() {
        // Runs on the IO scheduler and delivers through postValue, so observeOn carries no value
        // here.
        val disposable = Completable.create {
            val levelProgress = progressSource.getCurrentLevel()
            progressLiveData.postValue(levelProgress)
            println("Current image progress: ${levelProgress.percent}")
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()

        disposables.add(disposable)
    }

    fun refreshImageName() {
        // The name is read on IO and set on the main thread. That triggers ImageNameObserver only
        // while pictureLiveData has an active observer.
        val disposable = Single.create<String> {
            val currentTimeMillis = System.currentTimeMillis()
            it.onSuccess(levelRewards.getImageName(currentTimeMillis))
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { imageName ->
            imageNameLiveData.value = imageName
        }

        disposables.add(disposable)
    }

}
