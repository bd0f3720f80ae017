/*
 * Checks the points ledger and the account state against the database App opens. Each points test
 * first sets the install time and an unpaid account, since a limited account earns nothing, then
 * stores a finished lock and drives PointsRepository through earning, joining and spending. The
 * account test reads the state at chosen instants, so the three-day trial edge is hit to the
 * millisecond.
 */
package com.cybenia.spottytime.analytics

import android.app.Application
import com.cybenia.spottytime.App
import com.cybenia.spottytime.Host
import com.cybenia.spottytime.core.store.AccessLevel
import com.cybenia.spottytime.core.store.m.AlarmEntity
import com.cybenia.spottytime.ui.mainScreen.rewards.Gender
import com.cybenia.spottytime.ui.mainScreen.rewards.ItemType
import com.cybenia.spottytime.ui.mainScreen.rewards.RewardFactory
import com.cybenia.spottytime.ui.mainScreen.rewards.RewardStatus
import com.cybenia.spottytime.ui.mainScreen.rewards.SingleReward
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

private const val HOUR = 3_600_000L
private const val DAY = 24 * HOUR

/**
 * The database as App builds it, and the points, levels and account rules that rest on it. Room
 * refuses the main thread, so the stores are used from the IO dispatcher.
 */
@RunWith(RobolectricTestRunner::class)
class PointsAndAccountTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Stores a lock that ran from three hours ago to two hours ago, so it is over before any
     * points are added, and writes the returned row id into the entity so lookups by alarm.id find
     * the stored row.
     */
    private fun finishedLock(): AlarmEntity {
        val now = System.currentTimeMillis()
        val alarm = AlarmEntity(0, now - 3 * HOUR, now - 2 * HOUR)
        alarm.id = App.database.alarmDao().insertAlarm(alarm).toInt()
        return alarm
    }

    /**
     * A reward that differs only in its cost, which is all isRewardReached is checked against
     * here.
     */
    private fun reward(cost: Int) = SingleReward(0, ItemType.HELMET, 0, 0, RewardStatus.UNLOCKED, cost, 0L)

    @Test
    fun theDatabaseOpensAndSeedsTheDefaultRewards() = runBlocking(Dispatchers.IO) {
        App.database.prepare()
        var stored = App.database.userRewardDao().get()
        // The default rewards appear after prepare returns, so the row is polled up to 50 times at
        // 100 ms, about five seconds, before the !! below fails the test.
        for (i in 0 until 50) {
            if (stored != null) break
            Thread.sleep(100)
            stored = App.database.userRewardDao().get()
        }
        val rewards = stored!!
        assertEquals(Gender.MALE, rewards.gender)
        assertEquals(12, rewards.allRewards.size)
        assertTrue(rewards.allRewards.all { it.rewardStatus == RewardStatus.LOCKED })
        assertEquals(RewardFactory.INSTANCE.getDrawableName(6), rewards.standard.bicycle.drawableName)
        assertEquals(RewardFactory.INSTANCE.getCost(6), rewards.standard.bicycle.cost)
    }

    @Test
    fun pointsForALockAndAPurchaseGiveTheBalanceAndTheLevel() = runBlocking(Dispatchers.IO) {
        Host.installedAt(System.currentTimeMillis())
        AccountManager().setAccountType(0)
        val points = PointsRepository()
        val alarm = finishedLock()
        // 999 points stay below the first step at level 0; one more makes 1000, which the next
        // check expects as level 1.
        points.addPoints(alarm, app, 999.0)
        assertEquals(0, points.getCurrentLevel())
        points.addPoints(alarm, app, 1.0)
        assertEquals("the STEP_VALUES make 1000 earned points level 1", 1, points.getCurrentLevel())

        // The lock's two transactions, 999 and 1, come back as one of 1000.
        val joined = points.joinPoints(alarm)!!
        assertEquals(1000.0, joined.value, 0.0)
        assertEquals(1000.0, points.getPointsByAlarmEntityId(alarm.id), 0.0)

        points.deductPoints(300)
        val now = System.currentTimeMillis()
        // 1000 earned minus the 300 spent leaves 700, so a reward costing 700 is reached and one
        // costing 701 is not.
        assertEquals(700.0, points.getPointsAt(now)!!, 0.0)
        assertEquals("a purchase lowers the balance, not the level", 1, points.getCurrentLevel())
        assertTrue(points.isRewardReached(reward(700)))
        assertFalse(points.isRewardReached(reward(701)))
    }

    @Test
    fun aLimitedAccountEarnsNoPoints() = runBlocking(Dispatchers.IO) {
        // Installed four days ago and unpaid, the account is past its three-day trial, so the 5
        // points are not stored.
        Host.installedAt(System.currentTimeMillis() - 4 * DAY)
        AccountManager().setAccountType(0)
        val points = PointsRepository()
        val alarm = finishedLock()
        points.addPoints(alarm, app, 5.0)
        assertEquals(0.0, points.getPointsByAlarmEntityId(alarm.id), 0.0)
    }

    @Test
    fun theTrialTurnsLimitedThreeDaysAfterTheFirstInstallAndAPaidAccountIsPremium() = runBlocking(Dispatchers.IO) {
        val installed = System.currentTimeMillis()
        Host.installedAt(installed)
        val account = AccountManager()
        account.setAccountType(0)
        val settings = account.account
        // Exactly three days after install is still trial and one millisecond later is limited; on
        // the install day itself three trial days are left.
        assertEquals(AccessLevel.TRIAL, settings.getAccountState(app, installed + 3 * DAY))
        assertEquals(AccessLevel.LIMITED, settings.getAccountState(app, installed + 3 * DAY + 1))
        assertEquals(3, account.getTrialDaysLeft(app))

        // Type 1 is paid and stays premium well past the trial, here 30 days after install.
        account.setAccountType(1)
        assertEquals(AccessLevel.PREMIUM, account.account.getAccountState(app, installed + 30 * DAY))
    }
}
