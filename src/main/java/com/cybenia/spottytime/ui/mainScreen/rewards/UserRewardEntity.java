/*
 * Holds one user's gender and three reward sets (basic, standard and premium), and sets reward
 * status from the user's plan level. withUnlockedLevel recomputes statuses against the current
 * time and locks items above the level. unlockByLevel only lifts LOCKED items up to the level.
 * Both change SingleReward objects in place, and those objects are shared with any copy made
 * through copy. The getUsedTypeFor methods report which tier of an item is in use, and
 * getAllRewards flattens the twelve rewards into one list.
 */
package com.cybenia.spottytime.ui.mainScreen.rewards;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class UserRewardEntity {

    /**
     * Identifier.
     */
    private final int id;

    /**
     * User's gender
     */
    private Gender gender;

    /**
     * Basic reward set.
     */
    private final RewardsSet basic;

    /**
     * Standard reward set.
     */
    private final RewardsSet standard;

    /**
     * Premium reward set.
     */
    private final RewardsSet premium;


    /**
     * Rejects a null gender or set; the id is taken as given.
     */
    public UserRewardEntity(int id, Gender gender, RewardsSet basic, RewardsSet standard, RewardsSet premium) {
        Intrinsics.checkNotNullParameter(gender, "gender");
        Intrinsics.checkNotNullParameter(basic, "basic");
        Intrinsics.checkNotNullParameter(standard, "standard");
        Intrinsics.checkNotNullParameter(premium, "premium");
        this.id = id;
        this.gender = gender;
        this.basic = basic;
        this.standard = standard;
        this.premium = premium;
    }

    /**
     * Specifies how each item should be treated according to the level of the plan:
     * locked below the minimum level, otherwise unlocked while the time of buying is still ahead.
     */
    private final void applyStatus(SingleReward singleReward, long t, int level, int minLevel) {
        // A level below the minimum locks the item, even one that was BOUGHT or USED. Otherwise
        // the status becomes UNLOCKED only when t is earlier than timeOfBuying. A reward from
        // RewardFactory starts with timeOfBuying 0, so t < 0 is false and its status is left as it
        // was.
        if (level < minLevel) {
            singleReward.setRewardStatus(RewardStatus.LOCKED);
        } else if (t < singleReward.getTimeOfBuying()) {
            singleReward.setRewardStatus(RewardStatus.UNLOCKED);
        }
    }

    /**
     * Each set bit keeps this entity's value instead of the argument: 1 id, 2 gender, 4 basic, 8
     * standard, 16 premium; mask 31 sets all five.
     */
    public static /* synthetic */ UserRewardEntity copyDefaults$default(UserRewardEntity userRewardEntity, int id, Gender gender, RewardsSet basic, RewardsSet standard, RewardsSet premium, int defaultsMask, Object marker) {
        return userRewardEntity.copy((defaultsMask & 1) != 0 ? userRewardEntity.id : id, (defaultsMask & 2) != 0 ? userRewardEntity.gender : gender, (defaultsMask & 4) != 0 ? userRewardEntity.basic : basic, (defaultsMask & 8) != 0 ? userRewardEntity.standard : standard, (defaultsMask & 16) != 0 ? userRewardEntity.premium : premium);
    }

    public final UserRewardEntity withUnlockedLevel(int i) {
        // The copy holds the same RewardsSet references, so the status changes below also show
        // through this entity.
        UserRewardEntity userRewardEntity = copyDefaults$default(this, 0, null, null, null, null, 31, null);
        // Read once, so all twelve rewards are judged against the same instant.
        long currentTimeMillis = System.currentTimeMillis();
        // Minimum levels are 3 for premium, 2 for standard and 1 for basic. At level 2, for
        // example, all four premium items become LOCKED, while standard and basic items unlock
        // only where timeOfBuying lies ahead.
        applyStatus(userRewardEntity.premium.getPet(), currentTimeMillis, i, 3);
        applyStatus(userRewardEntity.premium.getBicycle(), currentTimeMillis, i, 3);
        applyStatus(userRewardEntity.premium.getHelmet(), currentTimeMillis, i, 3);
        applyStatus(userRewardEntity.premium.getSuit(), currentTimeMillis, i, 3);
        applyStatus(userRewardEntity.standard.getPet(), currentTimeMillis, i, 2);
        applyStatus(userRewardEntity.standard.getBicycle(), currentTimeMillis, i, 2);
        applyStatus(userRewardEntity.standard.getHelmet(), currentTimeMillis, i, 2);
        applyStatus(userRewardEntity.standard.getSuit(), currentTimeMillis, i, 2);
        applyStatus(userRewardEntity.basic.getPet(), currentTimeMillis, i, 1);
        applyStatus(userRewardEntity.basic.getBicycle(), currentTimeMillis, i, 1);
        applyStatus(userRewardEntity.basic.getHelmet(), currentTimeMillis, i, 1);
        applyStatus(userRewardEntity.basic.getSuit(), currentTimeMillis, i, 1);
        return userRewardEntity;
    }

    /**
     * Builds a new entity from the given references; the sets and rewards are not duplicated.
     */
    public final UserRewardEntity copy(int id, Gender gender, RewardsSet basic, RewardsSet standard, RewardsSet premium) {
        Intrinsics.checkNotNullParameter(gender, "gender");
        Intrinsics.checkNotNullParameter(basic, "basic");
        Intrinsics.checkNotNullParameter(standard, "standard");
        Intrinsics.checkNotNullParameter(premium, "premium");
        return new UserRewardEntity(id, gender, basic, standard, premium);
    }

    public final RewardsSet getBasic() {
        return this.basic;
    }

    public final Gender getGender() {
        return this.gender;
    }

    public final int getId() {
        return this.id;
    }

    public final RewardsSet getPremium() {
        return this.premium;
    }

    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof UserRewardEntity) {
                UserRewardEntity userRewardEntity = (UserRewardEntity) object;
                if (this.id == userRewardEntity.id && Intrinsics.areEqual(this.gender, userRewardEntity.gender) && Intrinsics.areEqual(this.basic, userRewardEntity.basic) && Intrinsics.areEqual(this.standard, userRewardEntity.standard) && Intrinsics.areEqual(this.premium, userRewardEntity.premium)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Scans tiers from basic to premium and returns the first whose helmet is USED, so a lower
     * tier wins if several are; null means none is. The pet, suit and bicycle methods below use
     * the same order.
     */
    public final PlanTier getUsedTypeForHelmet() {
        if (this.basic.getHelmet().getRewardStatus() == RewardStatus.USED) {
            return PlanTier.BASIC;
        }
        if (this.standard.getHelmet().getRewardStatus() == RewardStatus.USED) {
            return PlanTier.STANDARD;
        }
        if (this.premium.getHelmet().getRewardStatus() == RewardStatus.USED) {
            return PlanTier.PREMIUM;
        }
        return null;
    }

    public final PlanTier getUsedTypeForPet() {
        if (this.basic.getPet().getRewardStatus() == RewardStatus.USED) {
            return PlanTier.BASIC;
        }
        if (this.standard.getPet().getRewardStatus() == RewardStatus.USED) {
            return PlanTier.STANDARD;
        }
        if (this.premium.getPet().getRewardStatus() == RewardStatus.USED) {
            return PlanTier.PREMIUM;
        }
        return null;
    }

    public final PlanTier getUsedTypeForSuit() {
        if (this.basic.getSuit().getRewardStatus() == RewardStatus.USED) {
            return PlanTier.BASIC;
        }
        if (this.standard.getSuit().getRewardStatus() == RewardStatus.USED) {
            return PlanTier.STANDARD;
        }
        if (this.premium.getSuit().getRewardStatus() == RewardStatus.USED) {
            return PlanTier.PREMIUM;
        }
        return null;
    }

    public final PlanTier getUsedTypeForBicycle() {
        if (this.basic.getBicycle().getRewardStatus() == RewardStatus.USED) {
            return PlanTier.BASIC;
        }
        if (this.standard.getBicycle().getRewardStatus() == RewardStatus.USED) {
            return PlanTier.STANDARD;
        }
        if (this.premium.getBicycle().getRewardStatus() == RewardStatus.USED) {
            return PlanTier.PREMIUM;
        }
        return null;
    }

    /**
     * Lists twelve rewards tier by tier, basic to premium, and within each tier bicycle, helmet,
     * pet, suit. This differs from the helmet, suit, bicycle, pet order of RewardFactory ids, so a
     * list position is not such an id.
     */
    public final List<SingleReward> getAllRewards() {
        return CollectionsKt.listOf(new SingleReward[]{this.basic.getBicycle(), this.basic.getHelmet(), this.basic.getPet(), this.basic.getSuit(), this.standard.getBicycle(), this.standard.getHelmet(), this.standard.getPet(), this.standard.getSuit(), this.premium.getBicycle(), this.premium.getHelmet(), this.premium.getPet(), this.premium.getSuit()});
    }

    public final RewardsSet getStandard() {
        return this.standard;
    }

    /**
     * Gender is the only reassignable field and takes part in equals and hashCode, so setting it
     * changes both.
     */
    public final void setGender(Gender gender) {
        Intrinsics.checkNotNullParameter(gender, "<set-?>");
        this.gender = gender;
    }

    /**
     * Thresholds are cumulative: level 1 opens basic, 2 adds standard, 3 or more adds premium, and
     * below 1 nothing changes.
     */
    public final void unlockByLevel(int i) {
        if (i < 1) {
            return;
        }
        // Only LOCKED items move to UNLOCKED, so BOUGHT and USED items keep their state; unlike
        // withUnlockedLevel, nothing is locked here.
        RewardStatus rewardStatus = RewardStatus.LOCKED;
        if (this.basic.getHelmet().getRewardStatus() == rewardStatus) {
            this.basic.getHelmet().setRewardStatus(RewardStatus.UNLOCKED);
        }
        if (this.basic.getBicycle().getRewardStatus() == rewardStatus) {
            this.basic.getBicycle().setRewardStatus(RewardStatus.UNLOCKED);
        }
        if (this.basic.getPet().getRewardStatus() == rewardStatus) {
            this.basic.getPet().setRewardStatus(RewardStatus.UNLOCKED);
        }
        if (this.basic.getSuit().getRewardStatus() == rewardStatus) {
            this.basic.getSuit().setRewardStatus(RewardStatus.UNLOCKED);
        }
        if (i < 2) {
            return;
        }
        if (this.standard.getHelmet().getRewardStatus() == rewardStatus) {
            this.standard.getHelmet().setRewardStatus(RewardStatus.UNLOCKED);
        }
        if (this.standard.getBicycle().getRewardStatus() == rewardStatus) {
            this.standard.getBicycle().setRewardStatus(RewardStatus.UNLOCKED);
        }
        if (this.standard.getPet().getRewardStatus() == rewardStatus) {
            this.standard.getPet().setRewardStatus(RewardStatus.UNLOCKED);
        }
        if (this.standard.getSuit().getRewardStatus() == rewardStatus) {
            this.standard.getSuit().setRewardStatus(RewardStatus.UNLOCKED);
        }
        // For i = 2 the basic and standard blocks have run, and this return leaves premium items
        // as they were.
        if (i < 3) {
            return;
        }
        if (this.premium.getHelmet().getRewardStatus() == rewardStatus) {
            this.premium.getHelmet().setRewardStatus(RewardStatus.UNLOCKED);
        }
        if (this.premium.getBicycle().getRewardStatus() == rewardStatus) {
            this.premium.getBicycle().setRewardStatus(RewardStatus.UNLOCKED);
        }
        if (this.premium.getPet().getRewardStatus() == rewardStatus) {
            this.premium.getPet().setRewardStatus(RewardStatus.UNLOCKED);
        }
        if (this.premium.getSuit().getRewardStatus() == rewardStatus) {
            this.premium.getSuit().setRewardStatus(RewardStatus.UNLOCKED);
        }
    }

    /**
     * Same 31-based fold as RewardsSet over id, gender and the three sets; since it reaches each
     * reward's status, the value changes when any status is set.
     */
    public int hashCode() {
        int i = this.id * 31;
        Gender genderValue = this.gender;
        int premiumHash = 0;
        int hashCode = ((i + (genderValue != null ? genderValue.hashCode() : 0)) * 31) + (this.basic != null ? this.basic.hashCode() : 0);
        RewardsSet standardSet = this.standard;
        int hashCode2 = (hashCode * 31) + (standardSet != null ? standardSet.hashCode() : 0);
        RewardsSet premiumSet = this.premium;
        if (premiumSet != null) {
            premiumHash = premiumSet.hashCode();
        }
        return (hashCode2 * 31) + premiumHash;
    }

    public String toString() {
        return "UserRewardEntity(id=" + this.id + ", gender=" + this.gender + ", basic=" + this.basic + ", standard=" + this.standard + ", premium=" + this.premium + ")";
    }
}
