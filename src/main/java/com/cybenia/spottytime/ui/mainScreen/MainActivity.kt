/*
 * Hosts the app's three main tabs (timers, settings, statistics), the modal dialogs shown above
 * them, and a step-by-step tooltip tour that walks the user across the tabs. Launch intents carry
 * extras that choose a tab, open the history page, close modals or enable the tour; onCreate and
 * onResume read them, and onNewIntent swaps in the new intent so the next onResume sees its
 * extras. Settings arrive through one-shot LiveData observers, each of which acts once on the
 * current AppSettings and then removes itself. Usage-access and overlay grants are chained through
 * a single AppOpsManager listener that relaunches this activity with the close-modals intent once
 * both are granted.
 */
package com.cybenia.spottytime.ui.mainScreen

import android.annotation.TargetApi
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.provider.Settings
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.TaskStackBuilder
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import com.cybenia.spottytime.R
import com.cybenia.spottytime.core.billing.BillingClientLifecycle
import com.cybenia.spottytime.core.store.AccessLevel
import com.cybenia.spottytime.core.store.AppSettings
import com.cybenia.spottytime.core.store.LockPeriod
import com.cybenia.spottytime.core.store.m.AlarmFactory.Companion as AlarmFactory
import com.cybenia.spottytime.core.store.json.LoggingObserver
import com.cybenia.spottytime.databinding.MainActivityBinding
import com.cybenia.spottytime.extensions.TimeUtils
import com.cybenia.spottytime.extensions.canDrawOverlays
import com.cybenia.spottytime.extensions.hideKeyboard
import com.cybenia.spottytime.extensions.isUsagePermissionGranted as isUsageAccessEnabled
import com.cybenia.spottytime.extensions.reObserve
import com.cybenia.spottytime.ui.AddLockPeriodFragment
import com.cybenia.spottytime.ui.base.BaseActivity
import com.cybenia.spottytime.ui.base.interfaces.OptionDialogListener
import com.cybenia.spottytime.ui.base.interfaces.ViewCacheClearable
import com.cybenia.spottytime.ui.dialogs.AboutFragment
import com.cybenia.spottytime.ui.dialogs.BaseDialogFragment
import com.cybenia.spottytime.ui.dialogs.GenderSelectionFragment
import com.cybenia.spottytime.ui.dialogs.PopUpSettingsFragment
import com.cybenia.spottytime.ui.dialogs.QuickLockConfirmationFragment
import com.cybenia.spottytime.ui.dialogs.TrialOverFragment
import com.cybenia.spottytime.ui.dialogs.lock_confirmation.LockConfirmationFragment
import com.cybenia.spottytime.ui.dialogs.weekly_results.WeeklyProgressViewModel
import com.cybenia.spottytime.ui.dialogs.weekly.WeeklyResultsFragment
import com.cybenia.spottytime.ui.homepage.HomepageActivity
import com.cybenia.spottytime.ui.mainScreen.MainActivity.Tab.SETTINGS
import com.cybenia.spottytime.ui.mainScreen.MainActivity.Tab.STATISTICS
import com.cybenia.spottytime.ui.mainScreen.MainActivity.Tab.TIMERS
import com.cybenia.spottytime.ui.mainScreen.delegates.app_purchase.AppPurchaseLayerDelegate
import com.cybenia.spottytime.ui.mainScreen.tabFragments.spottytime.TimePeriodsFragment
import com.cybenia.spottytime.ui.mainScreen.contract.SettingsFragment
import com.cybenia.spottytime.ui.mainScreen.statistics.MainTab
import com.cybenia.spottytime.ui.mainScreen.statistics.MainTab.TAB_HISTORY
import com.cybenia.spottytime.ui.mainScreen.statistics.MainTab.TAB_RESULTS
import com.cybenia.spottytime.ui.mainScreen.statistics.StatisticsFragment
import com.cybenia.spottytime.ui.tooltip.TooltipController
import com.cybenia.spottytime.config.SettingsViewModel
import com.cybenia.spottytime.viewmodel.AlarmListViewModel
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
import io.reactivex.internal.observers.EmptyCompletableObserver
import com.cybenia.spottytime.ui.customViews.TabView
import timber.log.Timber

