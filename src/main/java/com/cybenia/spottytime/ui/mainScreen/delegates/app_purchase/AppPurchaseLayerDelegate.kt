/*
 * Drives the slide-in purchase panel on the main screen. Its observer shows or hides the panel and
 * the toolbar buy button according to the purchase state, and sets purchaseLocked, which the buy
 * button's click listener checks before opening the drawer. The panel is the end-side drawer of a
 * drawer toggle, and each drawer slide shifts the buy button left by the panel's width; after
 * recreation, restoreState repeats that shift if the drawer is already open. The delegate also
 * handles the trial dialog, whose close action shuts the drawer and whose primary action starts
 * billing.
 */
package com.cybenia.spottytime.ui.mainScreen.delegates.app_purchase

import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.TouchDelegate
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LifecycleObserver
import com.cybenia.spottytime.App
import com.cybenia.spottytime.R
import com.cybenia.spottytime.core.billing.BillingClientLifecycle
import com.cybenia.spottytime.databinding.ViewBuyMainBinding
import com.cybenia.spottytime.extensions.hideKeyboard
import com.cybenia.spottytime.ui.dialogs.TrialDialogListener
import com.cybenia.spottytime.ui.mainScreen.MainScreenView

class AppPurchaseLayerDelegate(
        activityInterface: MainScreenView,
        savedInstanceState: Bundle?
) : TrialDialogListener, LifecycleObserver {

    private val host: MainScreenView = activityInterface

    private val binding = host.getBinding()

    private val activity = host as ComponentActivity

    /**
     * First accessed in init, so the view model is created while this delegate is being
     * constructed.
     */
    private val viewModelLazy: PurchaseViewModel by activity.viewModels()

    /**
     * Starts false, so clicks work until the first purchase state arrives. After that it stays
     * true until the tutorial has been shown and the tooltip limit has been reached.
     */
    private var purchaseLocked = false

    init {
        viewModelLazy.purchaseState.observe(this.activity) { settings ->
            val accountTypePro = settings.accountType == 1

            // An account type of 1 closes the drawer and hides both the panel and the buy button;
            // INVISIBLE keeps their layout space.
            if (accountTypePro) closeDrawer()

            val state = if (accountTypePro) View.INVISIBLE else View.VISIBLE

            binding.buyDialog.visibility = state

            binding.topLevelBuyButton.visibility = state

            val tutorialFinished = settings.tutorialShowed && settings
                    .hasReachedTooltipLimit()

            purchaseLocked = !tutorialFinished
        }

        setupDrawer()

        // This is null if the trial layout was not inflated through data binding, and then the
        // title and handler are left unset.
        val dialogBinding: ViewBuyMainBinding? = DataBindingUtil.getBinding(binding.buyDialog.findViewById<View>(
        R.id.trial_dialog_layout))

        dialogBinding?.apply {
            val priceText = viewModelLazy.getTrialDaysLeft(this@AppPurchaseLayerDelegate.activity)

            // Example: 7 days left gives the weeks title, 3 gives the days title with 3 filled in,
            // and 0 or less gives the expired title.
            val titleResId = when {
                priceText == 7 -> this@AppPurchaseLayerDelegate.activity.getString(R.string
                        .trial_title_with_weeks)

                priceText > 0 -> this@AppPurchaseLayerDelegate.activity.getString(
                        R.string.trial_title_with_days, priceText)

                else -> this@AppPurchaseLayerDelegate.activity.getString(R.string
                        .trial_title_expired)
            }

            tutorialText = titleResId

            handler = this@AppPurchaseLayerDelegate

            card.clipToOutline = true
        }

        this.activity.lifecycle.addObserver(this)

        restoreState(savedInstanceState)
    }

    private fun closeDrawer() = binding.drawerLayout.closeDrawer(Gravity.END)

    private fun setupDrawer() {
        val toggle = object : ActionBarDrawerToggle(
                activity, binding.drawerLayout,
                R.string.content_description_open_drawer,
                R.string.content_description_close_drawer) {

            override fun onDrawerStateChanged(newState: Int) {
                super.onDrawerStateChanged(newState)

                // The lock is recomputed only once the drawer comes to rest. An open panel is
                // unlocked so it can be swiped shut, and a closed one is locked so an edge swipe
                // cannot open it.
                if (newState == DrawerLayout.STATE_IDLE) {
                    val isDrawerOpen = binding.drawerLayout.isDrawerOpen(binding
                            .buyDialog)

                    val lockMode = if (isDrawerOpen) DrawerLayout.LOCK_MODE_UNLOCKED
                    else DrawerLayout.LOCK_MODE_LOCKED_CLOSED

                    binding.drawerLayout.setDrawerLockMode(lockMode)
                }
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                super.onDrawerSlide(drawerView, slideOffset)

                translateBuyButton(drawerView, slideOffset)
            }
        }

        binding.drawerLayout.addDrawerListener(toggle)

        // Starts locked closed, so the panel is opened by the buy button rather than by a swipe.
        binding.drawerLayout.setDrawerLockMode(
                DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        val buyButton = binding.topLevelBuyButton.findViewById<TextView>(
                R.id.toolbar_buy_button)

        // The same button both opens and closes the panel, and it does nothing while the purchase
        // is locked.
        buyButton.setOnClickListener {
            if (purchaseLocked) return@setOnClickListener

            val isDrawerOpen = binding.drawerLayout.isDrawerOpen(binding.buyDialog)

            if (isDrawerOpen) closeDrawer()
            else openPurchaseDrawer()
        }

        binding.run {
            // Stretch the button's touch area vertically over the bar that holds it
            buyButton.post {
                val touchRect = Rect()

                buyButton.getHitRect(touchRect)

                val blurView = topLevelBuyButton

                // Example: a 100 px bar and a 30 px button give a delta of 20, so the rect grows
                // by 10 px on each side, to 50 px, which is half the bar height.
                val delta = blurView.height / 2 - touchRect.height()

                touchRect.top -= delta / 2

                touchRect.bottom += delta / 2

                blurView.touchDelegate = TouchDelegate(touchRect, buyButton)
            }
        }
    }

    private fun translateBuyButton(drawerView: View, slideOffset: Float) {
        // slideOffset runs from 0 when closed to 1 when open, so a 300 px panel that is half open
        // moves the button 150 px to the left.
        val offsetInPixel = -(drawerView.width * slideOffset)

        binding.topLevelBuyButton.translationX = offsetInPixel
    }

    private fun openPurchaseDrawer() {
        // Logs the opening, then hides the keyboard and clears focus before the panel slides in
        // from the end side.
        App.analytics.logPurchasePageOpened()

        activity.hideKeyboard()

        activity.currentFocus?.clearFocus()

        binding.drawerLayout.openDrawer(GravityCompat.END)
    }

    override fun onPrimaryAction() {
        BillingClientLifecycle.getInstance(activity.application)
                .launchBillingFlow(activity)
    }

    override fun onClose() = closeDrawer()

    private fun restoreState(bundle: Bundle?) {
        bundle?.let {
            // Runs only when a saved bundle exists. It is posted so that the drawer has laid out
            // before reporting whether it came back open, and in that case the button is moved as
            // if fully slid.
            binding.buyDialog.post {
                if (binding.drawerLayout.isDrawerOpen(binding.buyDialog)) {
                    translateBuyButton(binding.buyDialog, 1f)
                }
            }
        }
    }
}
