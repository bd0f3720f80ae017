/*
 * Orders history entries by getValue from smallest to largest. The comparator is shared through
 * INSTANCE, and any argument that is not a HistoryEntry throws on the cast.
 */
package com.cybenia.spottytime.ui.mainScreen.history;

import com.cybenia.spottytime.history.HistoryEntry;

import java.util.Comparator;

final class AscendingTimeComparator<T> implements Comparator {
    public static final AscendingTimeComparator INSTANCE = new AscendingTimeComparator();

    public int compare(Object first, Object second) {
        long t1 = ((HistoryEntry)first).getValue();
        long t2 = ((HistoryEntry)second).getValue();
        // Compares directly to return -1, 0 or 1: values 5 and 9 give -1.
        return t1 < t2 ? -1 : (t1 == t2 ? 0 : 1);
    }

}
