/*
 * Base type for history list entries. Each entry holds a kind, an AlarmEntity and an order value,
 * all fixed at construction, plus a progress value that starts at 0 and can be changed later.
 * Subclasses provide the display text through describe and a timestamp through getValue.
 */
package com.cybenia.spottytime.history;

import android.content.Context;

import com.cybenia.spottytime.core.store.m.AlarmEntity;

public abstract class HistoryEntry {

    private final int kind;
    private final AlarmEntity alarm;
    private final int order;

    public HistoryEntry(int kind, AlarmEntity alarmEntity, int order) {
        this.kind = kind;
        this.alarm = alarmEntity;
        this.order = order;
    }

    public abstract String describe(Context context);

    public abstract long getValue();

    public final AlarmEntity getAlarm() {
        return alarm;
    }

    public final int getKind() {
        return kind;
    }

    public final int getOrder() {
        return order;
    }

    private int progress;

    public final int getProgress() {
        return progress;
    }

    public final void setProgress(int progress) {
        this.progress = progress;
    }

}
