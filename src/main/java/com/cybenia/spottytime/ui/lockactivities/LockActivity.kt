package com.cybenia.spottytime.ui.lockactivities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.cybenia.spottytime.R
import com.cybenia.spottytime.core.billing.BillingClientLifecycle
import com.cybenia.spottytime.core.store.m.AlarmEntity
import com.cybenia.spottytime.databinding.ActivityLockBinding
import com.cybenia.spottytime.viewmodel.AlarmViewModelFactory
import com.cybenia.spottytime.viewmodel.TimerViewModel

/**
 * The lock screen LockService puts over other apps: the countdown to the lock's end, the points,
 * a button to the dialer and one to the subscription.
 */
class LockActivity : AppCompatActivity() {

    companion object {

        const val KEY_INTENT_ALARM_ENTITY = "com.cybenia.spottytime.core.KEY_INTENT_ALARM_ENTITY"

        /**
         * NEW_TASK because LockService starts this screen from outside an activity.
         */
        fun getIntent(context: Context, alarmEntity: AlarmEntity) = Intent(context, LockActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra(KEY_INTENT_ALARM_ENTITY, alarmEntity)
        }
    }

    private lateinit var binding: ActivityLockBinding
    private lateinit var viewModel: TimerViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This cast throws if the intent lacks the entity; getIntent always puts it in.
        val alarmEntity = intent.getSerializableExtra(KEY_INTENT_ALARM_ENTITY) as AlarmEntity

        binding = DataBindingUtil.setContentView(this, R.layout.activity_lock)
        // The factory is used only when the view model is first created, so a rotation keeps the
        // first alarm.
        viewModel = ViewModelProvider(this, AlarmViewModelFactory(application, alarmEntity)).get(TimerViewModel::class.java)

        binding.setLocked(true)
        binding.setLockState(ClickHandler())
        // The countdown state goes into the layout as each update arrives.
        viewModel.timerLiveData.observe(this) { binding.setTimerState(it) }
        viewModel.points.observe(this) {
            // Truncated to whole coins; the same count picks the plural form.
            val points = it.toInt()
            binding.statusText.text = resources.getQuantityString(R.plurals.coins, points, points)
        }
    }

    override fun onResume() {
        super.onResume()
        // Locks again every time this screen returns to the front, undoing the unlock of the call
        // button.
        viewModel.lockDevice()
    }

    inner class ClickHandler {

        /**
         * The dialer is an allowed app; the default packages (the system chooser) are let through
         * until this screen is back in front.
         */
        fun onCallClick(view: View) {
            // Unlocked before the dialer starts, so the dialer is not blocked.
            viewModel.unlockDevice()
            startActivity(Intent(Intent.ACTION_DIAL))
        }

        fun onUpgradeClick(view: View) {
            // The billing flow is launched over this lock screen.
            BillingClientLifecycle.getInstance(application).launchBillingFlow(this@LockActivity)
        }
    }
}
