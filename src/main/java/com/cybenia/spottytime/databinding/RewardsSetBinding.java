/*
 * Binding base for a layout with two text views and four nested single-reward bindings, plus two
 * bindable variables: a reward set and a reward listener. The concrete binding passes the views to
 * the constructor, which maps them to fields by position. It also implements the two abstract
 * setters through which the bindable variables get their values.
 */
package com.cybenia.spottytime.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.ui.mainScreen.rewards.RewardListener;
import com.cybenia.spottytime.ui.mainScreen.rewards.RewardsSet;

public abstract class RewardsSetBinding extends ViewDataBinding {

    @NonNull
    public final ViewSingleRewardBinding thirdReward;

    @NonNull
    public final TextView planText;

    @NonNull
    public final ViewSingleRewardBinding secondReward;

    @NonNull
    public final ViewSingleRewardBinding firstReward;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ViewSingleRewardBinding fourthReward;

    /**
     * No getter is declared in this class for either bindable field.
     */
    @Bindable
    protected RewardsSet rewardsSet;

    @Bindable
    protected RewardListener rewardListener;

    protected RewardsSetBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ViewSingleRewardBinding rewardsSetOne,
            ViewSingleRewardBinding rewardsSetTwo,
            ViewSingleRewardBinding rewardsSetThree,
            TextView titleText,
            ViewSingleRewardBinding tooltipItem,
            TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        // Argument names don't follow field order: rewardsSetOne becomes thirdReward,
        // rewardsSetTwo becomes firstReward, rewardsSetThree becomes fourthReward and tooltipItem
        // becomes secondReward. Bindings must be passed in this positional order.
        this.thirdReward = rewardsSetOne;
        this.firstReward = rewardsSetTwo;
        this.fourthReward = rewardsSetThree;
        this.planText = titleText;
        this.secondReward = tooltipItem;
        this.descriptionText = subtitleText;
    }

    /**
     * Both setters accept null; ViewRewardsGalleryBindingImpl passes null reward sets when there is no
     * page state.
     */
    public abstract void setGenderListener(@Nullable RewardListener genderListener);

    /**
     * Declared abstract, so every concrete binding must implement it alongside setGenderListener.
     */
    public abstract void setRewardsItem(@Nullable RewardsSet rewardsItem);

}
