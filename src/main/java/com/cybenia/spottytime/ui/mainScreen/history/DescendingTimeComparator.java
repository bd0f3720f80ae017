/*
 * Orders history entries by getValue from largest to smallest.
 */
package com.cybenia.spottytime.ui.mainScreen.history;

import com.cybenia.spottytime.history.HistoryEntry;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class DescendingTimeComparator<T> implements Comparator {

    public int compare(Object first, Object second) {
        // Passing the second entry first reverses the order, so values 9 and 5 sort 9 first.
        return ComparisonsKt.compareValues((Long)((HistoryEntry)second).getValue(), (Long)((HistoryEntry)first).getValue());
    }
}
