/*
 * Supplies the descending time order used to sort active rewards.
 */
package com.cybenia.spottytime.analytics;

import com.cybenia.spottytime.ui.mainScreen.rewards.SingleReward;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

// Orders rewards by buying time, newest first
public final class RewardTimeComparator implements Comparator<SingleReward> {
    @Override
    public final int compare(SingleReward t, SingleReward t2) {
        // The arguments are swapped so the later buying time sorts first.
        return ComparisonsKt.compareValues(t2.getTimeOfBuying(), t.getTimeOfBuying());
    }
}
