/*
 * Holds one alarm as a start and end timestamp in milliseconds plus an integer id, and the id is
 * the only field that setId can change after construction. Ordering compares start timestamps
 * only, so two alarms with the same start but different ends or ids compare as 0, while equals
 * checks all three fields and reports them different. getDurationMinutes turns the range into
 * whole minutes.
 */
package com.cybenia.spottytime.core.store.m;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

public final class AlarmEntity implements Comparable<AlarmEntity>, Serializable {
    private int id;
    private long startTimestamp;
    private long endTimestamp;

    public AlarmEntity(int id,
                       long startTimestamp,
                       long endTimestamp)
    {
        this.id = id;
        this.startTimestamp = startTimestamp;
        this.endTimestamp = endTimestamp;
    }

    // Default-arguments constructor: bit 0 of the mask replaces the id with 0
    public AlarmEntity(int id,
                       long startTimestamp,
                       long endTimestamp,
                       int mask,
                       DefaultConstructorMarker marker)
    {
        this((mask & 1) != 0 ? 0 : id, startTimestamp, endTimestamp);
    }

    public final long getEndTimestamp() {
        return this.endTimestamp;
    }

    public final int getId() {
        return this.id;
    }

    public final long getStartTimestamp() {
        return this.startTimestamp;
    }

    public final void setId(int id) {
        this.id = id;
    }

    @Override
    public int compareTo(AlarmEntity other) {
        // Compares explicitly instead of subtracting, so large timestamp differences cannot
        // overflow an int result.
        return this.startTimestamp < other.startTimestamp ? -1 : (this.startTimestamp == other.startTimestamp ? 0 : 1);
    }

    // Rounds the duration to the nearest minute
    public final int getDurationMinutes() {
        // Integer division drops the milliseconds first, so rounding works on whole seconds only.
        long duration = (this.endTimestamp - this.startTimestamp) / 1000L;
        long durationMinutes = duration / 60L;
        // Only a remainder above 30 rounds up: 150 s is 2 minutes with remainder 30 and stays 2,
        // while 151 s becomes 3. A reversed range gives a zero or negative result, because its
        // residual is never above 30.
        long residual = duration % 60L;
        if(residual > 30){
            ++durationMinutes;
        }
        return (int) durationMinutes;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof AlarmEntity) {
                AlarmEntity other = (AlarmEntity) o;
                if (this.id == other.id && this.startTimestamp == other.startTimestamp
                        && this.endTimestamp == other.endTimestamp) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields in the same order equals checks them, using the usual 31 multiplier,
        // so equal entities hash alike.
        return (this.id * 31 + Long.hashCode(this.startTimestamp)) * 31 + Long.hashCode(this.endTimestamp);
    }

    @Override
    public String toString() {
        return "AlarmEntity(id=" + this.id + ", startTimestamp=" + this.startTimestamp + ", endTimestamp="
                + this.endTimestamp + ")";
    }
}
