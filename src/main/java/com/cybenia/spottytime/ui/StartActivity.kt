/*
 * The entry activity prepares the app and then hands off to another screen. onCreate creates the
 * notification channel, starts saving images on a background thread and works out an account type.
 * The account type is 0 for debug builds, 1 for customerTestVersion builds and otherwise comes
 * from billing purchases. It is passed to startInitialScreen only after all navigation observers
 * are registered, so whichever event the view model emits opens its target and finishes this
 * activity. onStart also calls verifyAll each time the activity becomes visible.
 */
package com.cybenia.spottytime.ui

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle

import androidx.activity.viewModels

import com.cybenia.spottytime.BuildConfig
import com.cybenia.spottytime.R
import com.cybenia.spottytime.android_components.receivers.NotificationReceiver
import com.cybenia.spottytime.viewmodel.LayeredImageViewModel
import com.cybenia.spottytime.core.billing.BillingClientLifecycle
import com.cybenia.spottytime.core.billing.InAppCategory
import com.cybenia.spottytime.databinding.ActivityStartBinding
import com.cybenia.spottytime.ui.base.BaseActivity
import com.cybenia.spottytime.ui.dialogs.BaseDialogFragment
import com.cybenia.spottytime.ui.homepage.HomepageActivity
import com.cybenia.spottytime.ui.mainScreen.MainActivity
import com.cybenia.spottytime.ui.onboarding.OnboardingActivity

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class StartActivity : BaseActivity<ActivityStartBinding>(R.layout.activity_start) {

    /**
     * This activity ignores modal fragment requests.
     */
    override fun addModalFragment(fragment: BaseDialogFragment, skipBackStack: Boolean) {}

    private val navigationViewModel by viewModels<StartActivityViewModel>()

    private val layeredImageViewModel by viewModels<LayeredImageViewModel>()

    @SuppressLint("NewApi")
    private fun createNotificationChannel() {
        // Notification channels exist only from API 26, so older versions skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mgr = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Repeating this on each launch keeps one channel for this id, because an existing id
            // is not created again.
            val channel = NotificationChannel(
                "locker_app_channel_id",
                getString(R.string.notification_center_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            mgr.createNotificationChannel(channel)
        }
    }

    private fun saveImagesInBackground() {
        Completable
            .create {
                // saveImages runs on an io thread so that startup on the main thread is not
                // blocked.
                layeredImageViewModel.saveImages()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    private fun initBillingManager() {
        Timber.d("initBillingManager, BUILD_TYPE is ${BuildConfig.BUILD_TYPE}")

        // For debug and customerTestVersion builds the build type sets the account type directly,
        // and billing is skipped.
        when {
            BuildConfig.BUILD_TYPE == "debug" -> {
                observeViewModel(0)
                return
            }
            BuildConfig.BUILD_TYPE == "customerTestVersion" -> {
                observeViewModel(1)
                return
            }
            else -> {
                val billingClient = BillingClientLifecycle
                    .getInstance(application)
                // Each emission of the purchases list recomputes the account type from 0 and calls
                // observeViewModel with it.
                billingClient
                    .purchases
                    .observe(
                        this,
                        { list ->

                            var accountType = 0

                            // A known product in purchase state 1 switches to account type 1
                            list?.forEach { purchase ->
                                if (InAppCategory.productIds().contains(purchase.sku)) {
                                    // Example: a list with one purchase whose sku is in
                                    // InAppCategory.productIds() and whose state is 1 gives
                                    // accountType 1. An empty or null list, unknown skus or any
                                    // other state leave it at 0.
                                    if (purchase.purchaseState == 1) {
                                        accountType = 1
                                        // Unacknowledged purchases are acknowledged with their token
                                        // so they are not left pending.
                                        if (!purchase.isAcknowledged) {
                                            billingClient.acknowledgePurchase(purchase.purchaseToken)
                                        }
                                    }
                                }
                            }

                            observeViewModel(accountType)

                        })
            }
        }
    }

    private fun observeViewModel(accountType: Int) {
        Timber.i("observeViewModel, accountType is $accountType")

        // Each navigation event starts its target activity and finishes this one, so StartActivity
        // does not stay on the back stack.
        navigationViewModel.homepageEvent.observe(this) {
            startActivity(HomepageActivity.createIntent(this))
            finish()
        }
        navigationViewModel.settingsTourEvent.observe(this) {
            startActivity(MainActivity.createTabTooltipIntent(this, MainActivity.Tab.SETTINGS))
            finish()
        }
        navigationViewModel.statisticsTourEvent.observe(this) {
            startActivity(MainActivity.createTabTooltipIntent(this, MainActivity.Tab.STATISTICS))
            finish()
        }
        navigationViewModel.timersTourEvent.observe(this) {
            startActivity(MainActivity.createTabTooltipIntent(this, MainActivity.Tab.TIMERS))
            finish()
        }
        navigationViewModel.onboardingEvent.observe(this) {
            startActivity(OnboardingActivity.createIntent(this))
            finish()
        }
        navigationViewModel.alarmEvent.observe(this) { alarm ->
            NotificationReceiver.actions.startLockAsync(this.applicationContext, alarm)
            finish()
        }

        // This call comes last so that the observers above are in place before the view model
        // emits its first event.
        navigationViewModel.startInitialScreen(accountType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate")
        createNotificationChannel()
        saveImagesInBackground()
        // initBillingManager leads to observeViewModel, which may call finish, so it runs after
        // the other setup steps.
        initBillingManager()
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, including a return from the background, and not only at
        // creation.
        navigationViewModel.verifyAll()
    }
}
