/*
 * Receives alarm and reminder broadcasts, starts or stops the lock service, and posts reminder
 * notifications. The companion builds the intents that come back here: lock start and end intents
 * carry a type string and the alarm entity as Gson JSON, and reminder intents carry a minute count
 * and a name. onReceive dispatches on which extra keys are present. Lock start depends on usage
 * access and on the account level, while reminders check the account level on an IO coroutine
 * before notifying.
 */
package com.cybenia.spottytime.android_components.receivers

import android.app.AppOpsManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.cybenia.spottytime.R
import com.cybenia.spottytime.android_components.services.LockService
import com.cybenia.spottytime.core.store.AccessLevel
import com.cybenia.spottytime.core.store.m.AlarmEntity
import com.cybenia.spottytime.analytics.AccountManager
import com.cybenia.spottytime.extensions.startServiceCompat
import timber.log.Timber

import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NotificationReceiver : BroadcastReceiver() {

    /**
     * A bundle carrying both keys runs both handlers; an intent with no extras, or with neither
     * key, does nothing.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        Timber.d("onReceive")
        val bundle = intent?.extras
        if (context == null || bundle == null) return

        if (bundle.containsKey("alarm_type_key")) {
            handleAlarmBundle(context, bundle)
        }

        if (bundle.containsKey("com.cybenia.spottytime.core.reminder")) {
            handleReminderBundle(context, bundle)
        }

    }

    private fun handleAlarmBundle(context: Context, bundle: Bundle) {
        val type = bundle.getString("alarm_type_key")
        Timber.d("NotificationReceiver: onReceive $type")

        val entityJson = bundle.getString("com.cybenia.spottytime.core.KEY_ALARM_ENTITY")
        // Gson returns null for a missing extra, which the check below reports; malformed JSON
        // throws instead.
        val alarmEntity: AlarmEntity? = Gson().fromJson(entityJson, AlarmEntity::class.java)

        if (alarmEntity == null) {
            Toast.makeText(context, "Oops. Cannot serialize AlarmEntity", Toast.LENGTH_SHORT).show()
            Timber.w("Oops. Cannot serialize AlarmEntity, json is " + entityJson)
            return
        }

        // A type other than "start" or "end" is ignored once the entity has been decoded.
        if (type == AlarmType.LOCK_START.value) {

            // With usage access granted the account state decides how the lock starts; without it
            // the lock is always started through startLockService.
            if (isUsageAccessGranted(context)) {
                startLockAsync(context, alarmEntity)
            } else {
                startLockService(context, alarmEntity)
            }

        } else if (type == AlarmType.LOCK_END.value) {
            stopLockService(context, alarmEntity)
        }
    }

    private fun handleReminderBundle(context: Context, bundle: Bundle) {
        // The account check runs on an IO coroutine, so onReceive returns before the notification
        // is posted.
        GlobalScope.launch(Dispatchers.IO) {
            // Reminders are suppressed while the account is at the LIMITED level.
            if (AccountManager().account.getAccountState(context, System.currentTimeMillis()) != AccessLevel.LIMITED) {
                // This is the minute count set by the builders, 15 or 1; getInt yields 0 if the
                // stored value is not an Int.
                val remindTime = bundle.getInt("com.cybenia.spottytime.core.reminder")
                val name = bundle.getString("com.cybenia.spottytime.core.name") ?: "Dear Spotty-timer"
                showNotification(context, remindTime, name)
            }
        }
    }


    private fun showNotification(context: Context, minutesLast: Int, name: String?) {
        val title: String = context.getString(R.string.app_name)
        // The plural form follows the count, e.g. under English rules 1 picks the singular entry
        // and 15 the plural one; the count is also passed as the format argument.
        val reminderTerm: String = context.resources.getQuantityString(R.plurals.minutes, minutesLast, minutesLast)
        val textPattern: String = context.getString(R.string.notification_reminder_message)
        val text = String.format(textPattern, name, reminderTerm)

        val builder = NotificationCompat.Builder(context, "locker_app_channel_id")
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)

        val notificationManager = NotificationManagerCompat.from(context)
        // Because the id is fixed at 1001, a newer reminder replaces one still on screen instead
        // of stacking.
        notificationManager.notify(1001, builder.build())
    }

    /**
     * Only MODE_ALLOWED counts as granted; MODE_DEFAULT or MODE_IGNORED for the usage-stats op
     * return false.
     */
    private fun isUsageAccessGranted(context: Context): Boolean {
        val appOps = ContextCompat.getSystemService(context, AppOpsManager::class.java) as AppOpsManager

        val uid = Process.myUid()
        val mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                uid, context.packageName)

        val granted = mode == AppOpsManager.MODE_ALLOWED
        Timber.d("Usage Access granted: $granted")
        return granted
    }

    /**
     * These are intent builders and lock entry points, also used by BootReceiver. The extra keys
     * written here must match the ones read in onReceive.
     */
    companion object actions {

        enum class AlarmType(val value: String) {
            LOCK_START("start"),
            LOCK_END("end");
        }

        private fun startLockServiceNow(context: Context, alarmEntity: AlarmEntity) {
            context.startServiceCompat(LockService.createStartActivityIntent(context, alarmEntity))
        }

        /**
         * The end broadcast; BootReceiver wraps it in a PendingIntent that fires at the entity's
         * end time.
         */
        fun buildLockEndIntent(context: Context, alarmEntity: AlarmEntity): Intent {
            val intent = Intent(context, NotificationReceiver::class.java)
            intent.putExtra("alarm_type_key", AlarmType.LOCK_END.value)
            intent.putExtra("com.cybenia.spottytime.core.KEY_ALARM_ENTITY", Gson().toJson(alarmEntity))
            return intent
        }

        fun buildLockStartIntent(context: Context, alarmEntity: AlarmEntity): Intent {
            val intent = Intent(context, NotificationReceiver::class.java)
            intent.putExtra("alarm_type_key", AlarmType.LOCK_START.value)
            intent.putExtra("com.cybenia.spottytime.core.KEY_ALARM_ENTITY", Gson().toJson(alarmEntity))
            return intent
        }

        /**
         * The two reminder builders differ only in the minute count placed in the intent.
         */
        fun buildFifteenMinuteReminderIntent(context: Context, name: String): Intent {
            return buildReminderIntent(context, 15, name)
        }

        fun buildOneMinuteReminderIntent(context: Context, name: String): Intent {
            return buildReminderIntent(context, 1, name)
        }

        private fun buildReminderIntent(context: Context, reminderTime: Int, name: String): Intent {
            val intent = Intent(context, NotificationReceiver::class.java)
            intent.putExtra("com.cybenia.spottytime.core.reminder", reminderTime)
            intent.putExtra("com.cybenia.spottytime.core.name", name)
            return intent
        }

        /**
         * Returns at once, and the account lookup and service start run on an IO coroutine. An
         * account that is not LIMITED goes through startLockServiceNow, and a LIMITED one through
         * startLockService.
         */
        fun startLockAsync(context: Context, alarmEntity: AlarmEntity) {
            GlobalScope.launch(Dispatchers.IO) {
                val accountState = AccountManager().account.getAccountState(context, System.currentTimeMillis())
                Timber.d("startLockService Receiver alarmEntity = $alarmEntity, accountState = $accountState")
                if (accountState != AccessLevel.LIMITED) {
                    startLockServiceNow(context, alarmEntity)
                } else {
                    startLockService(context, alarmEntity)
                }
            }
        }

        /**
         * Stopping is also a start-service call, carrying a stop intent that LockService builds
         * for this entity.
         */
        fun stopLockService(context: Context, alarmEntity: AlarmEntity) {
            context.startServiceCompat(LockService.createStopActivityIntent(context, alarmEntity))
        }

        fun startLockService(context: Context, alarmEntity: AlarmEntity) {
            context.startServiceCompat(LockService.createStartActivityIntent(context, alarmEntity))
        }

    }

}
