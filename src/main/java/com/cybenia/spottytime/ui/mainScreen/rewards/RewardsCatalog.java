/*
 * Holds a fixed reward layout that is built once, when the class loads. It is a user reward entity
 * with first value 0, gender MALE and three reward sets for BASIC, STANDARD and PREMIUM, each set
 * holding four rewards made by RewardFactory. The getters return the same shared instances on
 * every call, and the default status is LOCKED.
 */
package com.cybenia.spottytime.ui.mainScreen.rewards;

public final class RewardsCatalog {

    private static final RewardStatus defaultState = RewardStatus.LOCKED;
    /**
     * Factory indices run from 0 to 11, four per set, so set n (counting from 0) uses 4n to 4n+3;
     * STANDARD, with n of 1, therefore uses 4 to 7.
     */
    private static final UserRewardEntity rewardsConfig = new UserRewardEntity(
            0,
            Gender.MALE,
            new RewardsSet(PlanTier.BASIC,
                    RewardFactory.INSTANCE.createReward(0),
                    RewardFactory.INSTANCE.createReward(1),
                    RewardFactory.INSTANCE.createReward(2),
                    RewardFactory.INSTANCE.createReward(3)
            ),
            new RewardsSet(PlanTier.STANDARD,
                    RewardFactory.INSTANCE.createReward(4),
                    RewardFactory.INSTANCE.createReward(5),
                    RewardFactory.INSTANCE.createReward(6),
                    RewardFactory.INSTANCE.createReward(7)
            ),
            new RewardsSet(PlanTier.PREMIUM,
                    RewardFactory.INSTANCE.createReward(8),
                    RewardFactory.INSTANCE.createReward(9),
                    RewardFactory.INSTANCE.createReward(10),
                    RewardFactory.INSTANCE.createReward(11)
            )
    );
    public static final RewardStatus getDefaultState() {
        return RewardsCatalog.defaultState;
    }
    public static final UserRewardEntity getRewardsConfig() {
        return RewardsCatalog.rewardsConfig;
    }
}
