/*
 * Checked exception raised when an alarm's start lies after its end.
 */
package com.cybenia.spottytime.core.store.n;

public final class InvalidTimeRangeException extends Exception {
    public InvalidTimeRangeException() {
        super("startTimestamp must be before endTimestamp");
    }
}
