/*
 * Checked exception raised when two alarm time ranges overlap.
 */
package com.cybenia.spottytime.core.store.n;

public final class AlarmIntersectionException extends Exception {
    public AlarmIntersectionException() {
        super("AlarmEntities can't intercept with each other");
    }
}
