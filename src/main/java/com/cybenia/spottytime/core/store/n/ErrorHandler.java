/*
 * Turns the alarm validation exceptions into feedback for the user. Overlapping alarms get a
 * cancelable dialog built from string resources, while current-time and reversed-range errors get
 * a short toast with a fixed English message. Any other throwable shows nothing.
 */
package com.cybenia.spottytime.core.store.n;

import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.cybenia.spottytime.R;

public final class ErrorHandler {

    public static void showError(Context context, Throwable throwable) {
        String message = null;
        if (throwable instanceof CurrentTimeAlarmException) {
            message = "Try to use quick lock";
        } else if (throwable instanceof InvalidTimeRangeException) {
            message = "Start of timer must be before end of timer";
        } else if (throwable instanceof AlarmIntersectionException) {
            new AlertDialog.Builder(context)
                    .setTitle(context.getString(R.string.dialog_intersection_title))
                    .setMessage(context.getString(R.string.dialog_intersection_message))
                    .setCancelable(true)
                    .setPositiveButton(context.getString(R.string.dialog_intersection_button_positive), NoOpClickListener
                            .INSTANCE)
                    .show();
            // Returning here skips the toast step below for the dialog case.
            return;
        }
        
        // The message stays null for any unrecognised throwable, including null, which instanceof
        // rejects.
        if (message != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }

    }
}
