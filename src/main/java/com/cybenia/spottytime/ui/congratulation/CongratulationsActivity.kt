/*
 * Shows the congratulations screen for the AlarmEntity passed in the launch intent. onCreate binds
 * state from CongratulationViewModel. On the first unhandled hours value, it either opens a
 * level-up dialog or, for fewer than one hour, may show a tooltip over the button. onStart asks
 * the view model to refresh state for the alarm, which feeds those observers. Back presses and the
 * action button both go through handleBack. handleBack uses the tooltip field to choose between
 * recording a step before navigating and rebuilding the statistics back stack directly.
 */
package com.cybenia.spottytime.ui.congratulation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.TaskStackBuilder
import com.cybenia.spottytime.App
import com.cybenia.spottytime.R
import com.cybenia.spottytime.core.store.AppSettings
import com.cybenia.spottytime.core.store.m.AlarmEntity
import com.cybenia.spottytime.databinding.ActivityCongratulationsBinding
import com.cybenia.spottytime.extensions.observeOnce
import com.cybenia.spottytime.ui.base.BaseActivity
import com.cybenia.spottytime.ui.base.callbacks.LevelUpCallbacks
import com.cybenia.spottytime.ui.common.tooltip.SectionState
import com.cybenia.spottytime.ui.base.callbacks.TooltipHost
import com.cybenia.spottytime.ui.base.ImageLoaderKt
import com.cybenia.spottytime.ui.congratulation.CongratulationViewModel.DayNight
import com.cybenia.spottytime.ui.dialogs.BaseDialogFragment
import com.cybenia.spottytime.ui.dialogs.levelup.LevelUpDialog
import com.cybenia.spottytime.ui.homepage.HomepageActivity
import com.cybenia.spottytime.ui.mainScreen.MainActivity
import com.cybenia.spottytime.ui.tooltip.ContentBuilder
import com.cybenia.spottytime.ui.tooltip.Tooltip
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
import timber.log.Timber

class CongratulationsActivity : BaseActivity<ActivityCongratulationsBinding>(R.layout.activity_congratulations), SectionState, TooltipHost {

    /**
     * This override has no body, so modal fragments requested through this host are not added. The
     * level-up dialog is added by showLevelUpDialog instead.
     */
    override fun addModalFragment(fragment: BaseDialogFragment, skipBackStack: Boolean) {

    }

    companion object {

        const val KEY_INTENT_ALARM_ENTITY = "com.cybenia.spottytime.core.KEY_INTENT_ALARM_ENTITY"

        /**
         * NEW_TASK together with CLEAR_TASK starts this screen as the root of a fresh task and
         * clears whatever the task held. This also lets a non-activity context launch it.
         */
        fun createIntent(context: Context, alarmEntity: AlarmEntity) = Intent(context, CongratulationsActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            putExtra(KEY_INTENT_ALARM_ENTITY, alarmEntity)
        }
    }

    private val congratulationViewModel by viewModels<CongratulationViewModel>()
    private lateinit var alarmEntity: AlarmEntity

    override fun onBackPressed() {
        handleBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the extra is missing or has another type. alarmEntity is assigned
        // here, before onStart reads it.
        alarmEntity = intent.getSerializableExtra(KEY_INTENT_ALARM_ENTITY) as AlarmEntity

        congratulationViewModel.stateLiveData.observe(this)
        {
            binding.apply {
                setViewModel(it.timePointsModel)
                progressBar.setViewModel(it.progressModel)
            }
            it.drawable?.let { drawable -> ImageLoaderKt.loadImage(drawable, binding.image, 50) }
            // Day mode and the progress bar's loading state are both turned on only for
            // DayNight.DAY.
            showProgress(it.dayNight == DayNight.DAY)
        }

        // Each event is handled once. For example, hours 0 leads to checkTooltips with the state's
        // settings, and only if state has already arrived and its settings are unhandled. Hours 2
        // opens LevelUpDialog with 2.
        congratulationViewModel.hourLiveData.observeOnce(this) { event ->
            event.contentIfNotHandled?.let { hours ->
                App.analytics.setLevel(hours)
                if (hours < 1) {
                    congratulationViewModel.stateLiveData.value?.settings?.contentIfNotHandled?.let { settings ->
                        checkTooltips(settings)
                    }
                } else {
                    showLevelUpDialog(hours)
                }
            }
        }
        binding.listener = BackCallback()
    }

    private fun checkTooltips(settings: AppSettings) {
        if (!settings.hasReachedTooltipLimit()) {
            showCongratulationTooltip()
        }
    }

