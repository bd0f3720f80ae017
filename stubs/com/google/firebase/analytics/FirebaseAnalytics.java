// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (firebase-analytics): without the
// google-services configuration the real one disables itself, so this one keeps the events in
// memory, readable by tests, and writes what it is given to the log.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private final List<Event> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        Bundle copy = params == null ? null : new Bundle(params);
        events.add(new Event(name, copy));
        Log.i(TAG, "logEvent " + name + (copy == null ? "" : " " + describe(copy)));
    }

    /**
     * Only logs; real Firebase keeps the property and attaches it to later events.
     */
    public synchronized void setUserProperty(String name, String value) {
        Log.i(TAG, "setUserProperty " + name + "=" + value);
    }

    public synchronized void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        Log.i(TAG, "setCurrentScreen " + screenName + " on " + activity.getClass().getSimpleName());
    }

    /** The events logged so far, oldest first. */
    public synchronized List<Event> getEvents() {
        return new ArrayList<>(events);
    }

    private static String describe(Bundle bundle) {
        StringBuilder sb = new StringBuilder("{");
        for (String key : bundle.keySet()) {
            if (sb.length() > 1) {
                sb.append(", ");
            }
            sb.append(key).append('=').append(bundle.get(key));
        }
        return sb.append('}').toString();
    }

    /** One logged event: its name and a copy of its parameters (null when none were given). */
    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }
}
