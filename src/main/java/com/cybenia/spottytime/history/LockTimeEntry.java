/*
 * History row for one lock session. describe returns two lines: the alarm duration from
 * formatAlarmDuration placed in history_lock_time, and the coins earned in
 * history_earned_currency. getValue returns the alarm's start timestamp.
 */
package com.cybenia.spottytime.history;

import android.content.Context;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.core.store.m.AlarmEntity;
import com.cybenia.spottytime.core.store.m.AlarmEntityKt;

import java.util.Arrays;

public final class LockTimeEntry extends HistoryEntry {

    private final int coins;

    public LockTimeEntry(int kind, AlarmEntity alarmEntity, int coins, int order) {
        super(kind, alarmEntity, order);
        this.coins = coins;
    }

    @Override
    public String describe(Context context) {
        String duration = AlarmEntityKt.formatAlarmDuration(context, getAlarm());
        String format;
        {
            String format2 = context.getString(R.string.history_lock_time);
            Object[] formatArgs = new Object[]{duration};
            String format3;
            format3 = String.format(format2, Arrays.copyOf(formatArgs, formatArgs.length));
            format = format3;
        }

        // coins is passed both to choose the plural form and as the number displayed, so 1 and 5
        // each get their matching quantity string.
        String points = context.getString(R.string.history_earned_currency,
                context.getResources().getQuantityString(R.plurals.coins, coins, coins));
        return format + "\n" + points;
    }

    @Override
    public long getValue() {
        return getAlarm().getStartTimestamp();
    }

}