class MainActivity : BaseActivity<MainActivityBinding>(R.layout.activity_main),
                     MainScreenView {

    /**
     * Shared settings model used by every observer below for tooltip progress, permission flags,
     * weekly results and account state.
     */
    val settingsViewModel by viewModels<SettingsViewModel>()
    private val alarmViewModel by viewModels<AlarmListViewModel>()
    private val dialogViewModel: WeeklyProgressViewModel by viewModels()
    /**
     * Must be assigned before any observer made by createObserver fires, because each one
     * unregisters itself through this field; onCreate assigns it first, and every later observe
     * call reassigns it at the same time.
     */
    private lateinit var settingsLiveData: LiveData<AppSettings>

    private var activeDialog: AlertDialog? = null
    // The one listener waiting for a permission grant; a new request replaces it
    private var opListener: AppOpsManager.OnOpChangedListener? = null
    /**
     * Set by openLockState and cleared in handleAccountState, so repeated "next" taps cannot stack
     * several one-shot observers while one is still pending.
     */
    private var isNavigating = false

    /**
     * Advances the tour by one step: with 3 tooltips shown, handleAccountState receives 4 and
     * opens the timers tab. Once the limit is reached the tooltips are hidden instead.
     */
    private val tabObserver = createObserver {
        if (it.hasReachedTooltipLimit()) {
            hideTooltips()
        } else {
            handleAccountState(it.numberOfTooltipsShown + 1)
        }
    }

    /**
     * Acts on the first settings value after each onResume. It records the first launch and closes
     * modals if the intent asked for it. The when block then picks at most one follow-up in
     * priority order: request permissions, ask for gender, resume the tooltip tour, or load the
     * weekly results.
     */
    private val settingsObserver = createObserver {
        if (it.isFirstLaunch) {
            settingsViewModel.markFirstLaunchDone()
        }

        closeModalsIfRequested()

        when {
            // isPermissionGranted is the stored flag set by markPermissionGranted, so both the
            // live check and the stored flag must be negative before the user is asked again.
            !hasUsageAndOverlayPermission() && !it.isPermissionGranted -> requestPermissions()

            it.isGenderSelected.not() && hasTooltipsExtra() -> {
                val fragment = GenderSelectionFragment()

                addModalFragment(fragment)
            }
            // A null tooltipController means no tooltip has been shown in this activity yet, so
            // the tour is resumed at the stored step only once.
            it.hasReachedTooltipLimit().not() && tooltipController == null && hasTooltipsExtra() ->
                showTabTooltip(it.numberOfTooltipsShown)
            // getWeeklyProgress feeds dialogViewModel.eventLiveData, which onCreate observes to
            // add WeeklyResultsFragment.
            dialogViewModel.shouldShowWeeklyResults(it.weeklyResultsShownTimeStamp) ->
                dialogViewModel.getWeeklyProgress()
        }
    }

    /**
     * Used by showCurrentTooltip: the step computed by cycleStep from the current settings is
     * passed to showTabTooltip, which places the tooltip on a tab or hands it to the current tab
     * fragment.
     */
    private val lockStateObserver = createObserver {
        if (it.hasReachedTooltipLimit().not()) {
            val min = settingsViewModel.cycleStep(it, this)

            showTabTooltip(min)
        }
    }

    /**
     * Usage access is requested first; its listener then chains into the overlay request when that
     * is still missing.
     */
    private fun requestPermissions() {
        if (isUsageAccessEnabled()) {
            requestOverlayPermission()
        } else {
            requestUsageAccess()
        }
    }

    /**
     * The statistics tab is highlighted whenever the extra is present, but its history page is
     * shown only when the extra is true. The extra is removed so later resumes do not repeat it.
     */
    private fun openHistoryIfRequested() {
        if (intent?.extras?.containsKey(HISTORY) == true) {
            selectTab(STATISTICS)

            val openHistory = intent.getSerializableExtra(HISTORY) as Boolean

            if (openHistory) {
                showStatisticsTab(TAB_HISTORY)
            }

            intent?.removeExtra(HISTORY)
        }
    }

    /**
     * TIMERS returns before the extra is removed, because onCreate already shows the timers tab;
     * the settings and statistics cases remove it after switching.
     */
    private fun openTabIfRequested() {
        if (intent?.extras?.containsKey(MAIN_TAB) == true) {
            when (intent?.extras?.get(MAIN_TAB) as Tab) {
                TIMERS -> return
                SETTINGS -> showSettingsTab()
                STATISTICS -> showStatisticsTab()
            }

            intent?.removeExtra(MAIN_TAB)
        }
    }

    /**
     * Does nothing when the overlay op is already allowed. Otherwise it watches the op and sends
     * the user to grant it, either through the in-app PopUpSettingsFragment or, when chained from
     * requestUsageAccess, straight to the system overlay screen.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private fun requestOverlayPermission(openSettings: Boolean = true) {
        activeDialog?.dismiss()

        val operationName = AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW

        val appOpsMgr = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val mode = appOpsMgr.checkOpNoThrow(operationName, Process.myUid(), packageName)

        // Captured once at request time: if usage access was still missing then, the grant chains
        // back into requestUsageAccess instead of finishing the flow.
        val usageAccessEnabled = isUsageAccessEnabled()

        if (mode != AppOpsManager.MODE_ALLOWED) {
            val listener = object : AppOpsManager.OnOpChangedListener {
                override fun onOpChanged(op: String?, changedPackage: String?) {
                    if (appOpsMgr.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                                    Process.myUid(), packageName) == AppOpsManager.MODE_ALLOWED) {

                        // Watching stops at the first grant, so a later op change cannot repeat
                        // the relaunch.
                        appOpsMgr.stopWatchingMode(this)

                        if (usageAccessEnabled) {
                            settingsViewModel.markPermissionGranted()

                            // Starting the activity through the application context uses the
                            // NEW_TASK flag of createCloseModalsIntent; the intent also carries
                            // the tooltip extra, so settingsObserver closes the modals and can
                            // resume the tour.
                            application.startActivity(createCloseModalsIntent(this@MainActivity))
                        } else {
                            requestUsageAccess(false)
                        }
                    }
                }
            }

            // Only one listener is kept at a time; the previous one is unregistered before the new
            // one replaces it, and onDestroy unregisters the one left.
            opListener?.let { appOpsMgr.stopWatchingMode(it) }
            opListener = listener
            appOpsMgr.startWatchingMode(operationName, application.packageName, listener)

            if (openSettings) {
                addModalFragment(PopUpSettingsFragment())
            } else {
                startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION))
            }
        }
    }

    /**
     * Mirror of requestOverlayPermission for usage-stats access. Example: with neither grant
     * given, requestPermissions lands here and shows the popup. The usage grant fires the
     * listener, which calls requestOverlayPermission(false) to open the system overlay screen.
     * That grant finally marks permission granted and relaunches with the close-modals intent.
     */
    private fun requestUsageAccess(openSettings: Boolean = true) {
        activeDialog?.dismiss()
        val operationName = AppOpsManager.OPSTR_GET_USAGE_STATS

        val appOpsMgr = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val mode = appOpsMgr.checkOpNoThrow(operationName, Process.myUid(), packageName)
        // Snapshot taken before the user leaves for system settings; the listener decides the next
        // step from this value, not from a fresh check.
        val overlayEnabled = canDrawOverlays()

        if (mode != AppOpsManager.MODE_ALLOWED) {
            // The listener may fire more than once; only the first grant is handled
            var handled = false

            val listener = object : AppOpsManager.OnOpChangedListener {
                override fun onOpChanged(op: String?, changedPackage: String?) {
                    if (appOpsMgr.checkOpNoThrow(operationName, Process.myUid(), packageName) == AppOpsManager.MODE_ALLOWED) {
                        if (!handled) {
                            handled = true

                            appOpsMgr.stopWatchingMode(this)

                            // The overlay permission screen exists from API 23 (M); on older
                            // versions the flow ends here and is marked granted.
                            if (overlayEnabled.not() && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                                requestOverlayPermission(false)
                            } else {
                                settingsViewModel.markPermissionGranted()

                                application.startActivity(createCloseModalsIntent(this@MainActivity))
                            }
                        }
                    }
                }
            }

            opListener?.let { appOpsMgr.stopWatchingMode(it) }
            opListener = listener
            appOpsMgr.startWatchingMode(operationName, application.packageName, listener)

            if (openSettings) {
                addModalFragment(PopUpSettingsFragment())
            } else {
                startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
            }

        }
    }

    /**
     * Only changes which tab view is drawn as selected; the sliding indicator is moved separately
     * by moveTabIndicator.
     */
    private fun selectTab(tab: Tab) {
        binding.settingsTab.isSelected = false
        binding.timersTab.isSelected = false
        binding.statisticsTab.isSelected = false

        val selectedView: TabView = when (tab) {
            SETTINGS -> binding.settingsTab
            TIMERS -> binding.timersTab
            STATISTICS -> binding.statisticsTab
        }

        selectedView.isSelected = true
    }

    /**
     * Keeps the tab highlight in line with the topmost fragment after back navigation. A topmost
     * fragment that is not a tab, such as a modal, leaves the highlight unchanged. An empty
     * fragment list finishes the activity. Registered in onResume and removed in onPause.
     */
    private val backStackListener = object : FragmentManager.OnBackStackChangedListener {
        override fun onBackStackChanged() {
            val fragments = supportFragmentManager.fragments

            if (fragments.isNotEmpty()) {
                val fragment = fragments.last()

                val tab = when (fragment) {
                    is SettingsFragment -> SETTINGS
                    is TimePeriodsFragment -> TIMERS
                    is StatisticsFragment -> STATISTICS
                    else -> return
                }

                selectTab(tab)
            } else {
                finish()
            }
        }
    }

    /**
     * Moves the toolbarBg view under the chosen tab by clearing its horizontal constraints and
     * anchoring its start and end to that tab's start and end inside toolbarContainer.
     */
    private fun moveTabIndicator(tab: Tab) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.toolbarContainer)
        constraintSet.clear(R.id.toolbarBg, ConstraintSet.START)
        constraintSet.clear(R.id.toolbarBg, ConstraintSet.END)

        val tabId = when (tab) {
            SETTINGS -> R.id.settingsTab
            TIMERS -> R.id.timersTab
            STATISTICS -> R.id.statisticsTab
        }

        constraintSet.connect(R.id.toolbarBg, ConstraintSet.START, tabId, ConstraintSet.START)
        constraintSet.connect(R.id.toolbarBg, ConstraintSet.END, tabId, ConstraintSet.END)
        constraintSet.applyTo(binding.toolbarContainer)

        // Animates the layout change of toolbarContainer with a transition.
        TransitionManager.beginDelayedTransition(binding.toolbarContainer)
    }

    /**
     * Bound to the layout in onCreate, so tab clicks in the layout go through these actions.
     */
    private val navigationActions = NavigationActions()

    private fun initPurchaseDelegate(args: Bundle?) {
        // The delegate instance is not stored here; it receives the activity and the saved state
        // when it is built.
        AppPurchaseLayerDelegate(this, args)
    }

    private fun observeSettings() {
        settingsLiveData = settingsViewModel.settingsLiveData
        settingsLiveData.reObserve(this, settingsObserver)
    }

    /**
     * Missing extras or a missing key both count as false.
     */
    private fun hasTooltipsExtra(): Boolean {
        val hasTooltips = intent?.extras?.getBoolean(TOOLTIPS)
        return hasTooltips ?: false
    }

    /**
     * Order matters: intent-driven tab and history changes come before observeSettings, so the
     * one-shot settingsObserver sees the tab that the intent selected.
     */
    override fun onResume() {
        super.onResume()

        openTabIfRequested()

        openHistoryIfRequested()

        supportFragmentManager.addOnBackStackChangedListener(backStackListener)

        observeSettings()

        // Purchases are queried on every resume; results reach the purchases observer registered
        // in onCreate.
        BillingClientLifecycle.getInstance(application)
                .queryPurchases()
    }

    override fun onPause() {
        super.onPause()

        supportFragmentManager.removeOnBackStackChangedListener(backStackListener)
    }

    /**
     * Builds a one-shot observer: it removes itself from settingsLiveData before running block, so
     * each observe call acts on exactly one emission. A null value is dropped, but the observer is
     * still removed.
     */
    private fun createObserver(block: (AppSettings) -> Unit) : Observer<AppSettings> {
        return object : Observer<AppSettings> {
            override fun onChanged(appSettings: AppSettings?) {

                settingsLiveData.removeObserver(this)

                appSettings?.let {
                    block(appSettings)
                }
            }
        }
    }

    /**
     * The extra is removed after use, so the close happens once per intent carrying it.
     */
    private fun closeModalsIfRequested() {
        if (intent?.extras?.getBoolean(CLOSE_MODALS) == true) {
            closeAllModals()

            intent?.removeExtra(CLOSE_MODALS)
        }
    }

    /**
     * Starts the next tour step: tabObserver reads the current settings once and moves to
     * numberOfTooltipsShown + 1.
     */
    override fun openLockState() {
        if (isNavigating) return

        isNavigating = true

        settingsLiveData = settingsViewModel.settingsLiveData.apply {
            observe(this@MainActivity, tabObserver)
        }
    }

    /**
     * The parameter is the next tour step. Step 4 opens the timers tab and step 9 the statistics
     * tab; both also call showCurrentTooltip. Steps 6 to 8 go to the current tab fragment when it
     * implements OptionDialogListener, and otherwise fall back to showCurrentTooltip. Every other
     * step shows the current tooltip directly.
     */
    private fun handleAccountState(tooltipLimit: Int) {
        when (tooltipLimit) {
            4 -> navigationActions.openTimersTab()
            6, 7, 8 -> {
                val tabFragment = getCurrentTabFragment()

                if (tabFragment != null) {
                    tabFragment.onTooltipDismissed(tooltipLimit)
                } else {
                    showCurrentTooltip()
                }
            }
            9 -> navigationActions.openStatisticsTab()
            else -> {
                showCurrentTooltip()
            }
        }

        isNavigating = false
    }

    /**
     * Expects at least one fragment, because last() throws on an empty list. Returns null when the
     * topmost fragment, for example a modal, does not implement OptionDialogListener.
     */
    private fun getCurrentTabFragment(): OptionDialogListener? {
        val currentFragment = supportFragmentManager.fragments.last()

        return currentFragment as? OptionDialogListener
    }

    private fun hasUsageAndOverlayPermission(): Boolean {
        return isUsageAccessEnabled() && canDrawOverlays()
    }

    /**
     * Replaces the current tab fragment without a back stack entry, tagged with its class name so
     * isFragmentShown can find it later.
     */
    private fun showFragment(fragment: Fragment) {
        val tag = fragment::class.java.canonicalName

        supportFragmentManager.beginTransaction()
                .replace(R.id.mainFragmentsPlaceholder, fragment, tag)
                .commit()
    }

    /**
     * The new instance is built only to get its class name; it is shown only when no fragment with
     * that tag is present, so tapping the current tab does nothing.
     */
    fun showTimersTab() {
        dismissFragmentOverlays()

        val fragment = TimePeriodsFragment.newInstance()

        if (!isFragmentShown(fragment::class.java.canonicalName)) {
            selectTab(TIMERS)
            moveTabIndicator(TIMERS)

            showFragment(fragment)
        }
    }

    /**
     * Any fragment implementing ViewCacheClearable gets its overlay dismissed before the tab
     * changes.
     */
    private fun dismissFragmentOverlays() {
        val fragments = supportFragmentManager.fragments

        fragments.forEach {
            (it as? ViewCacheClearable)
                    ?.dismissOverlay()
        }
    }

    private fun showSettingsTab() {
        dismissFragmentOverlays()

        val fragment = SettingsFragment.create()

        if (!isFragmentShown(fragment::class.java.canonicalName)) {
            selectTab(SETTINGS)
            moveTabIndicator(SETTINGS)

            showFragment(fragment)
        }
    }

    /**
     * The page inside statistics defaults to results; openHistoryIfRequested passes TAB_HISTORY.
     */
    private fun showStatisticsTab(tab: MainTab = TAB_RESULTS) {
        dismissFragmentOverlays()

        val fragment = StatisticsFragment.newInstance(tab)

        if (!isFragmentShown(fragment::class.java.canonicalName)) {
            selectTab(STATISTICS)
            moveTabIndicator(STATISTICS)

            showFragment(fragment)
        }
    }

    /**
     * Lookup is by the canonical class name used as the tag in showFragment and addModalFragment.
     */
    private fun isFragmentShown(tag: String): Boolean {
        if (supportFragmentManager.fragments.isEmpty()) {
            return false
        } else {
            val existing = supportFragmentManager.findFragmentByTag(tag)

            return existing != null
        }
    }

    /**
     * Kept in activeDialog so a later dialog, a permission request or onDestroy can dismiss it;
     * the positive button only closes it.
     */
    private fun showIntersectionDialog() {
        activeDialog?.dismiss()

        val builder = AlertDialog.Builder(this)

        builder.setTitle(getString(R.string.dialog_intersection_title))
        builder.setMessage(getString(R.string.dialog_intersection_message))
        builder.setCancelable(true)

        builder.setPositiveButton(getString(R.string.dialog_intersection_button_positive)) { _, _ -> }

        activeDialog = builder.show()
    }

    /**
     * The weekday is converted through TimeUtils.getWeekDay before building the alarm. A true
     * result from observeAlarm shows the intersection dialog; false opens the lock confirmation
     * modal with the unconverted weekday and hides the tooltip.
     */
    override fun confirmLockPeriod(lockPeriod: LockPeriod, weekday: Int) {
        val newWeekDay = TimeUtils.getWeekDay(weekday)

        val alarm = AlarmFactory.createAlarmForDay(newWeekDay, lockPeriod)

        alarmViewModel.observeAlarm(alarm, object : LoggingObserver<Boolean> {
            override fun onSuccess(t: Boolean) {
                if (t) {
                    showIntersectionDialog()
                } else {
                    val fragment = LockConfirmationFragment.newInstance(lockPeriod, weekday)

                    addModalFragment(fragment)

                    hideTooltips()
                }
            }

        })
    }

    override fun showAbout() {
        val fragment = AboutFragment.newInstance()

        addModalFragment(fragment)
    }

    override fun closePopUp() {
        closeAllModals()

        // Closing the tutorial pop-up that follows the gender choice starts the tour.
        settingsLiveData = settingsViewModel.settingsLiveData.apply {
            observe(this@MainActivity, tourObserver)
        }
    }

    /**
     * Like the tour branch of settingsObserver, but it also requires the gender to be selected,
     * since it runs right after the gender flow's pop-up closes.
     */
    private val tourObserver = createObserver {
        if (it.isGenderSelected && it.hasReachedTooltipLimit().not() && tooltipController == null && hasTooltipsExtra()) {
            showTabTooltip(it.numberOfTooltipsShown)
        }
    }

    /**
     * Re-reads settings once through lockStateObserver to show the tooltip for the current step.
     */
    override fun showCurrentTooltip() {
        settingsLiveData = settingsViewModel.settingsLiveData
            .apply {
                observe(this@MainActivity, lockStateObserver)
        }
    }

    override fun showTooltip(view: View) {
        // Posted so that it runs after the view is laid out; a fresh controller replaces the old
        // one each time.
        view.post {
            hideTooltips()
            createTooltipController()

            tooltipController?.show(view)
        }
    }

    override fun hideTooltips() {
        tooltipController?.hide()
    }

    /**
     * "Next" advances the tour exactly like openLockState.
     */
    override fun onNextTooltipClicked() = openLockState()

    override fun onSkipTooltipsClicked() {
        // The completion of skipTooltips is ignored; tooltips are hidden immediately.
        settingsViewModel.skipTooltips(EmptyCompletableObserver())

        hideTooltips()
    }

    /**
     * Maps by enum order: 0 is SETTINGS, 1 TIMERS, 2 STATISTICS; any other index throws.
     */
    override fun selectTab(tabId: Int) = selectTab(Tab.values()[tabId])

    /**
     * Null until the first tooltip is shown; settingsObserver and tourObserver treat null as "tour
     * not yet resumed".
     */
    private var tooltipController: TooltipController? = null

    private fun createTooltipController() {
        tooltipController = TooltipController.createFor(this)
    }

    /**
     * Shows a tooltip with the given hint attached to [view].
     */
    override fun showTooltip(view: View, hint: String,
                             gravity: Int, arrowPosition: Float,
                             arrowPaddingStart: Float, arrowPaddingTop: Float,
                             arrowPaddingEnd: Float, tag: String?) {
        Timber.i("showTooltip with hint $hint")
        view.post {
            // Unlike showTooltip(view), an existing controller is reused, hidden and re-inflated
            // with the new content.
            if (tooltipController == null) createTooltipController()

            tooltipController?.let { tt ->
                tt.hide()
                tt.inflate(layoutInflater) {
                    gravity { gravity }

                    activity { this@MainActivity }

                    hint { hint }

                    title { tag }

                    arrow { arrowPosition }
                }

                // Float paddings are truncated, so 12.7f becomes 12 pixels.
                tt.setOffsets(arrowPaddingStart.toInt(), arrowPaddingTop.toInt(), arrowPaddingEnd.toInt())
                tt.show(view)
            }
        }


    }

    /**
     * Steps 3 and 8 are anchored to the timers and statistics tab views in this activity; step 8
     * also closes modals first. Every other step is delegated to the current tab fragment, which
     * may be null, in which case nothing is shown.
     */
    private fun showTabTooltip(step: Int) {
        when (step) {
            3 -> showTooltip(binding.timersTab, getString(R.string.tooltip_4), Gravity.BOTTOM)
            8 -> {
                closeAllModals()

                showTooltip(binding.statisticsTab, getString(R.string.tooltip_9), Gravity.BOTTOM,
                        resources.getDimension(R.dimen.tooltip_9_arrow_position))
            }
            else -> {
                val tabFragment = getCurrentTabFragment()

                tabFragment?.showTooltipStep(step)
            }
        }
    }

    /**
     * The billing singleton follows this activity's lifecycle once it is added as an observer.
     */
    override fun subscribeToBilling() {
        lifecycle
                .addObserver(BillingClientLifecycle.getInstance(application))
    }

    // When skipBackStack is true the transaction is committed without a back stack entry
    override fun addModalFragment(fragment: BaseDialogFragment, skipBackStack: Boolean) {
        // The keyboard is hidden and focus cleared so that no input field beneath the modal keeps
        // focus.
        hideKeyboard()

        currentFocus?.clearFocus()

        val tag = fragment::class.java.canonicalName

        // Modals share modalContainer, so a new modal replaces the one shown. With a back stack
        // entry named by its tag, Back removes it again.
        supportFragmentManager.beginTransaction()
                .replace(R.id.modalContainer, fragment, tag)
                .also {
                    if (skipBackStack.not()) {
                        it.addToBackStack(tag)
                    }
                }
                .commit()
    }

    override fun showQuickLockConfirmation(minutes: Int) {
        val fragment = QuickLockConfirmationFragment()
        // The minutes are set before the transaction, so the fragment has them when it is
        // attached.
        fragment.setMinutes(minutes)

        addModalFragment(fragment)

        hideTooltips()
    }

    override fun saveSettingsAndHideTooltip() {
        settingsViewModel.saveSettings()

        hideTooltips()
    }

    override fun logout() {
        // After the step is reset, a new task is started with HomepageActivity below and this
        // activity on top, opened at the settings tab with the tour enabled. A failed reset only
        // prints the stack trace and stays here.
        settingsViewModel.resetStep(object : CompletableObserver {
            override fun onSubscribe(d: Disposable) {}

            override fun onComplete() {
                val taskStackBuilder = TaskStackBuilder.create(this@MainActivity)
                taskStackBuilder.addNextIntent(HomepageActivity.Companion.createIntent(this@MainActivity))
                taskStackBuilder.addNextIntent(createTabTooltipIntent(this@MainActivity, SETTINGS))
                taskStackBuilder.startActivities()
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }
        })
    }

    override fun showAddLockPeriod(weekday: Int) {
        val fragment = AddLockPeriodFragment.newInstance(weekday)

        addModalFragment(fragment)
    }

    override fun closeModalsAndSaveSettings() {
        closeAllModals()

        settingsViewModel.saveSettings()
    }

    /**
     * Returns true only when both grants are present. Otherwise it starts the request flow and
     * returns false, and the caller has to try again after the grant relaunches the activity.
     */
    override fun checkPermissions(): Boolean {
        return when {
            hasUsageAndOverlayPermission() -> true
            else -> {
                requestPermissions()
                false
            }
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only results for request code 1234 are handled; on success the picked image goes to the
        // settings model and the settings tab is shown. The tooltip is re-shown whether or not the
        // pick succeeded.
        if (requestCode == 1234) {
            val ok = resultCode == android.app.Activity.RESULT_OK

            if (ok) {
                settingsViewModel.handleImagePicked(data, this)
                showSettingsTab()
            }

            showCurrentTooltip()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so vector resources are enabled before the views are
        // inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        super.onCreate(savedInstanceState)

        binding.setNavigationActions(navigationActions)

        // Timers is the default tab; openTabIfRequested in onResume may switch away from it.
        showTimersTab()

        // Assigned before any one-shot observer can fire; see the settingsLiveData field.
        settingsLiveData = settingsViewModel.settingsLiveData

        // Without the tooltips extra the stored settings are kept as they are and the last
        // timestamp updated; with it the tooltip step is reset instead.
        if (!hasTooltipsExtra()) {
            settingsViewModel.refreshSettings()

            settingsViewModel.updateLastTimestamp()
        } else {
            settingsViewModel.resetStep(EmptyCompletableObserver())
        }

        // getContentIfNotHandled returns the content once, so each event adds the weekly results
        // modal at most once.
        dialogViewModel.eventLiveData.observe(this, Observer { event ->
            if (event.getContentIfNotHandled() == true) {
                addModalFragment(WeeklyResultsFragment())
            }
        })

        with(BillingClientLifecycle.getInstance(application)) {
            purchases.observe(this@MainActivity, Observer { purchases ->
                if (purchases != null) {
                    handlePurchases(purchases, settingsViewModel)
                }
            })
        }

        initPurchaseDelegate(savedInstanceState)

        // Checked on every settings emission against the current time. A LIMITED account closes
        // all modals and shows TrialOverFragment without a back stack entry, so popping the back
        // stack does not remove it.
        settingsViewModel.settingsLiveData.observe(this, Observer {
            val state = it.getAccountState(this, System.currentTimeMillis())

            Timber.d("accountState is $state")

            if (state == AccessLevel.LIMITED) {
                closeAllModals()

                addModalFragment(TrialOverFragment(), true)
            }
        })
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Replaces the stored intent so the extras checks in onResume read the new one.
        setIntent(intent)
    }

    override fun onDestroy() {
        activeDialog?.dismiss()
        // The pending op listener is unregistered so that AppOpsManager no longer calls back into
        // this activity.
        opListener?.let { (getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager).stopWatchingMode(it) }

        super.onDestroy()
    }

    /**
     * Timers and statistics actions also show the current tooltip so the tour continues on the new
     * tab; the settings action only switches tabs.
     */
    inner class NavigationActions {
        fun openSettingsTab() {
            showSettingsTab()
        }

        fun openStatisticsTab() {
            showStatisticsTab()
            showCurrentTooltip()
        }

        fun openTimersTab() {
            showTimersTab()
            showCurrentTooltip()
        }
    }

    /**
     * Extra keys read by the intent checks above. Every factory adds FLAG_ACTIVITY_NEW_TASK, so
     * each one can be started from a non-activity context such as the application.
     */
    companion object {
        private const val MAIN_TAB = "com.cybenia.spottytime.ui.mainScreen.tab"
        private const val HISTORY = "com.cybenia.spottytime.ui.mainScreen.history"
        private const val CLOSE_MODALS = "com.cybenia.spottytime.task.close_modals"
        private const val TOOLTIPS = "com.cybenia.spottytime.task.tooltips"

        fun createIntent(context: Context, tab: Tab) =
                Intent(context, MainActivity::class.java).apply {
                    putExtra(MAIN_TAB, tab)

                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

        /**
         * Adds CLEAR_TOP, so activities above an existing instance of this activity in the task
         * are removed.
         */
        fun createIntentClearTop(context: Context, tab: Tab) =
                Intent(context, MainActivity::class.java).apply {
                    putExtra(MAIN_TAB, tab)

                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }

        /**
         * Used when the permission flow finishes: closes modals and lets settingsObserver resume
         * the tour.
         */
        fun createCloseModalsIntent(context: Context) =
                Intent(context, MainActivity::class.java).apply {
                    putExtra(CLOSE_MODALS, true)
                    putExtra(TOOLTIPS, true)

                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

        fun createTabTooltipIntent(context: Context, tab: Tab) =
                Intent(context, MainActivity::class.java).apply {
                    putExtra(MAIN_TAB, tab)
                    putExtra(TOOLTIPS, true)

                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
    }

    /**
     * The declaration order fixes the indices used by selectTab(Int).
     */
    enum class Tab { SETTINGS, TIMERS, STATISTICS }
}
