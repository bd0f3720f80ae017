/*
 * Checked exception raised when the system time is earlier than a recorded last active time, with
 * both times given by the caller as strings.
 */
package com.cybenia.spottytime.core.store.n;

public final class PastSystemTimeException extends Exception {
    public PastSystemTimeException(String now, String lastActiveTime) {
        super("System time somehow is in the past. System time:" + now + ", but last active time:" + lastActiveTime);
    }
}
