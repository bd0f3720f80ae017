package com.cybenia.spottytime.ui.mainScreen.rewards;

import java.io.Serializable;

/**
 * Status of a single reward.
 */
public enum RewardStatus implements Serializable {
    /**
     * Only UserRewardEntity's level methods move a reward out of LOCKED.
     */
    LOCKED,
    UNLOCKED,
    BOUGHT,
    USED
}
