package com.cybenia.spottytime.ui.mainScreen.rewards;

/**
 * Receives clicks on rewards and gender choices.
 */
public interface RewardListener {

    /**
     * Called when the user clicks a reward.
     *
     * @param selectedReward - the clicked reward.
     */
    void onRewardClicked(SingleReward selectedReward, PlanTier selectedPlanType);

    void onGenderSelected(Gender gender);
}
