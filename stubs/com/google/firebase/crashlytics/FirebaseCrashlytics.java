// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (firebase-crashlytics, not
// served): keeps the reported exceptions in memory, readable by tests, and writes them to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static FirebaseCrashlytics instance;

    private final List<Throwable> recordedExceptions = new ArrayList<>();

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public synchronized void recordException(Throwable throwable) {
        recordedExceptions.add(throwable);
        Log.e(TAG, "recordException", throwable);
    }

    /** The exceptions reported so far, oldest first. */
    public synchronized List<Throwable> getRecordedExceptions() {
        return new ArrayList<>(recordedExceptions);
    }
}
