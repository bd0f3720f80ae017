/*
 * Defines three preference entries; each constant holds the string that the key-value storage uses
 * for it, which matches the constant's own name.
 */
package com.cybenia.spottytime.prefs;

public enum PrefKey {
    HISTORY_ITEMS_VIEWED("HISTORY_ITEMS_VIEWED"),
    TIME_IN_LOCKED_STATE_FOR_PERIOD("TIME_IN_LOCKED_STATE_FOR_PERIOD"),
    TIMESTAMP_LOCK_PAUSED("TIMESTAMP_LOCK_PAUSED");

    private final String key;

    PrefKey(String str) {
        this.key = str;
    }

    public final String getKey() {
        return this.key;
    }
}
