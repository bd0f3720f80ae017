/*
 * After a reboot, finds the alarm whose time window contains the current moment and, if there is
 * one, restarts the lock and re-arms that alarm's end broadcast. The database lookup runs on an IO
 * thread through AlarmLoader, and the result is handled on the main thread.
 */
package com.cybenia.spottytime.android_components.receivers

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.cybenia.spottytime.core.store.m.AlarmEntity
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BootReceiver : BroadcastReceiver() {

    // Request code built from the date and time (yyDDDHHmm), offset by 1000000000 when the flag is set
    @SuppressLint("SimpleDateFormat")
    private fun encodeTimeKey(time: Long, weekend: Boolean = false): Int {
        // Example: day 45 of year 2024 at 13:05 formats as "240451305"; even the largest key,
        // 993662359 plus the offset, still fits in an Int.
        val key = SimpleDateFormat("yyDDDHHmm", Locale.getDefault()).format(Date(time))
        return key.toInt() + (if (weekend) 1000000000 else 0)
    }

    private fun scheduleStopLockAlarm(context: Context, alarmEntity: AlarmEntity) {
        Timber.d("BootReceiver : onReceive : ACTION_BOOT_COMPLETED : startLockNow")
        val endTimestamp = alarmEntity.endTimestamp
        NotificationReceiver.startLockAsync(context, alarmEntity)
        Timber.d("scheduleStopLockAlarm")
        val intent = NotificationReceiver.buildLockEndIntent(context, alarmEntity)
        // The request code is derived from the end time, and FLAG_UPDATE_CURRENT replaces the
        // extras of a matching pending intent rather than creating a second one.
        val pendingIntent = PendingIntent.getBroadcast(context,
                encodeTimeKey(endTimestamp), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, endTimestamp, pendingIntent)
    }

    /**
     * The intent action is not checked, so any broadcast delivered here triggers the lookup.
     */
    override fun onReceive(context: Context, intent: Intent) {
        Timber.d("BootReceiver : onReceive : ACTION_BOOT_COMPLETED")
        Single.create(AlarmLoader).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe { alarmEntity: AlarmEntity?, _ ->
            Timber.d("BootReceiver : onReceive : ACTION_BOOT_COMPLETED : alarmEntity=$alarmEntity")
            // The value is null when the Single fails, so an error stops here without scheduling
            // anything.
            alarmEntity ?: return@subscribe
            scheduleStopLockAlarm(context, alarmEntity)
        }
    }
}
