/*
 * Extension and helper functions for activities and contexts: overlay and usage-access permission
 * checks, picking an image, opening a store search, starting a service, hiding the keyboard and
 * reading whether the screen is interactive. The image pick and the store search are linked. When
 * no app handles the pick intent, a dialog offers a store search, which falls back from the market
 * URI to a web URL.
 */
@file:JvmName("ActivityUtilsKt")
package com.cybenia.spottytime.extensions

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.os.Process
import android.provider.MediaStore
import android.provider.Settings
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AlertDialog

import com.cybenia.spottytime.R

fun Activity.canDrawOverlays(): Boolean {
    // Before API 23 there is no runtime overlay permission to check, so true is returned.
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) true else Settings.canDrawOverlays(this)
}

fun Activity.sendPickImageIntent(requestCode: Int) {
    try {
        val pick =
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        pick.type = "image/*"
        // The result comes back to the activity's onActivityResult under requestCode.
        startActivityForResult(pick, requestCode)
    } catch (e: ActivityNotFoundException) {
        showNoGalleryDialog(this)
    }
}

fun openGalleryInStore(activity: Activity) {
    openStoreSearch(activity)
}

fun Context.isInteractive(): Boolean {
    val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
    return pm.isInteractive
}

private fun openStoreSearch(activity: Activity) {
    try {
        activity.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://search?q=галерея")
            )
        )
    } catch (e: ActivityNotFoundException) {
        // The web search URL is tried only when no app handles the market URI.
        activity.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/search?q=галерея&c=apps")
            )
        )
    }
}

fun Activity.isUsagePermissionGranted(): Boolean {
    val appOps = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
    // checkOpNoThrow returns the app-op mode for this app's own uid and package instead of
    // throwing.
    val mode: Int = appOps.checkOpNoThrow(
        AppOpsManager.OPSTR_GET_USAGE_STATS,
        Process.myUid(),
        packageName
    )

    // MODE_DEFAULT defers to the regular permission check
    return if (mode == AppOpsManager.MODE_DEFAULT) {
        checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED
    } else {
        mode == AppOpsManager.MODE_ALLOWED
    }
}

private fun showNoGalleryDialog(activity: Activity) {
    AlertDialog.Builder(activity).apply {
        setMessage(R.string.error_no_gallery_found_message)
        setNegativeButton(R.string.back, DismissClickListener)
        // Back only dismisses the dialog, while Search leads to the store search.
        setPositiveButton(R.string.search) { _, _ -> openGalleryInStore(activity) }
    }.create().show()
}

fun Context.startServiceCompat(intent: Intent) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // From API 26 the service is started as a foreground service, which must then call
        // startForeground itself.
        startForegroundService(intent)
    } else {
        startService(intent)
    }
}

fun Activity.hideKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
}
