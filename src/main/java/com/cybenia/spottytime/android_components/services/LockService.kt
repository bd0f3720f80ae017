/*
 * A foreground Android service that keeps a timed lock running: while the alarm entity's window is
 * open, it polls the foreground app every half second, brings the lock screen back when an app
 * outside the allowed list comes to the front, and adds one point per configured "minute" while
 * canAddPoint holds. Intents built by the companion start, stop, remove, pause or resume the lock,
 * and handleIntent stores the carried entity in alarmEntity before anything reads it. The block
 * checker and the point loop share timeInLockedState and canAddPoint: the checker builds them up
 * and each point tick reads and resets them. Pausing records TIMESTAMP_LOCK_PAUSED, and resuming
 * or stopping turns the time since then into points; stopLock waits for the point loop, then shows
 * the congratulations screen and stops the service.
 */
package com.cybenia.spottytime.android_components.services

import android.app.Notification
import android.app.Service
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.IBinder
import android.telephony.TelephonyManager
import androidx.core.app.NotificationCompat
import com.cybenia.spottytime.App
import com.cybenia.spottytime.BuildConfig
import com.cybenia.spottytime.R
import com.cybenia.spottytime.android_components.receivers.LockReceiver
import com.cybenia.spottytime.core.store.m.AlarmEntity
import com.cybenia.spottytime.config.AppConfig
import com.cybenia.spottytime.prefs.PrefKey
import com.cybenia.spottytime.prefs.SharedPreferencesTagStorage
import com.cybenia.spottytime.prefs.TagStorage
import com.cybenia.spottytime.analytics.ExcludedPackagesRepository
import com.cybenia.spottytime.analytics.PointsRepository
import com.cybenia.spottytime.extensions.isInteractive
import com.cybenia.spottytime.ui.congratulation.CongratulationsActivity
import com.cybenia.spottytime.ui.lockactivities.LockActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.math.min

private const val KEY_INTENT_ALARM_ENTITY = "com.cybenia.spottytime.core.KEY_INTENT_ALARM_ENTITY"

private const val ACTION_START_ACTIVITY = "start_activity"
private const val ACTION_REMOVE_ALARM_ENTITY = "remove_alarm_entity"
private const val ACTION_STOP_ACTIVITY = "stop_activity"

class LockService : Service() {

  /**
   * The point loop; its isActive state decides whether launchEarningPoints and restartLockJobs
   * start another one, and stopLock joins it before finishing.
   */
  private var updatePointsJob: Job? = null
  /**
   * While this job is active, resume and further stop requests return early, so the finishing
   * sequence runs once.
   */
  private var stopLockJob: Job? = null
  private var blockCheckJob: Job? = null
  private var allowedAppsJob: Job? = null

  /**
   * Cleared by killService and removeAlarmEntity so that onDestroy takes the plain path instead of
   * restarting the service.
   */
  private var isRunning = false

  /**
   * Set only in handleIntent from the intent extra; every method that reads the lock window needs
   * a start, stop or remove intent to have arrived first.
   */
  private lateinit var alarmEntity: AlarmEntity

  private lateinit var spRepository: TagStorage

  // Replaced whole by the collector, so the block checker on another thread reads one complete list
  @Volatile
  private var allowedApps: List<String> = ArrayList(10)

  private val lockReceiver = LockReceiver()

  private val pointsRepository: PointsRepository = PointsRepository()

  private val excludedPackagesRepository: ExcludedPackagesRepository = App.lockerRepository

  /**
   * Written by checkTopApp on the IO checker thread and read by the point loop on
   * Dispatchers.Default.
   */
  private var canAddPoint = true

  /**
   * Keeps the last non-empty package, so a poll that finds no foreground event in its 10 s window
   * still judges by the app seen before.
   */
  private var lastTopAppName = ""

  private var lastPointTime: Long = 0

  /**
   * Milliseconds spent in an allowed state since the last point tick; it is persisted so a
   * recreated service continues from the same value.
   */
  private var timeInLockedState = 0L

