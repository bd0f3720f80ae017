/*
 * History row for a purchase, which has no real alarm. The constructor builds an AlarmEntity from
 * 0 and the purchase timestamp in both remaining positions so the base class still holds an alarm.
 * getValue reads that alarm's start timestamp, and describe inserts the item name resolved from
 * itemNameRes.
 */
package com.cybenia.spottytime.history;

import android.content.Context;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.core.store.m.AlarmEntity;

public final class PurchaseEntry extends HistoryEntry {

    private final int itemNameRes;

    public PurchaseEntry(int kind, long timestamp, int itemNameRes, int order) {
        super(kind, new AlarmEntity(0, timestamp, timestamp), order);
        this.itemNameRes = itemNameRes;
    }

    @Override
    public String describe(Context context) {
        String string = context.getString(R.string.history_purchase, context.getString(itemNameRes));
        return string;
    }

    @Override
    public long getValue() {
        return getAlarm().getStartTimestamp();
    }

}
