/*
 * Checked exception raised when an alarm's range includes the current time.
 */
package com.cybenia.spottytime.core.store.n;

public final class CurrentTimeAlarmException extends Exception {
    public CurrentTimeAlarmException() {
        super("AlarmEntity must not contain current time");
    }
}
