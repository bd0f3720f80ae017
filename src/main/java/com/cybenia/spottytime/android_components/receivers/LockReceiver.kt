/*
 * Turns screen-off and screen-on broadcasts into pause and resume intents for LockService, started
 * through startServiceCompat, so the lock pauses while the display is dark.
 */
package com.cybenia.spottytime.android_components.receivers

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.cybenia.spottytime.android_components.services.LockService
import com.cybenia.spottytime.extensions.startServiceCompat

/**
 * Registered by LockService: screen off pauses the running lock, screen on resumes it.
 */
class LockReceiver : ReceiverBase() {

    /**
     * Android delivers these two actions only to receivers registered at runtime with a filter
     * like this one, never to receivers declared in the manifest.
     */
    override fun getIntentFilter(): IntentFilter {
        return IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_SCREEN_ON)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_SCREEN_OFF -> context.startServiceCompat(LockService.createPauseIntent(context))
            Intent.ACTION_SCREEN_ON -> context.startServiceCompat(LockService.createResumeIntent(context))
        }
    }
}
