/*
 * Drives the lock's pieces the way the app links them: the alarm repository stores a period and
 * arms the alarm manager, NotificationReceiver turns start, end and reminder broadcasts into a
 * LockService start or a notification, and LockService covers other apps with LockActivity,
 * credits points per minute and opens CongratulationsActivity at the end. The tests build the
 * service from the intents the receivers start and call startCommand themselves, with Host.settle
 * between steps, and read points back from the transactions stored for the alarm.
 */
package com.cybenia.spottytime.android_components

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import com.cybenia.spottytime.App
import com.cybenia.spottytime.Host
import com.cybenia.spottytime.analytics.AccountManager
import com.cybenia.spottytime.android_components.receivers.BootReceiver
import com.cybenia.spottytime.android_components.receivers.NotificationReceiver
import com.cybenia.spottytime.android_components.services.LockService
import com.cybenia.spottytime.core.store.m.AlarmEntity
import com.cybenia.spottytime.prefs.PrefKey
import com.cybenia.spottytime.prefs.SharedPreferencesTagStorage
import com.cybenia.spottytime.ui.congratulation.CongratulationsActivity
import com.cybenia.spottytime.ui.lockactivities.LockActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowUsageStatsManager

private const val MINUTE = 60_000L
private const val DAY = 24 * 60 * MINUTE

/**
 * Scheduling, the alarms' broadcasts, the lock service and its screen, reminders and reboot, as the
 * app joins them.
 */
