/*
 * Groups the four rewards of one plan tier (helmet, suit, bicycle and pet) under the PlanTier that
 * names it. The references are final, but the SingleReward objects are mutable and shared with
 * whoever else holds them. equals, hashCode and toString are value based over all five fields.
 */
package com.cybenia.spottytime.ui.mainScreen.rewards;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class RewardsSet implements Serializable {
    private final PlanTier title;
    private final SingleReward helmet;
    private final SingleReward suit;
    private final SingleReward bicycle;
    private final SingleReward pet;

    /**
     * Rejects a null for any argument, so a set built here always has a title and all four
     * rewards.
     */
    public RewardsSet(PlanTier title, SingleReward helmet, SingleReward suit, SingleReward bicycle, SingleReward pet) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(helmet, "helmet");
        Intrinsics.checkNotNullParameter(suit, "suit");
        Intrinsics.checkNotNullParameter(bicycle, "bicycle");
        Intrinsics.checkNotNullParameter(pet, "pet");
        this.title = title;
        this.helmet = helmet;
        this.suit = suit;
        this.bicycle = bicycle;
        this.pet = pet;
    }

    public final SingleReward getBicycle() {
        return this.bicycle;
    }

    public final SingleReward getHelmet() {
        return this.helmet;
    }

    public final SingleReward getPet() {
        return this.pet;
    }

    public final SingleReward getSuit() {
        return this.suit;
    }

    public final PlanTier getTitle() {
        return this.title;
    }

    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof RewardsSet) {
                RewardsSet rewardsSet = (RewardsSet) object;
                // Rewards are compared with their own equals, which covers status and time of
                // buying, so two sets match only when every reward is in the same state.
                if (Intrinsics.areEqual(this.title, rewardsSet.title) && Intrinsics.areEqual(this.helmet, rewardsSet.helmet) && Intrinsics.areEqual(this.suit, rewardsSet.suit) && Intrinsics.areEqual(this.bicycle, rewardsSet.bicycle) && Intrinsics.areEqual(this.pet, rewardsSet.pet)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        PlanTier planTier = this.title;
        int petHash = 0;
        // Folds the hashes as (((title * 31 + helmet) * 31 + suit) * 31 + bicycle) * 31 + pet,
        // with 0 for null. Because a reward's hash includes its status, this value changes
        // whenever a contained reward's status is set.
        int hashCode = ((planTier != null ? planTier.hashCode() : 0) * 31) + (this.helmet != null ? this.helmet.hashCode() : 0);
        SingleReward suitReward = this.suit;
        int suitHash = suitReward != null ? suitReward.hashCode() : 0;
        SingleReward bicycleReward = this.bicycle;
        int bicycleHash = bicycleReward != null ? bicycleReward.hashCode() : 0;
        SingleReward petReward = this.pet;
        if (petReward != null) {
            petHash = petReward.hashCode();
        }
        return (((((hashCode * 31) + suitHash) * 31) + bicycleHash) * 31) + petHash;
    }

    public String toString() {
        return "RewardsSet(title=" + this.title + ", helmet=" + this.helmet + ", suit=" + this.suit + ", bicycle=" + this.bicycle + ", pet=" + this.pet + ")";
    }
}
