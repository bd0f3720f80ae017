/*
 * Implements TagStorage over the app's default SharedPreferences, using each PrefKey's string as
 * the key. Reads fall back to 0 for keys that were never written; commitLong writes synchronously,
 * while both save methods write asynchronously.
 */
package com.cybenia.spottytime.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

public final class SharedPreferencesTagStorage implements TagStorage {
    private final SharedPreferences preferences;

    public SharedPreferencesTagStorage(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        Intrinsics.checkNotNullExpressionValue(defaultPreferences, "PreferenceManager.getDef…haredPreferences(context)");
        this.preferences = defaultPreferences;
    }

    /**
     * commit blocks until the value is written to disk; the boolean success result it returns is
     * ignored.
     */
    @SuppressLint("ApplySharedPref")
    @Override
    public void commitLong(PrefKey key, long value) {
        Intrinsics.checkNotNullParameter(key, "tag");
        this.preferences.edit().putLong(key.getKey(), value).commit();
    }

    @Override
    public void saveInt(PrefKey key, int value) {
        Intrinsics.checkNotNullParameter(key, "tag");
        // apply returns at once and writes in the background; a read made right after already sees
        // the new value in memory.
        this.preferences.edit().putInt(key.getKey(), value).apply();
    }

    @Override
    public int loadInt(PrefKey key) {
        Intrinsics.checkNotNullParameter(key, "tag");
        // Returns 0 when the key is absent; a key stored as a long fails this int read, so each
        // PrefKey should keep one type.
        return this.preferences.getInt(key.getKey(), 0);
    }

    @Override
    public long loadLong(PrefKey key) {
        Intrinsics.checkNotNullParameter(key, "tag");
        return this.preferences.getLong(key.getKey(), 0);
    }

    @Override
    public void saveLong(PrefKey key, long value) {
        Intrinsics.checkNotNullParameter(key, "tag");
        this.preferences.edit().putLong(key.getKey(), value).apply();
    }
}
