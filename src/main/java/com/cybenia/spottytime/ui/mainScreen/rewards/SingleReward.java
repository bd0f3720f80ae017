package com.cybenia.spottytime.ui.mainScreen.rewards;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A single reward item.
 * Some properties are changeable, ex. {@link SingleReward#rewardStatus}.
 */
public final class SingleReward implements Serializable {

    /**
     * Number of the reward.
     */
    private final int id;

    /**
     * Type of the current reward. Can be
     * <ul>
     * <li>{@link ItemType#PET}</li>
     * <li>{@link ItemType#BICYCLE}</li>
     * <li>{@link ItemType#SUIT}</li>
     * <li>{@link ItemType#HELMET}</li>
     * </ul>
     */
    private final ItemType rewardType;

    /**
     * Drawable resource id of the reward.
     */
    private int drawableName;

    /**
     * Drawable resource id used in the popup.
     */
    private int drawableNamePopup;

    /**
     * Current Status of the reward. Possible values:
     * <ul>
     * <li>{@link RewardStatus#LOCKED}</li>
     * <li>{@link RewardStatus#UNLOCKED}</li>
     * <li>{@link RewardStatus#BOUGHT}</li>
     * <li>{@link RewardStatus#USED}</li>
     * </ul>
     */
    private RewardStatus rewardStatus;

    /**
     * Reward cost.
     */
    private final int cost;

    /**
     * Time of buying, in milliseconds.
     */
    private long timeOfBuying;

    /**
     * @param id                  - {@link SingleReward#id}.
     * @param rewardType          - {@link SingleReward#rewardType}.
     * @param drawableName        - {@link SingleReward#drawableName}.
     * @param drawableNamePopup   - {@link SingleReward#drawableNamePopup}.
     * @param rewardStatus        - {@link SingleReward#rewardStatus}.
     * @param cost                - {@link SingleReward#cost}.
     * @param timeOfBuying        - {@link SingleReward#timeOfBuying}.
     */
    public SingleReward(int id, ItemType rewardType, int drawableName, int drawableNamePopup,
                        RewardStatus rewardStatus, int cost, long timeOfBuying) {
        // rewardType and rewardStatus must be non-null. The int and long fields take any value.
        Intrinsics.checkNotNullParameter(rewardType, "rewardType");
        Intrinsics.checkNotNullParameter(rewardStatus, "rewardStatus");
        this.id = id;
        this.rewardType = rewardType;
        this.drawableName = drawableName;
        this.drawableNamePopup = drawableNamePopup;
        this.rewardStatus = rewardStatus;
        this.cost = cost;
        this.timeOfBuying = timeOfBuying;
    }

    /**
     * Defaults constructor: when bit 64 of defaultsMask is set, timeOfBuying becomes 0 and the
     * passed value is ignored. The marker is unused.
     */
    public /* synthetic */ SingleReward(int id, ItemType rewardType, int drawableName, int drawableNamePopup, RewardStatus rewardStatus, int cost, long timeOfBuying, int defaultsMask, DefaultConstructorMarker marker) {
        this(id, rewardType, drawableName, drawableNamePopup, rewardStatus, cost, (defaultsMask & 64) != 0 ? 0 : timeOfBuying);
    }

    public final int getCost() {
        return this.cost;
    }

    public final int getDrawableName() {
        return this.drawableName;
    }

    public final int getDrawableNamePopup() {
        return this.drawableNamePopup;
    }

    public final int getId() {
        return this.id;
    }

    public final RewardStatus getRewardStatus() {
        return this.rewardStatus;
    }

    public final ItemType getRewardType() {
        return this.rewardType;
    }

    public final long getTimeOfBuying() {
        return this.timeOfBuying;
    }

    public final void setDrawableName(int drawableName) {
        this.drawableName = drawableName;
    }

    public final void setDrawableNamePopup(int drawableNamePopup) {
        this.drawableNamePopup = drawableNamePopup;
    }

    /**
     * A null status throws here, keeping rewardStatus non-null after construction.
     */
    public final void setRewardStatus(RewardStatus rewardStatus) {
        Intrinsics.checkNotNullParameter(rewardStatus, "<set-?>");
        this.rewardStatus = rewardStatus;
    }

    public final void setTimeOfBuying(long timeOfBuying) {
        this.timeOfBuying = timeOfBuying;
    }

    /**
     * Compares all seven fields, including the mutable status, drawables and timeOfBuying.
     */
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof SingleReward) {
                SingleReward singleReward = (SingleReward) object;
                if (this.id == singleReward.id && Intrinsics.areEqual(this.rewardType, singleReward.rewardType) && this.drawableName == singleReward.drawableName && this.drawableNamePopup == singleReward.drawableNamePopup && Intrinsics.areEqual(this.rewardStatus, singleReward.rewardStatus) && this.cost == singleReward.cost && this.timeOfBuying == singleReward.timeOfBuying) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Uses the same fields as equals, so a reward's hash changes when its status or timeOfBuying
     * changes.
     */
    public int hashCode() {
        int i = this.id * 31;
        ItemType itemType = this.rewardType;
        int hashCode = itemType != null ? itemType.hashCode() : 0;
        RewardStatus status = this.rewardStatus;
        return ((((((((((i + hashCode) * 31) + this.drawableName) * 31) + this.drawableNamePopup) * 31) + (status != null ? status.hashCode() : 0)) * 31) + this.cost) * 31) + Long.hashCode(this.timeOfBuying);
    }

    public String toString() {
        return "SingleReward(id=" + this.id + ", rewardType=" + this.rewardType + ", drawableName=" + this.drawableName + ", drawableNamePopup=" + this.drawableNamePopup + ", rewardStatus=" + this.rewardStatus + ", cost=" + this.cost + ", timeOfBuying=" + this.timeOfBuying + ")";
    }
}