@RunWith(RobolectricTestRunner::class)
class LockTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Each test starts on the install day with an unpaid account, so the account is in trial and
     * reminders and points are allowed.
     */
    @Before
    fun installedToday() {
        Host.installedAt(System.currentTimeMillis())
        runBlocking(Dispatchers.IO) { AccountManager().setAccountType(0) }
    }

    /**
     * Every stored alarm, since no timestamp lies beyond Long.MAX_VALUE.
     */
    private fun alarms() = runBlocking(Dispatchers.IO) { App.database.alarmDao().getAlarmsBefore(Long.MAX_VALUE) }

    @Test
    fun aScheduledPeriodIsStoredAndArmedAndAnOverlappingOneIsRefused() {
        // A one-hour period a day ahead, so nothing of it has started yet.
        val start = System.currentTimeMillis() + DAY
        App.alarmRepository.scheduleAlarm(AlarmEntity(0, start, start + 60 * MINUTE)) {}
        Host.settle()
        assertEquals(1, alarms().size)
        val alarmManager = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        assertEquals("start, end and the two reminders", 4, alarmManager.scheduledAlarms.size)

        // Starts 30 minutes into the stored hour, so it overlaps it and no second row is stored.
        App.alarmRepository.scheduleAlarm(AlarmEntity(0, start + 30 * MINUTE, start + 90 * MINUTE)) {}
        Host.settle()
        assertEquals(1, alarms().size)
    }

    @Test
    fun theStartBroadcastStartsTheServiceWhichCoversOtherAppsAndTheEndOpensCongratulations() {
        val now = System.currentTimeMillis()
        // Began 5 minutes ago and ends 3 s from now, so the test can wait past its end.
        val alarm = AlarmEntity(0, now - 5 * MINUTE, now + 3_000)
        alarm.id = runBlocking(Dispatchers.IO) { App.database.alarmDao().insertAlarm(alarm).toInt() }

        // 45 s of this minute were already spent in the app itself, which is in front
        SharedPreferencesTagStorage(app).saveLong(PrefKey.TIME_IN_LOCKED_STATE_FOR_PERIOD, 45_000)
        shadowOf(app.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager).addEvent(
            ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(app.packageName)
                .setTimeStamp(now).setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build())

        // The start broadcast leads to a LockService start, taken here from the started-service
        // queue and used to build the service.
        NotificationReceiver().onReceive(app, NotificationReceiver.buildLockStartIntent(app, alarm))
        Host.settle()
        val start = shadowOf(app).nextStartedService
        assertEquals(LockService::class.java.name, start.component!!.className)

        // Once started with that intent, the service opens LockActivity.
        val service = Robolectric.buildService(LockService::class.java, start).create().startCommand(0, 1)
        Host.settle()
        assertEquals(LockActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // The minute's tick, cut short by the lock's end, earns its point
        Thread.sleep(3_500)
        NotificationReceiver().onReceive(app, NotificationReceiver.buildLockEndIntent(app, alarm))
        Host.settle()
        // The end intent is handed to the same service instance as a second start command.
        service.withIntent(shadowOf(app).nextStartedService).startCommand(0, 2)
        Host.settle()
        // Other screens may have been started first, so the queue is read until Congratulations or
        // until it runs out.
        var opened = shadowOf(app).nextStartedActivity
        while (opened != null && opened.component!!.className != CongratulationsActivity::class.java.name) {
            opened = shadowOf(app).nextStartedActivity
        }
        assertNotNull("the end of the lock opens Congratulations", opened)
        val points = runBlocking(Dispatchers.IO) { App.database.pointsTransactionDao().getByAlarmId(alarm.id) }
        assertEquals(1.0, points.sumOf { it.value }, 0.0)
    }

    @Test
    fun theMinutesOfAPauseAreCreditedAsPointsOnResume() {
        val now = System.currentTimeMillis()
        // Ten minutes in and ten to go, so the lock is active and the pause and resume fall inside
        // it.
        val alarm = AlarmEntity(0, now - 10 * MINUTE, now + 10 * MINUTE)
        alarm.id = runBlocking(Dispatchers.IO) { App.database.alarmDao().insertAlarm(alarm).toInt() }
        val service = Robolectric.buildService(LockService::class.java,
            LockService.createStartActivityIntent(app, alarm)).create().startCommand(0, 1)
        Host.settle()

        service.withIntent(LockService.createPauseIntent(app)).startCommand(0, 2)
        // The stored pause time is moved back to 2 min 5 s ago, so the resume finds two whole
        // paused minutes to credit.
        SharedPreferencesTagStorage(app).saveLong(PrefKey.TIMESTAMP_LOCK_PAUSED, now - 2 * MINUTE - 5_000)
        service.withIntent(LockService.createResumeIntent(app)).startCommand(0, 3)
        Host.settle()
        val points = runBlocking(Dispatchers.IO) {
            App.database.pointsTransactionDao().getByAlarmId(alarm.id).sumOf { it.value }
        }
        // At least rather than exactly, since the running minute loop may add its own point while
        // the test waits.
        assertTrue("two paused minutes earn at least two points, got $points", points >= 2.0)
    }

    @Test
    fun aResumeWhileThePointsRunStartsNoSecondLoop() {
        val now = System.currentTimeMillis()
        // The next whole minute of the lock and its end both come 3 s from now
        val alarm = AlarmEntity(0, now - 6 * MINUTE + 3_000, now + 3_000)
        alarm.id = runBlocking(Dispatchers.IO) { App.database.alarmDao().insertAlarm(alarm).toInt() }
        SharedPreferencesTagStorage(app).saveLong(PrefKey.TIME_IN_LOCKED_STATE_FOR_PERIOD, 45_000)
        shadowOf(app.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager).addEvent(
            ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(app.packageName)
                .setTimeStamp(now).setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build())
        val service = Robolectric.buildService(LockService::class.java,
            LockService.createStartActivityIntent(app, alarm)).create().startCommand(0, 1)
        // A pause time of now means the resume finds no whole paused minute to credit, so the only
        // point can come from the running loop.
        SharedPreferencesTagStorage(app).saveLong(PrefKey.TIMESTAMP_LOCK_PAUSED, now)
        service.withIntent(LockService.createResumeIntent(app)).startCommand(0, 2)
        // Waits past the end 3 s ahead; a second loop started by the resume would add a second
        // point for the same minute.
        Thread.sleep(4_000)
        Host.settle()
        val points = runBlocking(Dispatchers.IO) { App.database.pointsTransactionDao().getByAlarmId(alarm.id).sumOf { it.value } }
        assertEquals("one point for the lock's last minute", 1.0, points, 0.0)
    }

    @Test
    fun aStartWithoutItsPeriodStopsTheServiceWithoutACrash() {
        // The start action without the period's extras leaves the service nothing to lock, so it
        // stops itself.
        val intent = Intent(app, LockService::class.java).setAction("start_activity")
        val service = Robolectric.buildService(LockService::class.java, intent).create().startCommand(0, 1)
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        service.destroy()
    }

    @Test
    fun aReminderIsPostedForATrialAccountAndNotForALimitedOne() {
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notifications = shadowOf(manager)
        // A trial account gets the 15-minute reminder posted; the notifications are cleared before
        // the next check.
        NotificationReceiver().onReceive(app, NotificationReceiver.buildFifteenMinuteReminderIntent(app, "Ann"))
        Host.settle()
        assertEquals(1, notifications.allNotifications.size)
        manager.cancelAll()

        // Moving the install four days back makes the account limited, so the one-minute reminder
        // posts nothing.
        Host.installedAt(System.currentTimeMillis() - 4 * DAY)
        NotificationReceiver().onReceive(app, NotificationReceiver.buildOneMinuteReminderIntent(app, "Ann"))
        Host.settle()
        assertEquals(0, notifications.allNotifications.size)
    }

    @Test
    fun bootResumesTheRunningLock() {
        val now = System.currentTimeMillis()
        // A lock 5 minutes in with 20 to go, stored before the reboot.
        val alarm = AlarmEntity(0, now - 5 * MINUTE, now + 20 * MINUTE)
        alarm.id = runBlocking(Dispatchers.IO) { App.database.alarmDao().insertAlarm(alarm).toInt() }

        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        Host.settle()
        assertEquals(LockService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        val alarmManager = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // After boot the nearest armed alarm is the lock's end, since its start has passed.
        assertEquals(alarm.endTimestamp, alarmManager.nextScheduledAlarm!!.triggerAtTime)
    }
}
