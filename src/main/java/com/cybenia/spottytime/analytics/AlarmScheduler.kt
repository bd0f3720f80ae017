/*
 * Validates, stores and arms device-lock alarms, and answers queries about stored alarms.
 * scheduleAlarm picks one of two paths. If the start has just passed, startLockImmediately starts
 * the lock at once and arms only the stop alarm. Otherwise addScheduledAlarm arms the start, stop
 * and reminder alarms. Both paths run their checks and the database insert on the Rx io scheduler,
 * then deliver the result or error on the main thread. Every alarm goes through
 * AlarmManager.setAlarmClock with a request code derived from its trigger time.
 * FLAG_UPDATE_CURRENT means a second alarm at the same second updates the earlier pending intent
 * instead of adding one.
 */
package com.cybenia.spottytime.analytics

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.cybenia.spottytime.App
import com.cybenia.spottytime.android_components.receivers.NotificationReceiver
import com.cybenia.spottytime.core.store.AppDatabase
import com.cybenia.spottytime.core.store.n.AlarmIntersectionException
import com.cybenia.spottytime.core.store.n.CurrentTimeAlarmException
import com.cybenia.spottytime.core.store.n.ErrorHandler
import com.cybenia.spottytime.core.store.n.InvalidTimeRangeException
import com.cybenia.spottytime.core.store.m.AlarmEntity
import com.cybenia.spottytime.core.store.m.AlarmEntityKt.isActive
import com.cybenia.spottytime.core.store.m.AlarmEntityKt.isInvalidRange
import com.cybenia.spottytime.extensions.TimeUtils
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AlarmScheduler(database: AppDatabase, private val application: Application) {

    private val alarmDao = database.alarmDao()
    private val settingsDao = database.appSettingsDao()

    /**
     * Skips the isActive check because the entity is expected to have started already. On success
     * it starts the lock and arms only the stop alarm. No start alarm or reminders are armed,
     * since those times have passed.
     */
    private fun startLockImmediately(alarmEntity: AlarmEntity): Disposable {
        return Single.create<AlarmEntity> {
            // The first failing check decides the error: an invalid range wins over an overlap.
            when {
                isInvalidRange(alarmEntity) -> {
                    it.onError(InvalidTimeRangeException())
                }
                isDuplicated(alarmEntity) -> {
                    it.onError(AlarmIntersectionException())
                }
                else -> {
                    // Inserted before onSuccess, so the entity handed to the lock start already
                    // carries its database id.
                    insertAlarmEntity(alarmEntity)
                    it.onSuccess(alarmEntity)
                }
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.d("startLockImmediately: alarmEntity = $alarmEntity")
                NotificationReceiver.startLockAsync(application, it)
                scheduleStopLockAlarm(it)
            }, {
                ErrorHandler.showError(application, it)
            })
    }

    /**
     * Used for alarms that start in the future. signal runs on the main thread only after a
     * successful insert and arming, and errors go to ErrorHandler instead.
     */
    private fun addScheduledAlarm(alarmEntity: AlarmEntity, signal: Runnable): Disposable {
        Timber.d("addScheduledAlarmEntity")
        return Single.create<AlarmEntity> {
            when {
                isActive(alarmEntity) -> {
                    it.onError(CurrentTimeAlarmException())
                }
                isInvalidRange(alarmEntity) -> {
                    it.onError(InvalidTimeRangeException())
                }
                isDuplicated(alarmEntity) -> {
                    it.onError(AlarmIntersectionException())
                }
                else -> {
                    // Insert comes first so the entity has its id set before the lock intents are
                    // built from it.
                    insertAlarmEntity(alarmEntity)
                    scheduleStartLockAlarm(alarmEntity)
                    scheduleStopLockAlarm(alarmEntity)
                    scheduleEarlyWarnings(alarmEntity, currentUserName)
                    it.onSuccess(alarmEntity)
                }
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                RunnableConsumer<AlarmEntity>(signal),
                { ErrorHandler.showError(application, it) }
            )
    }

    private fun scheduleAlarmIntent(context: Context, startTimestamp: Long, intent: Intent) {
        val pendingIntent = PendingIntent.getBroadcast(
            context, buildRequestCode(startTimestamp), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        context.setAlarmClock(pendingIntent, startTimestamp)
    }

    // Request code built from day-of-year and time; reminder alarms are offset so they don't clash with lock alarms
    private fun buildRequestCode(startTimestamp: Long, notifier: Boolean = false): Int {
        // Day-of-year, hour, minute and second make at most nine digits (up to 366235959), so the
        // notifier offset stays below Int.MAX_VALUE. A time on day 45 at 13:05:30 gives 45130530,
        // or 1045130530 for a reminder.
        val shortDate = SimpleDateFormat("DDDHHmmss", Locale.getDefault()).format(Date(startTimestamp))
        return (if (notifier) 1 else 0) * 1000000000 + Integer.parseInt(shortDate)
    }

    /**
     * Falls back to "User" when there is no settings row or the stored name is empty.
     */
    private val currentUserName: String
        get() = settingsDao.get()?.name?.takeIf { it.isNotEmpty() } ?: "User"

    /**
     * Counts any stored alarm overlapping the range, as reported by the DAO query; it must run off
     * the main thread.
     */
    private fun isDuplicated(alarmEntity: AlarmEntity): Boolean {
        return alarmDao.countOverlapping(alarmEntity.startTimestamp, alarmEntity.endTimestamp) >= 1
    }

    /**
     * Each reminder is armed only if its time is still ahead. For an alarm starting in 10 minutes,
     * only the one-minute reminder is set.
     */
    private fun scheduleEarlyWarnings(alarmEntity: AlarmEntity, username: String) {
        val now = System.currentTimeMillis()
        val fifteenMinutesEarly = alarmEntity.startTimestamp - 15 * 60 * 1000
        if (now < fifteenMinutesEarly) {
            val intent = NotificationReceiver.buildFifteenMinuteReminderIntent(application, username)
            val pendingIntent = PendingIntent.getBroadcast(
                application, buildRequestCode(fifteenMinutesEarly, true), intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            application.setAlarmClock(pendingIntent, fifteenMinutesEarly)
        }
        val oneMinuteEarly = alarmEntity.startTimestamp - 60 * 1000
        if (now < oneMinuteEarly) {
            val intent = NotificationReceiver.buildOneMinuteReminderIntent(application, username)
            val pendingIntent = PendingIntent.getBroadcast(
                application, buildRequestCode(oneMinuteEarly, true), intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            application.setAlarmClock(pendingIntent, oneMinuteEarly)
        }
    }

    private fun scheduleStartLockAlarm(alarmEntity: AlarmEntity) {
        Timber.d("scheduleStartLockAlarm: ${alarmEntity.startTimestamp} - ${alarmEntity.endTimestamp}")
        val intent = NotificationReceiver.buildLockStartIntent(application, alarmEntity)
        // The start alarm fires one second after startTimestamp, so its request code is one second
        // later than the start itself.
        scheduleAlarmIntent(application, alarmEntity.startTimestamp + 1000, intent)
    }

    private fun scheduleStopLockAlarm(alarmEntity: AlarmEntity) {
        Timber.d("scheduleStopLockAlarm")
        val intent = NotificationReceiver.buildLockEndIntent(application, alarmEntity)
        scheduleAlarmIntent(application, alarmEntity.endTimestamp, intent)
    }

    /**
     * The same PendingIntent serves as both the alarm's show intent and its operation.
     */
    private fun Context.setAlarmClock(operation: PendingIntent, triggerTimeMillis: Long) {
        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.setAlarmClock(AlarmManager.AlarmClockInfo(triggerTimeMillis, operation), operation)
    }

    private fun insertAlarmEntity(alarmEntity: AlarmEntity): AlarmEntity {
        val id = alarmDao.insertAlarm(alarmEntity)
        Timber.d("Alarm Entity added to database")
        alarmEntity.id = id.toInt()
        return alarmEntity
    }

    /**
     * True only when the start lies between 60 seconds ago and now, inclusive. A start 30 s ago
     * gives 30000 and locks now; a future start gives a negative value and is scheduled instead.
     */
    private fun shouldLockImmediately(alarmEntity: AlarmEntity): Boolean {
        val now = System.currentTimeMillis()
        Timber.d("shouldLockImmediately: startTimestamp is ${Date(alarmEntity.startTimestamp)}, now is ${Date(now)}")
        val start = now - alarmEntity.startTimestamp
        return 0 <= start && 60 * 1000 >= start
    }

    fun getCurrentAlarm(): AlarmEntity? {
        return alarmDao.getAlarmContaining(System.currentTimeMillis())
    }

    fun getUpcomingAlarms(): List<AlarmEntity> {
        return alarmDao.getAlarmsBefore(System.currentTimeMillis())
    }

    fun getDurationMinutes(timestamp: Long): Int {
        val startOfDay = TimeUtils.getStartOfDay(timestamp)
        val endOfDay = TimeUtils.getEndOfDay(timestamp)
        val millis = alarmDao.getTotalDurationBetween(startOfDay, endOfDay)
        // Integer division truncates, so 150000 ms reports 2 minutes.
        return (millis / 60_000).toInt()
    }

    fun getRemainingMinutes(): Int {
        val millis = alarmDao.getTotalDurationUntil(System.currentTimeMillis())
        return (millis / 60_000).toInt()
    }

    /**
     * The observer receives the result on the main thread and owns its own disposal, since nothing
     * is returned here.
     */
    fun checkDuplicated(alarmEntity: AlarmEntity, observer: SingleObserver<Boolean>) {
        Single
            .create<Boolean> {
                Timber.d("isDuplicated Single started")
                it.onSuccess(isDuplicated(alarmEntity))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * Analytics logs the lock as not immediate even when the immediate path is taken. The returned
     * Disposable lets the caller cancel delivery of the result.
     */
    fun scheduleAlarm(alarmEntity: AlarmEntity, runnable: Runnable): Disposable {
        App.analytics.logDeviceLock(false, alarmEntity.durationMinutes)
        return if (shouldLockImmediately(alarmEntity)) {
            startLockImmediately(alarmEntity)
        } else {
            addScheduledAlarm(alarmEntity, runnable)
        }
    }

    fun startLockForMinutes(minutes: Float) {
        App.analytics.logDeviceLock(true, minutes.toInt())
        val now = System.currentTimeMillis()
        // Fractional minutes are kept in the end time (1.5 becomes 90000 ms), but analytics logs
        // the truncated value. The id 0 is replaced on insert.
        startLockImmediately(AlarmEntity(0, now, now + (minutes * 60 * 1000).toLong()))
    }

    /**
     * Ignores the emitted entity and only runs the wrapped Runnable.
     */
    private class RunnableConsumer<T>(
        private val runnable: Runnable
    ) : Consumer<AlarmEntity> {
        override fun accept(t: AlarmEntity) {
            runnable.run()
        }
    }

}
