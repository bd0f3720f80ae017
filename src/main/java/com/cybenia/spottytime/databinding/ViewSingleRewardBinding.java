/*
 * Defines the contract for one reward cell: it exposes the included lock-status label binding and
 * holds the reward, plan tier and click listener, which a concrete subclass stores through the
 * three abstract setters and reads when binding views or handling clicks.
 */
package com.cybenia.spottytime.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.ui.mainScreen.rewards.PlanTier;
import com.cybenia.spottytime.ui.mainScreen.rewards.RewardListener;
import com.cybenia.spottytime.ui.mainScreen.rewards.SingleReward;

public abstract class ViewSingleRewardBinding extends ViewDataBinding {

    /**
     * Assigned once in the constructor from the caller's mapped include.
     */
    public final ViewRewardLabelBinding lockStatus;
    protected SingleReward singleReward;
    protected PlanTier planTier;
    protected RewardListener rewardListener;

    protected ViewSingleRewardBinding(Object bindingComponent, View root, int localFieldCount
            , ViewRewardLabelBinding lockStatus
    ) {
        super(bindingComponent, root, localFieldCount);
        this.lockStatus = lockStatus;
    }

    public abstract void setSingleReward(SingleReward SingleReward);

    public abstract void setPlanTier(PlanTier PlanTier);

    public abstract void setRewardListener(RewardListener RewardListener);

}
