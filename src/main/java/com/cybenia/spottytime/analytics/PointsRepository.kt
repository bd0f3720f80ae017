/*
 * Records point transactions tied to alarms and turns running point totals into levels using the
 * configured step thresholds. All reads and writes go through three DAOs taken from the app
 * database when the object is built. Level, reward and congratulation queries sum stored values up
 * to or between timestamps. addPoints decides the stored amount from the account's access level,
 * joinPoints later merges an alarm's records into one, and deductPoints stores a negative record
 * with no alarm.
 */
package com.cybenia.spottytime.analytics

import android.content.Context
import com.cybenia.spottytime.App
import com.cybenia.spottytime.config.AppConfig
import com.cybenia.spottytime.core.store.AccessLevel
import com.cybenia.spottytime.core.store.AppSettingsDao
import com.cybenia.spottytime.core.store.dao.AlarmDao
import com.cybenia.spottytime.core.store.dao.PointsTransactionDao
import com.cybenia.spottytime.core.store.m.AlarmEntity
import com.cybenia.spottytime.core.store.m.PointsTransactionEntity
import com.cybenia.spottytime.core.store.m.AlarmEntityKt.getDurationMillis
import com.cybenia.spottytime.extensions.TimeUtils
import com.cybenia.spottytime.ui.congratulation.CongratulationData
import com.cybenia.spottytime.ui.mainScreen.rewards.SingleReward
import timber.log.Timber

class PointsRepository {

  private val pointStore: PointsTransactionDao
  private val alarmStore: AlarmDao
  private val settingsStore: AppSettingsDao


  init {
    pointStore = App.database.pointsTransactionDao()
    alarmStore = App.database.alarmDao()
    settingsStore = App.database.appSettingsDao()
  }

  /**
   * Level value ranges from 0 to 4, by the interval of [AppConfig.getStepValues]
   * the value falls into. Values outside the first four intervals give 4.
   */
  private fun levelForTime(millisecond: Double): Int {
    // The total is truncated before matching, and each range excludes its upper bound, so with
    // steps 0, 100 and 300 a total of 299.9 becomes 299 and gives level 1.
    return when (millisecond.toInt().toLong()) {
      in AppConfig.INSTANCE.stepValues[0] until AppConfig.INSTANCE.stepValues[1] -> 0
      in AppConfig.INSTANCE.stepValues[1] until AppConfig.INSTANCE.stepValues[2] -> 1
      in AppConfig.INSTANCE.stepValues[2] until AppConfig.INSTANCE.stepValues[3] -> 2
      in AppConfig.INSTANCE.stepValues[3] until AppConfig.INSTANCE.stepValues[4] -> 3
      else -> 4
    }
  }

  fun observePoints() = pointStore.observe()

  fun getCurrentLevel(): Int {
    val now = System.currentTimeMillis()
    // Levels use the earned sum, while isRewardReached uses sumUntil.
    val points = pointStore.sumEarnedUntil(now)
    return levelForTime(points)
  }

  suspend fun getPointsAtSuspend(timestamp: Long): Double? = pointStore.sumUntil(timestamp)

  fun getPointsAt(timestamp: Long): Double? = pointStore.sumUntil(timestamp)

  /**
   * Returns -1 when level haven't changed
   */
  fun getAlarmLevelGain(alarm: AlarmEntity): Int {
    return levelGainOf(alarm)
  }

  /**
   * Returns -1 when level haven't changed
   */
  fun getCurrentAlarmLevelGain(): Int {
    // The record is looked up by the current time; a missing record, a null alarm id or a missing
    // alarm all give -1.
    val currentEntity = pointStore.getById(System.currentTimeMillis())
    return currentEntity?.alarmEntityId?.let { id ->
      alarmStore.getAlarmById(id)?.let { levelGainOf(it) }
    } ?: -1
  }

  private fun levelGainOf(alarmEntity: AlarmEntity): Int {
    val before = pointStore.sumEarnedUntil(alarmEntity.startTimestamp)
    val after = pointStore.sumEarnedUntil(alarmEntity.endTimestamp)
    return when {
      // The new level is returned, not the difference: a level of 1 at the alarm's start and 3 at
      // its end returns 3.
      levelForTime(after) > levelForTime(before) -> levelForTime(after)
      else -> -1
    }
  }

