/*
 * Orders lock periods by start hour, then start minute, then end hour, then end minute, returning
 * -1, 0 or 1.
 */
package com.cybenia.spottytime.core.store;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class LockPeriodComparator implements Comparator<LockPeriod> {
    @Override
    public int compare(LockPeriod first, LockPeriod second) {
        // If either argument is null the pair compares as equal and 0 is returned.
        if(first != null && second != null) {
            if(Intrinsics.areEqual(first, second)) {
                return 0;
            } else if(first.getStartHour() == second.getStartHour() && first.getStartMinute() == second.getStartMinute() && first.getEndHour() == second.getEndHour() && first.getEndMinute() == second.getEndMinute()) {
                return 0;
            } else if(first.getStartHour() < second.getStartHour()) {
                return -1;
            } else if(first.getStartHour() > second.getStartHour()) {
                return 1;
            } else if(first.getStartMinute() < second.getStartMinute()) {
                return -1;
            } else if(first.getStartMinute() > second.getStartMinute()) {
                return 1;
            } else if(first.getEndHour() < second.getEndHour()) {
                return -1;
            } else if(first.getEndHour() > second.getEndHour()) {
                return 1;
            } else if(first.getEndMinute() < second.getEndMinute()) {
                return -1;
            } else {
                first.getEndMinute();
                second.getEndMinute();
                return 1;
            }
        } else {
            return 0;
        }
    }
}