    inner class BackCallback : CongratulationListener {
        override fun onActionClick() = handleBack()
    }

    private fun handleBack() {
        // While a tooltip is shown, back records a step before leaving. Otherwise back goes
        // straight to statistics.
        isTooltipShown().let {
            if (it) {
                finishToStatistics()
            } else {
                navigateToStatistics()
            }
        }
    }

    private fun navigateToStatistics() {
        // The back stack is built as Homepage under the statistics tab of MainActivity, so
        // pressing back from MainActivity returns to Homepage.
        TaskStackBuilder.create(this).apply {
            addNextIntent(HomepageActivity.createIntent(this@CongratulationsActivity))
            addNextIntent(MainActivity.createIntent(this@CongratulationsActivity, MainActivity.Tab.STATISTICS))
            startActivities()
        }
    }

    private fun navigateToStatisticsCleared() {
        TaskStackBuilder.create(this).apply {
            addNextIntent(HomepageActivity.createIntent(this@CongratulationsActivity))
            // This path differs from navigateToStatistics only by using the clear-top intent for
            // MainActivity.
            addNextIntent(MainActivity.createIntentClearTop(this@CongratulationsActivity, MainActivity.Tab.STATISTICS))
            startActivities()
        }
    }

    private fun navigateToTimers() {
        TaskStackBuilder.create(this).apply {
            addNextIntent(HomepageActivity.createIntent(this@CongratulationsActivity))
            addNextIntent(MainActivity.createIntent(this@CongratulationsActivity, MainActivity.Tab.TIMERS))
            startActivities()
        }
    }

    /**
     * tooltip is assigned in showTooltip and reset to null only in dismissTooltip.
     */
    override fun isTooltipShown() = tooltip != null

    private var tooltip: Tooltip? = null

    override fun finishToStatistics() {
        // This uses viewModel, not congratulationViewModel. Navigation happens on both completion
        // and error, so a failed step still leaves the screen.
        viewModel.setStep(9, object : CompletableObserver {
            override fun onSubscribe(disp: Disposable) {}
            override fun onComplete() = navigateToStatisticsCleared()
            override fun onError(e: Throwable) {
                Timber.e("Something went wrong: ${e.localizedMessage}")
                navigateToStatisticsCleared()
            }
        })
    }

    override fun finishToTimers() {
        // As with finishToStatistics, navigateToTimers runs whether skipTooltips completes or
        // fails.
        viewModel.skipTooltips(object : CompletableObserver {
            override fun onSubscribe(disp: Disposable) {}
            override fun onComplete() = navigateToTimers()
            override fun onError(e: Throwable) {
                Timber.e("Something went wrong: ${e.localizedMessage}")
                navigateToTimers()
            }
        })
    }

    override fun showTooltip(view: View, layoutInflater: LayoutInflater, block: ContentBuilder.() -> Unit) {
        this.tooltip = Tooltip.create(this).apply {
            inflate(layoutInflater, block)
            attachTo(view)
        }
    }

    private fun dismissTooltip() {
        tooltip?.dismiss()
        tooltip = null
    }

    private fun showProgress(isDay: Boolean) {
        binding.dayMode = isDay
        binding.progressBar.setLoading(isDay)
    }

    private fun showLevelUpDialog(hours: Int) {
        LevelUpDialog.newInstance(hours).let {
            val tag = it.javaClass.canonicalName
            // The dialog replaces the content of modalContainer and is put on the back stack,
            // tagged with its class's canonical name, so back pops it off.
            supportFragmentManager.beginTransaction().replace(R.id.modalContainer, it, tag).addToBackStack(tag).commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here detaches a tooltip that is still showing before the activity goes away.
        dismissTooltip()
    }

    override fun onStart() {
        super.onStart()
        Timber.d("onStart")
        // This runs on every start, so returning to the screen refreshes stateLiveData for the
        // same alarm.
        congratulationViewModel.updateState(alarmEntity)
    }

    private fun showCongratulationTooltip() {
        // The last fragment in the manager is taken as the topmost one. If the list is empty, the
        // result is null and the tooltip goes on this activity's button.
        val currentFragment = supportFragmentManager.fragments.let {
            if (it.isNotEmpty())
                supportFragmentManager.fragments.last()
            else null
        }
        if (currentFragment is LevelUpCallbacks) {
            currentFragment.showOkButtonTooltip()
        } else {
            showTooltip(binding.button, layoutInflater) {
                gravity { Gravity.TOP }
                host { this@CongratulationsActivity }
                text { getString(R.string.tooltip_congratulation) }
                cancelable { true }
            }
        }
    }

}