  fun getPointsBetween(start: Long, end: Long): Double =
      pointStore.sumEarnedBetween(start, end)


  suspend fun getPointsByAlarmEntityId(alarmEntityId: Int): Double {
    // An alarm with no records gives 0.0.
    return pointStore.getByAlarmId(alarmEntityId).map { it.value }.sum()
  }

  /**
   * Generates congratulation screen info with data of passed blocking alarms
   */
  fun getCongratulation(): CongratulationData {
    // Compute data from the beginning of the last one day
    val startOfCurrentDay = TimeUtils.getStartOfToday()
    val endOfCurrentDay = System.currentTimeMillis()

    // The window runs from the start of today up to now.
    val earned = pointStore.sumEarnedBetween(startOfCurrentDay, endOfCurrentDay)
    val minutes = alarmStore.getTotalDurationFrom(startOfCurrentDay)

    return CongratulationData(minutes, earned)
  }

  /**
   * Gives null when the record is null, has no alarm id, or its alarm no longer exists.
   */
  fun buildCongratulation(updatedPoints: PointsTransactionEntity?)
      : CongratulationData? =
      updatedPoints?.alarmEntityId?.let { id ->
        alarmStore.getAlarmById(id)?.let { alarm ->
          CongratulationData(getDurationMillis(alarm), updatedPoints.value)
        }
      }

  fun isRewardReached(reward: SingleReward): Boolean {
    // A null sum counts as 0.0, so with no records only rewards costing zero or less are reached.
    val totalPoints = pointStore.sumUntil(System.currentTimeMillis()) ?: 0.0
    return totalPoints >= reward.cost
  }

  suspend fun addPoints(alarmEntity: AlarmEntity, context: Context,
      pointsEarned: Double) {
    // The account state is checked at the current time, and a missing settings row throws before
    // anything is stored.
    val accessLevel = settingsStore.get()?.getAccountState(context, System.currentTimeMillis())
        ?: throw Exception("Can't create PointEntity, AppSettings is null")

    val deservedPoint =
        when (accessLevel) {
          AccessLevel.LIMITED -> {
            // Just watch alarm, save statistics. No calculation of points
            0.0
          }
          AccessLevel.TRIAL, AccessLevel.PREMIUM -> {
            // Check time to prevent data manipulation
            val now = System.currentTimeMillis()
            val lastActive = settingsStore.get()?.lastActiveTimestamp ?: 0L

            // A clock set earlier than the last active time stores 0.0 instead of the earned
            // points. A missing timestamp counts as 0, so the check passes.
            if (now < lastActive) {
              Timber.e("System time somehow is in the past. Won't add points in this case")
              0.0
            } else {
              pointsEarned
            }
          }
        }

    // A record is inserted in every branch, even with 0.0, so each alarm's history still shows the
    // run.
    pointStore.insert(PointsTransactionEntity(0, alarmEntity.id, deservedPoint))
  }

  /**
   * Merges all point records of [alarmEntity] into a single record and returns it.
   * With at most one record, that record (or null) is returned unchanged.
   */
  suspend fun joinPoints(alarmEntity: AlarmEntity): PointsTransactionEntity? {
    val latest = pointStore.getByAlarmId(alarmEntity.id)

    // With zero or one record there is nothing to merge and the database is left untouched.
    if (latest.size <= 1) return if (latest.isNotEmpty()) latest.first() else null

    val sum = latest.map { it.value }.sum()
    val alarmId = latest.first().alarmEntityId

    // All old records are deleted before the merged one is inserted: records of 2.5 and 1.5 become
    // a single record of 4.0.
    latest.forEach { pointStore.delete(it) }

    // Override history with joined entity
    val result = PointsTransactionEntity(0, alarmId, sum)
    pointStore.insert(result)

    return result
  }

  suspend fun joinPoints() {
    // Alarms are merged one after another, each with its own queries.
    alarmStore.getAllAlarms().forEach { joinPoints(it) }
  }

  fun deductPoints(pointsToDeduct: Int) {
    // The amount is stored as a negative value with no alarm id, so it lowers sums that include it
    // without affecting any alarm's records.
    pointStore.insertNow(PointsTransactionEntity(0, null, -pointsToDeduct.toDouble()))
  }
}
