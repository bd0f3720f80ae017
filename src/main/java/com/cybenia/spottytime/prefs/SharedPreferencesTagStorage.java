package com.cybenia.spottytime.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import j.y.c.l_2;

/**
 * TagStorage backed by the app's default SharedPreferences, so every instance shares one file.
 */
public final class SharedPreferencesTagStorage implements TagStorage {
    private final SharedPreferences preferences;

    public SharedPreferencesTagStorage(Context context) {
        l_2.e(context, "context");
        SharedPreferences defaultPreferences = androidx.preference.b.a(context);
        l_2.d(defaultPreferences, "PreferenceManager.getDef…haredPreferences(context)");
        this.preferences = defaultPreferences;
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void commitLong(PrefKey key, long value) {
        l_2.e(key, "tag");
        this.preferences.edit().putLong(key.getKey(), value).commit();
    }

    @Override
    public void saveInt(PrefKey key, int value) {
        l_2.e(key, "tag");
        this.preferences.edit().putInt(key.getKey(), value).apply();
    }

    @Override
    public int loadInt(PrefKey key) {
        l_2.e(key, "tag");
        // A key never written reads as 0, indistinguishable from a stored 0.
        return this.preferences.getInt(key.getKey(), 0);
    }

    @Override
    public long loadLong(PrefKey key) {
        l_2.e(key, "tag");
        // Unset keys read as 0L, the same as an explicit zero.
        return this.preferences.getLong(key.getKey(), 0);
    }

    @Override
    public void saveLong(PrefKey key, long value) {
        l_2.e(key, "tag");
        this.preferences.edit().putLong(key.getKey(), value).apply();
    }
}
