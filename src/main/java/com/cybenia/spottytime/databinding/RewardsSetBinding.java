package com.cybenia.spottytime.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.ui.mainScreen.rewards.RewardListener;
import com.cybenia.spottytime.ui.mainScreen.rewards.RewardsSet;

/**
 * Base binding for a reward-set include that shows a RewardsSet and forwards gender choices to a
 * RewardListener.
 */
public abstract class RewardsSetBinding extends ViewDataBinding {

    @NonNull
    public final RewardItemLayoutBase rewardsSetOne;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RewardItemLayoutBase tooltipItem;

    @NonNull
    public final RewardItemLayoutBase rewardsSetTwo;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final RewardItemLayoutBase rewardsSetThree;

    @Bindable
    protected RewardsSet mRewardsItem;

    @Bindable
    protected RewardListener mGenderListener;

    /**
     * The parameter order differs from the field order: the three sets come first, then title,
     * tooltipItem and subtitle. Callers must pass arguments by position.
     */
    protected RewardsSetBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            RewardItemLayoutBase rewardsSetOne,
            RewardItemLayoutBase rewardsSetTwo,
            RewardItemLayoutBase rewardsSetThree,
            TextView titleText,
            RewardItemLayoutBase tooltipItem,
            TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rewardsSetOne = rewardsSetOne;
        this.rewardsSetTwo = rewardsSetTwo;
        this.rewardsSetThree = rewardsSetThree;
        this.titleText = titleText;
        this.tooltipItem = tooltipItem;
        this.subtitleText = subtitleText;
    }

    /**
     * Both setters accept null; RewardsTooltipBinding passes null reward sets when there is no
     * page state.
     */
    public abstract void setGenderListener(@Nullable RewardListener genderListener);

    public abstract void setRewardsItem(@Nullable RewardsSet rewardsItem);

}