  override fun onBind(intent: Intent): IBinder? {
    return null
  }

  private fun launchLockActivity(alarmEntity: AlarmEntity) {
    Timber.w("Spotty lock service launchLockActivity")
    startActivity(LockActivity.getIntent(this, alarmEntity))
  }

  override fun onCreate() {
    super.onCreate()

    Timber.w("Spotty lock service onCreate")
    // On O and later, onDestroy restarts the service with startForegroundService, which needs
    // startForeground to be called soon after.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      showForegroundNotification()
    }

    isRunning = true

    val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    spRepository = SharedPreferencesTagStorage(applicationContext)
    timeInLockedState = spRepository.loadLong(PrefKey.TIME_IN_LOCKED_STATE_FOR_PERIOD)
    lockReceiver.register(applicationContext)

    // Keeps allowedApps in step with the stored excluded packages until onDestroy.
    allowedAppsJob = CoroutineScope(Dispatchers.Default).launch {
      excludedPackagesRepository.excludedPackagesFlow.collect { list ->
        allowedApps = list
      }
    }
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    Timber.w("Spotty lock service onStartCommand: intent = $intent, flags = $flags, startId = $startId; action = ${intent?.action}")
    // Start, stop and remove carry the alarm entity; pause and resume carry none. A non-null
    // action implies a non-null intent, so intent!! holds in that branch.
    return when (intent?.action) {
      ACTION_START_ACTIVITY,
      ACTION_REMOVE_ALARM_ENTITY,
      ACTION_STOP_ACTIVITY -> handleIntent(intent!!)
      "pause_lock_jobs" -> {
        pauseLockJobs()
        START_REDELIVER_INTENT
      }
      "resume_lock_jobs" -> {
        resumeLockJobs()
        START_REDELIVER_INTENT
      }
      else -> {
        START_REDELIVER_INTENT
      }
    }
  }

  /**
   * Only the point and checker loops are cancelled; stopLockJob keeps running. The saved timestamp
   * is what restartLockJobs later credits.
   */
  private fun pauseLockJobs() {
    updatePointsJob?.cancel()
    blockCheckJob?.cancel()

    spRepository.saveLong(PrefKey.TIMESTAMP_LOCK_PAUSED, System.currentTimeMillis())
  }

  private fun resumeLockJobs() {
    if (stopLockJob?.isActive == true) {
      return
    }

    initBlockCheckers()
    restartLockJobs()
  }

  private fun restartLockJobs() {
    // A running point loop means nothing is paused, so there is nothing to credit or restart.
    if (updatePointsJob?.isActive == true) {
      return
    }
    val delayMs = AppConfig.INSTANCE.secondsPerMinute * 1000
    val timestampLockPaused = spRepository.loadLong(PrefKey.TIMESTAMP_LOCK_PAUSED)

    // Example with 60 s ticks: paused at start+130 000 ms and resumed at start+250 000 ms gives
    // 120 000 ms paused plus a phase of 130 000 % 60 000 = 10 000, so calculatePoints(130 000) = 2
    // points. The min caps paused time at the window end.
    val timeElapsedWhenPaused = min(System.currentTimeMillis(), alarmEntity.endTimestamp) - timestampLockPaused
    addTimeInLockedState(timeElapsedWhenPaused)

    val currentPeriodStart = alarmEntity.startTimestamp

    // This is the part of the tick that had already passed at the pause, so a partly run tick
    // still counts toward the credited points.
    val timeElapsedSinceInsertionWhenPaused = (timestampLockPaused - currentPeriodStart) % delayMs
    val pointsToInsert = calculatePoints(timeElapsedWhenPaused + timeElapsedSinceInsertionWhenPaused)

    Timber.w("resumeJobs: timeElapsedSinceInsertionWhenPaused = $timeElapsedSinceInsertionWhenPaused, pointsToInsert = $pointsToInsert")

    updatePointsJob = CoroutineScope(Dispatchers.Default).launch {
      Timber.w("updatePointsJob.launch from resumeJobs, pointsToInsert = $pointsToInsert")
      if (pointsToInsert > 0) {
        insertPoints(pointsToInsert)
      }

      val currentTime = System.currentTimeMillis()
      if (currentTime < alarmEntity.endTimestamp) {
        // This aligns the next tick to the grid measured from startTimestamp. In the example
        // above, 250 000 % 60 000 = 10 000 ms has passed, so the first wait is 50 000 ms.
        val elapsedSinceLastTick = (currentTime - alarmEntity.startTimestamp) % delayMs
        val timeBeforeNext = delayMs - elapsedSinceLastTick

        Timber.w("resumeJobs: startEarningPoints($timeBeforeNext)")
        earnPointsUntilEnd(timeBeforeNext)
      }
    }
  }

  /**
   * The lock screen is always shown first. With the screen off, no loops start; storing a pause
   * timestamp now lets a later resume credit the time from this moment.
   */
  private fun startLock(alarmEntity: AlarmEntity) {
    launchLockActivity(alarmEntity)
    Timber.w("startLock, isInteractive = ${applicationContext.isInteractive()}")

    if (applicationContext.isInteractive()) {
      initBlockCheckers()
      launchEarningPoints()
    } else {
      CoroutineScope(Dispatchers.Default).launch {
        spRepository.saveLong(PrefKey.TIMESTAMP_LOCK_PAUSED, System.currentTimeMillis())
        updateCurrentPoints()
        probablyInsertInitialPoints()
      }
    }
  }

  /**
   * The guard stops a second point loop from running alongside an active one.
   */
  private fun launchEarningPoints() {
    Timber.w("startEarningPoints")
    if (updatePointsJob?.isActive == true) {
      return
    }
    updatePointsJob = CoroutineScope(Dispatchers.Default).launch {
      updateCurrentPoints()

      val initialDelay = probablyInsertInitialPoints()
      earnPointsUntilEnd(initialDelay)
    }
  }

  private fun stopLock(alarmEntity: AlarmEntity) {
    Timber.w("stopLock, isInteractive = ${applicationContext.isInteractive()}, stopLockJob?.isActive = ${stopLockJob?.isActive}")

    if (stopLockJob?.isActive == true) {
      return
    }

    // If a pause cancelled the loop, or the screen is off, restartLockJobs credits the paused
    // time. Because the window is already over, the job it starts only inserts those points and
    // then ends, and the join below waits for it.
    if (updatePointsJob?.isCancelled == true) {
      restartLockJobs()
    } else if (!applicationContext.isInteractive()) {
      restartLockJobs()
    }

    stopLockJob = CoroutineScope(Dispatchers.Default).launch {
      Timber.w("stopLockJob.launch")
      // Waiting here makes the final points land before the accumulated time is reset and
      // completion is reported.
      updatePointsJob?.join()

      Timber.w("updatePointsJob.join()")

      spRepository.commitLong(PrefKey.TIME_IN_LOCKED_STATE_FOR_PERIOD, 0L)

      // Analytics and the congratulations screen only run if the alarm is still in the database.
      val lockerAlarmEntity = App.database.alarmDao().getAlarmById(alarmEntity.id)
      lockerAlarmEntity?.let {
        App.analytics.trackLockCompleted(it.durationMinutes)

        val intent = CongratulationsActivity.createIntent(this@LockService, alarmEntity)
        startActivity(intent)

      }

      killService()
    }
  }

  private fun removeAlarmEntity(alarmEntity: AlarmEntity) {
    CoroutineScope(Dispatchers.Default).launch {
      Timber.w("Spotty lock service Removing alarmEntity = ${alarmEntity.toString()}")
      val removed = App.database.alarmDao().deleteAlarm(alarmEntity)
      Timber.w("Spotty lock service Removed $removed row(s)")
      // The service stops only when a row was actually deleted; clearing isRunning keeps onDestroy
      // from restarting it.
      if (removed > 0) {
        isRunning = false
        stopSelf()
      }
    }
  }

  private fun saveTimeInLockedState() {
    spRepository.saveLong(PrefKey.TIME_IN_LOCKED_STATE_FOR_PERIOD, timeInLockedState)
  }

  /**
   * Example: 150 000 ms with 60 seconds per minute gives 150 / 60 = 2, because integer division
   * drops the remainder.
   */
  private fun calculatePoints(elapsedMs: Long) =
    (elapsedMs / 1000 / AppConfig.INSTANCE.secondsPerMinute).toInt()

  private fun elapsedSeconds(): Long {
    val currentTime = System.currentTimeMillis()
    return (currentTime - alarmEntity.startTimestamp) / 1000
  }

  private fun initBlockCheckers() {
    Timber.w("initBlockCheckers")
    // Cancelling first keeps a single checker running even when start and resume both call this.
    blockCheckJob?.cancel()

    blockCheckJob = CoroutineScope(Dispatchers.IO).launch {
      while (System.currentTimeMillis() <= alarmEntity.endTimestamp) {
        checkTopApp()
        delay(500)
      }
    }
  }

  private fun checkTopApp() {
    Timber.w("checkTopApp")
    if (alarmEntity.endTimestamp < System.currentTimeMillis()) {
      // Repeated calls after the end are absorbed by the stopLockJob guard in stopLock.
      stopLock(alarmEntity)
      return
    }

    // Until the collector delivers a non-empty list, nothing is blocked and no locked time is
    // added.
    if (allowedApps.isEmpty()) {
      return
    }

    val topAppName = getTopAppName(this)
    canAddPoint = canEarnPoint(topAppName)
    Timber.w("Top app name: $topAppName, canAddPoint = ${canAddPoint}, lastTopAppName = $lastTopAppName")

    if (topAppName.isNotEmpty()) {
      lastTopAppName = topAppName
    }

    // An empty name, meaning no foreground event in the last 10 s, never brings up the lock
    // screen.
    if (topAppName.isNotEmpty() && !isAllowed(topAppName) && !isOwnPackage(topAppName)) {
      launchLockActivity(alarmEntity)
    } else {
      val shouldEarnPoints = shouldEarnPoints(topAppName)

      if (shouldEarnPoints) {
        addTimeInLockedState()
      }
    }
  }

  private fun shouldEarnPoints(topAppName: String): Boolean {
    // The time counts when either the current or the last seen app is allowed or is this app
    // itself.
    return isOwnPackage(lastTopAppName) || isAllowed(lastTopAppName) || isOwnPackage(topAppName) || isAllowed(topAppName)
  }


  /**
   * The default matches the 500 ms period of the checker loop.
   */
  private fun addTimeInLockedState(elapsed: Long = 500L) {
    timeInLockedState += elapsed
    saveTimeInLockedState()
  }

  // Returns whether a point may be added: not too long outside the allowed apps and one of them is in front
  private fun canEarnPoint(topAppName: String): Boolean {
    // This is the part of the tick not yet spent in an allowed state. For example, 60 s ticks with
    // 45 000 ms accumulated leave 15 000 ms, and if that is more than timeoutMs the point is
    // withheld.
    val safeTimeInLockedState = (1000L * AppConfig.INSTANCE.secondsPerMinute) - timeInLockedState
    val tooMuchTimeOutsideApp = safeTimeInLockedState > AppConfig.INSTANCE.timeoutMs
    Timber.w("isTooMuchTimeOutsideApp = $tooMuchTimeOutsideApp")
    return !tooMuchTimeOutsideApp && shouldEarnPoints(topAppName)
  }

  // Package of the last app moved to the foreground during the past 10 seconds, or "" if none
  private fun getTopAppName(context: Context): String {
    val usageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
    val currentTime = System.currentTimeMillis()
    val event = UsageEvents.Event()
    // Events arrive in time order and one Event object is reused, so the last MOVE_TO_FOREGROUND
    // in the window wins. The query needs the usage access permission.
    val events = usageStatsManager.queryEvents(currentTime - 10000, currentTime)
    var topAppName = ""
    while (events.hasNextEvent()) {
      events.getNextEvent(event)
      if (event.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
        topAppName = event.packageName
      }
    }
    return topAppName
  }

  private fun handleIntent(intent: Intent): Int {
    val alarmEntity = intent.getSerializableExtra(KEY_INTENT_ALARM_ENTITY) as AlarmEntity?

    if (alarmEntity == null) {
      Timber.w("Oops. Cannot deserialize alarm entity.")
      stopSelf()
      // START_NOT_STICKY keeps an intent without an entity from being redelivered.
      return START_NOT_STICKY
    }

    this.alarmEntity = alarmEntity

    when (intent.action) {
      ACTION_START_ACTIVITY -> startLock(alarmEntity)
      ACTION_STOP_ACTIVITY -> stopLock(alarmEntity)
      ACTION_REMOVE_ALARM_ENTITY -> removeAlarmEntity(alarmEntity)
    }

    return START_REDELIVER_INTENT
  }

  override fun onDestroy() {
    applicationContext.unregisterReceiver(lockReceiver)

    updatePointsJob?.cancel()
    blockCheckJob?.cancel()
    allowedAppsJob?.cancel()

    // The service restarts itself only when it was not stopped on purpose, an entity has arrived,
    // and the window is still open.
    if (isRunning && ::alarmEntity.isInitialized && alarmEntity.endTimestamp > System.currentTimeMillis()) {
      isRunning = false
      Timber.w("Spotty lock service onDestroy but gonna recreate")

      val restartLockServiceIntent = createStartActivityIntent(applicationContext, alarmEntity)

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        this.application.startForegroundService(restartLockServiceIntent)
      } else {
        this.application.startService(restartLockServiceIntent)
      }
    } else {
      Timber.w("Spotty lock service onDestroy")
      super.onDestroy()
    }
  }

  private fun showForegroundNotification() {
    val builder = NotificationCompat.Builder(this, "locker_app_channel_id")
    builder.setContentTitle(getString(R.string.app_name))
    builder.setContentText(getString(R.string.notification_lock_message))
    builder.setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
    builder.setSmallIcon(R.mipmap.ic_launcher)
    builder.setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE)
    builder.setAutoCancel(true)
    builder.setDefaults(NotificationCompat.DEFAULT_ALL)
    builder.setPriority(NotificationCompat.PRIORITY_MAX)

    val notification = builder.build()
    notification.flags = Notification.FLAG_FOREGROUND_SERVICE
    // The notification with id 1 keeps the service in the foreground for as long as it runs.
    startForeground(1, notification)
  }

  private fun killService() {
    Timber.w("killService")

    blockCheckJob?.cancel()
    // With isRunning false, the following onDestroy does not restart the service.
    isRunning = false

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      stopForeground(true)
    }
    stopSelf()
  }

  private suspend fun earnPointsUntilEnd(initialDelay: Long) {
    var delay = initialDelay

    // Each pass waits and then inserts or skips a point. calculateDelay caps the wait at the
    // window end, so a last tick runs at about the end and then the condition fails.
    while (alarmEntity.startTimestamp <= System.currentTimeMillis()
      && alarmEntity.endTimestamp >= System.currentTimeMillis()
    ) {
      delay(delay)
      delay = insertPointsOrSkip()
    }

    Timber.w("updatePointsJob finished, current points = $currentPoints")
  }

  private suspend fun probablyInsertInitialPoints(): Long {
    var timeOfCurrentTick = System.currentTimeMillis()

    // Outside that build type no catch-up points are added and only the wait until the next tick
    // is returned.
    if (BuildConfig.BUILD_TYPE != "customerTestVersion") {
      return calculateDelay(timeOfCurrentTick)
    }

    val pointsFromSecondsElapsed = pointsRepository.getPointsByAlarmEntityId(alarmEntity.id)
    val secondsElapsed = elapsedSeconds()

    // Example: with nothing stored and 5 s elapsed, 5 points are inserted and the tick reference
    // moves to start+5000, so the next wait is measured from there.
    if (pointsFromSecondsElapsed == 0.0 && secondsElapsed > 0 && canAddPoint) {
      timeOfCurrentTick = alarmEntity.startTimestamp + 1000 * secondsElapsed
      insertPoints(secondsElapsed.toInt())
    }

    return calculateDelay(timeOfCurrentTick)
  }

  private suspend fun updateCurrentPoints() {
    withContext(Dispatchers.Default) {
      // A null result from the repository becomes 0.0.
      currentPoints = pointsRepository.getPointsAtSuspend(System.currentTimeMillis()) ?: 0.0

      Timber.w("updateCurrentPoints, currentPoints = $currentPoints")
    }
  }

  private suspend fun insertPoints(pointsCount: Int) {
    pointsRepository.addPoints(alarmEntity, application, pointsCount.toDouble())
    currentPoints += pointsCount.toDouble()

    Timber.w("insertPoints ($pointsCount), currentPoints = $currentPoints")
  }

  private suspend fun insertPointsOrSkip(): Long {
    val timeOfCurrentTick = System.currentTimeMillis()

    if (canAddPoint) {
      insertPoints(1)
    } else {
      Timber.e("Spotty lock service: can't add point, it is forbidden, currentPoints = $currentPoints")
    }

    // The accumulated time is reset on every tick, whether or not a point was added, so each tick
    // judges only its own interval.
    lastPointTime = System.currentTimeMillis()
    timeInLockedState = 0L
    saveTimeInLockedState()

    return calculateDelay(timeOfCurrentTick)
  }

  private fun calculateDelay(timeOfCurrentTick: Long): Long {
    // If the end has already passed this is negative, and delay returns at once for non-positive
    // values.
    val finalTimeDelay = alarmEntity.endTimestamp - System.currentTimeMillis()
    // Example: with 60 s ticks and a tick reference 200 ms ago, the wait is 59 800 ms unless the
    // window ends sooner.
    val delayBeforeNextPoint = (1000L * AppConfig.INSTANCE.secondsPerMinute) - (System.currentTimeMillis() - timeOfCurrentTick)
    Timber.w("delay $delayBeforeNextPoint")
    return min(delayBeforeNextPoint, finalTimeDelay)
  }

  private fun isAllowed(packageName: String) = allowedApps.contains(packageName)

  private fun isOwnPackage(packageName: String) = packageName == applicationContext.packageName

  companion object IntentFactory {

    /**
     * This lives in the companion, so the value is shared by every service instance in the process
     * and survives recreation.
     */
    var currentPoints = 0.0

    fun createStartActivityIntent(context: Context, alarmEntity: AlarmEntity): Intent {
      return Intent(context, LockService::class.java).apply {
        action = ACTION_START_ACTIVITY
        putExtra(KEY_INTENT_ALARM_ENTITY, alarmEntity)
      }
    }

    fun createStopActivityIntent(context: Context, alarmEntity: AlarmEntity): Intent {
      return Intent(context, LockService::class.java).apply {
        action = ACTION_STOP_ACTIVITY
        putExtra(KEY_INTENT_ALARM_ENTITY, alarmEntity)
      }
    }

    fun createRemoveAlarmIntent(context: Context, alarmEntity: AlarmEntity): Intent {
      return Intent(context, LockService::class.java).apply {
        action = ACTION_REMOVE_ALARM_ENTITY
        putExtra(KEY_INTENT_ALARM_ENTITY, alarmEntity)
      }
    }

    /**
     * Pause and resume carry no entity and rely on the one stored by an earlier start intent.
     */
    fun createPauseIntent(context: Context): Intent {
      return Intent(context, LockService::class.java).apply {
        action = "pause_lock_jobs"
      }
    }

    fun createResumeIntent(context: Context): Intent {
      return Intent(context, LockService::class.java).apply {
        action = "resume_lock_jobs"
      }
    }
  }
}
