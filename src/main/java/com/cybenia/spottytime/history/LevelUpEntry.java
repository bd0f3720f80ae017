/*
 * History row for reaching a level. describe fills history_level_up with the level number, and
 * getValue returns the alarm's end timestamp rather than its start.
 */
package com.cybenia.spottytime.history;

import android.content.Context;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.core.store.m.AlarmEntity;

public final class LevelUpEntry extends HistoryEntry {

    private final int level;

    public LevelUpEntry(int kind, AlarmEntity alarmEntity, int level, int order) {
        super(kind, alarmEntity, order);
        this.level = level;
    }

    @Override
    public String describe(Context context) {
        String string = context.getString(R.string.history_level_up, level);
        return string;
    }

    @Override
    public long getValue() {
        return getAlarm().getEndTimestamp();
    }

}
