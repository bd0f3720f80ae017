/*
 * Abstracts int and long persistence per PrefKey, offering both a save write and a commit write
 * for long values.
 */
package com.cybenia.spottytime.prefs;

public interface TagStorage {
    void commitLong(PrefKey key, long value);

    void saveInt(PrefKey key, int value);

    int loadInt(PrefKey key);

    long loadLong(PrefKey key);

    void saveLong(PrefKey key, long value);
}
