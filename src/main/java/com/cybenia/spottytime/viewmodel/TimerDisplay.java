/*
 * Immutable value holding a countdown's hours, minutes and seconds as strings, with equals,
 * hashCode and toString defined over all three fields.
 */
package com.cybenia.spottytime.viewmodel;

import kotlin.jvm.internal.Intrinsics;

public final class TimerDisplay {
    private final String hours;
    private final String minutes;
    private final String seconds;

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TimerDisplay) {
                TimerDisplay timerDisplay = (TimerDisplay) obj;
                // Equal only when all three strings match by content; an object of any other type
                // is never equal.
                if (Intrinsics.areEqual(this.hours, timerDisplay.hours) && Intrinsics.areEqual(this.minutes, timerDisplay.minutes) && Intrinsics.areEqual(this.seconds, timerDisplay.seconds)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.hours;
        int i2 = 0;
        // Combines the three field hashes with the usual multiplier of 31, consistent with equals;
        // a null field would count as 0, but the constructor rejects nulls.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.minutes;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.seconds;
        if (str3 != null) {
            i2 = str3.hashCode();
        }
        return hashCode2 + i2;
    }

    @Override
    public String toString() {
        // Prints with the label Timer rather than the class name.
        return "Timer(hours=" + this.hours + ", minutes=" + this.minutes + ", seconds=" + this.seconds + ")";
    }

    /**
     * Each argument is checked for null, so a missing field fails at construction rather than when
     * it is displayed.
     */
    public TimerDisplay(String str, String str2, String str3) {
        Intrinsics.checkNotNullParameter(str, "hours");
        Intrinsics.checkNotNullParameter(str2, "minutes");
        Intrinsics.checkNotNullParameter(str3, "seconds");
        this.hours = str;
        this.minutes = str2;
        this.seconds = str3;
    }

    public final String getHours() {
        return this.hours;
    }

    public final String getMinutes() {
        return this.minutes;
    }

    public final String getSeconds() {
        return this.seconds;
    }

    /**
     * Only the exact string "00" means no hours; TimerViewModel's two-digit formatting produces it
     * whenever less than one hour remains.
     */
    public final boolean hasHours() {
        return !Intrinsics.areEqual(this.hours, "00");
    }
}
