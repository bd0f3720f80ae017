// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (firebase-crashlytics, not
// served): writes the reported exceptions to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Logs recorded exceptions, where Crashlytics stores them as non-fatal reports.
 */
public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static FirebaseCrashlytics instance;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public synchronized void recordException(Throwable throwable) {
        Log.e(TAG, "recordException", throwable);
    }
}
