/*
 * Rotates the home screen picture and opens tabs of MainActivity. A timer built in init emits once
 * at once and then every five seconds. Each tick picks a picture index different from the last
 * one, turns it into a Drawable and posts it to drawableLiveData. The subscription is held in
 * disposables and ends in onCleared. Index 1 depends on the stored reward gender and the current
 * level, so it reads the database and PointsRepository on each tick.
 */
package com.cybenia.spottytime.ui.homepage

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.cybenia.spottytime.App
import com.cybenia.spottytime.R
import com.cybenia.spottytime.analytics.PointsRepository
import com.cybenia.spottytime.ui.mainScreen.MainActivity
import com.cybenia.spottytime.ui.mainScreen.rewards.Gender
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit
import kotlin.random.Random

class HomepageViewModel(application: Application) : AndroidViewModel(application) {

    val drawableLiveData = MutableLiveData<Drawable>()
    private val drawableTimer: Observable<Drawable>
    private val disposables = CompositeDisposable()
    private val progressRepository = PointsRepository()
    /**
     * Holds the index of the picture shown last. It starts at 0, so the first pick can never be
     * the icon.
     */
    private var currentImageIndex = 0

    init {
        // The ticks arrive off the main thread: startWith emits on the io scheduler and interval
        // uses RxJava's computation scheduler. That is why the drawable is posted instead of being
        // set directly.
        drawableTimer = Observable.interval(5, TimeUnit.SECONDS)
            .startWith(0L)
            .flatMap {
                // The inner source emits nothing and completes, so pictures reach the UI only
                // through postValue. A null drawable makes the !! throw, which ends the whole timer
                // through the error handler below.
                Observable.create<Drawable> {
                    // 0 - icon
                    // 1 - level medium 1-4
                    // 2 - default one
                    val drawable = resolveDrawable()
                    drawableLiveData.postValue(drawable!!)
                    it.onComplete()
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        disposables.add(drawableTimer
            .subscribe(
                {
                    Timber.d("Homepage timer is set")
                },
                {
                    Timber.e("Something wrong with homepage background. ${it.localizedMessage}")
                }
            ))
    }

    /**
     * Draws a number from 0 to 2, and on a repeat moves it to a neighbouring index: 0 becomes 1, 1
     * becomes 2 and 2 becomes 1. The result therefore always differs from currentImageIndex, but
     * the draws are uneven. For example, with current 0, a draw of 0 or 1 both give 1, so 1 comes
     * up two times in three.
     */
    private fun pickNewIndex(): Int {
        var index = Random.nextInt(0, 3)
        if (index == currentImageIndex) {
            index = if (index < 2) index + 1 else index - 1
        }
        return index
    }

    private fun resolveDrawable(): Drawable? {
        val index = pickNewIndex()
        // The index is stored before the lookup, so the next tick avoids this index even if
        // loading the drawable fails.
        currentImageIndex = index

        @DrawableRes
        val drawableResId = when (index) {
            1 -> {
                val localReward = App.database
                    .userRewardDao()
                    .get()
                // When no reward row exists, the male set of pictures is used.
                when (localReward?.gender ?: Gender.MALE) {
                    Gender.MALE -> {
                        @DrawableRes
                        val imageRes = when (progressRepository.getCurrentLevel()) {
                            2 -> R.drawable.homepage_picture_1_man
                            3 -> R.drawable.homepage_picture_1_man_trial
                            4 -> R.drawable.homepage_picture_1_man_magician
                            else -> R.drawable.homepage_picture_1_man_visionary
                        }
                        imageRes
                    }
                    Gender.FEMALE -> {
                        @DrawableRes
                        val imageRes = when (progressRepository.getCurrentLevel()) {
                            2 -> R.drawable.homepage_picture_1_woman
                            3 -> R.drawable.homepage_picture_1_woman_trial
                            4 -> R.drawable.homepage_picture_1_woman_magician
                            else -> R.drawable.homepage_picture_1_woman_visionary
                        }
                        imageRes
                    }
                }
            }
            0 -> R.drawable.icon
            else -> R.drawable.homepage_picture_4
        }

        return ContextCompat.getDrawable(getApplication(), drawableResId)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops the interval, so no more drawables are posted after the ViewModel is
        // cleared.
        disposables.dispose()
    }

    fun openTab(tab: MainActivity.Tab) {
        // The activity is started from the application context, not from an Activity.
        val context: Context = getApplication()
        context.startActivity(MainActivity.createIntent(context, tab))
    }
}
