/*
 * Binds a rewards set to a layout holding two text views and four included single-reward bindings,
 * and passes one shared click listener and the set's plan tier to every child. Setters record
 * which inputs changed as bits in dirtyFlags and request a rebind. executeBindings then snapshots
 * and clears those bits, pushes only the affected values into the children and text views, and
 * flushes each child binding in the same pass. invalidateAll and hasPendingBindings also cover the
 * four children, so the parent and its includes are refreshed and queried as one unit.
 */
package com.cybenia.spottytime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.ui.mainScreen.rewards.PlanTier;
import com.cybenia.spottytime.ui.mainScreen.rewards.RewardListener;
import com.cybenia.spottytime.ui.mainScreen.rewards.RewardViews;
import com.cybenia.spottytime.ui.mainScreen.rewards.RewardsSet;
import com.cybenia.spottytime.ui.mainScreen.rewards.SingleReward;

public class ViewRewardsSetBindingImpl extends RewardsSetBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven binding slots: index 0 is the root layout, indices 1 and 2 are the text views, and
        // indices 3 to 6 are four includes of the same single-reward layout placed under the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
                new String[]{"view_single_reward", "view_single_reward", "view_single_reward", "view_single_reward"},
                new int[]{3, 4, 5, 6},
                new int[]{R.layout.view_single_reward, R.layout.view_single_reward, R.layout.view_single_reward, R.layout.view_single_reward});
        sViewsWithIds = null;
    }

    private final ConstraintLayout rootLayout;
    /**
     * Bit 0x40 is a full invalidate, 0x10 a new rewardsSet, 0x20 a new listener, and 0x1 to 0x8 a
     * change reported by one of the four children; the starting -1 is replaced by 0x40 when the
     * constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;

    public ViewRewardsSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ViewRewardsSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (com.cybenia.spottytime.databinding.ViewSingleRewardBinding) bindings[5]
                , (com.cybenia.spottytime.databinding.ViewSingleRewardBinding) bindings[3]
                , (com.cybenia.spottytime.databinding.ViewSingleRewardBinding) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (com.cybenia.spottytime.databinding.ViewSingleRewardBinding) bindings[4]
                , (android.widget.TextView) bindings[1]
        );

        // Registers each include as a child of this binding, so its rebind requests are routed
        // through this parent.
        setContainedBinding(secondReward);
        setContainedBinding(firstReward);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setContainedBinding(thirdReward);

        descriptionText.setTag(null);

        setContainedBinding(fourthReward);

        planText.setTag(null);

        setRootTag(root);

        // Runs only after every field is assigned, since invalidateAll calls into all four child
        // bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Assigns rather than ORs; 0x40 alone matches both masks in executeBindings (0x50 and
            // 0x60), so a full pass rebinds everything.
            dirtyFlags = 0x40L;
        }
        // The children are invalidated too, so their own views refresh in the same pass.
        firstReward.invalidateAll();
        fourthReward.invalidateAll();
        secondReward.invalidateAll();
        thirdReward.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work is reported if this binding or any child has unflushed changes,
            // stopping at the first one found.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (firstReward.hasPendingBindings()) {
            return true;
        }
        if (fourthReward.hasPendingBindings()) {
            return true;
        }
        if (secondReward.hasPendingBindings()) {
            return true;
        }
        if (thirdReward.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 3 are the four child bindings; any other id returns false, so no
        // rebind is requested.
        switch (localFieldId) {
            case 0:
                return onRewardOneChanged((ViewSingleRewardBinding) object, fieldId);
            case 1:
                return onRewardTwoChanged((ViewSingleRewardBinding) object, fieldId);
            case 2:
                return onRewardThreeChanged((ViewSingleRewardBinding) object, fieldId);
            case 3:
                return onRewardFourChanged((ViewSingleRewardBinding) object, fieldId);
        }
        return false;
    }

    private boolean onRewardOneChanged(ViewSingleRewardBinding RewardOne, int fieldId) {
        // Only fieldId 0 counts as a change; returning true tells the base class to schedule a
        // rebind once the bit is set.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onRewardTwoChanged(ViewSingleRewardBinding RewardTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onRewardFourChanged(ViewSingleRewardBinding RewardFour, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onRewardThreeChanged(ViewSingleRewardBinding RewardThree, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock means a setter that runs during binding leaves
            // fresh bits for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        RewardListener listener = this.rewardListener;

        PlanTier currentPlan = null;
        SingleReward rewardOne = null;
        SingleReward rewardFour = null;

        SingleReward rewardThree = null;
        java.lang.String currentPlanString = null;
        SingleReward rewardTwo = null;
        RewardsSet rewardsSet = this.rewardsSet;

        // Example: after setRewardsItem alone the flags are 0x10, so 0x10 & 0x60 is 0 and the
        // listener is not pushed again, while 0x10 & 0x50 is 0x10 and the reward values are.
        long dirtyFlagsListener = dirtyFlags & 0x60L;

        long dirtyFlagsRewardsSet = dirtyFlags & 0x50L;
        if (dirtyFlagsRewardsSet != 0) {
            // With a null rewardsSet every reward and the plan stay null, so the children receive
            // nulls and planText is given null text.
            if (rewardsSet != null) {

                rewardOne = rewardsSet.getHelmet();
                currentPlan = rewardsSet.getTitle();
                rewardFour = rewardsSet.getPet();
                rewardThree = rewardsSet.getBicycle();
                rewardTwo = rewardsSet.getSuit();
            }
            // A missing tier leaves currentPlanString null instead of calling toString on null.
            if (currentPlan != null) {

                currentPlanString = currentPlan.toString();
            }
        }
        if (dirtyFlagsListener != 0) {

            secondReward.setRewardListener(listener);

            firstReward.setRewardListener(listener);

            thirdReward.setRewardListener(listener);

            fourthReward.setRewardListener(listener);
        }
        // All four children get the same plan tier, each paired with a different reward from the
        // set.
        if (dirtyFlagsRewardsSet != 0) {

            secondReward.setSingleReward(rewardTwo);

            secondReward.setPlanTier(currentPlan);
            firstReward.setSingleReward(rewardOne);

            firstReward.setPlanTier(currentPlan);
            thirdReward.setSingleReward(rewardThree);

            thirdReward.setPlanTier(currentPlan);

            // The subtitle adapter receives the whole set, null included.
            RewardViews.bindSubtitle(descriptionText, rewardsSet);

            fourthReward.setSingleReward(rewardFour);

            fourthReward.setPlanTier(currentPlan);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(planText, currentPlanString);
        }
        // Flushes each child now, so its views reflect the values just set within this pass.
        executeBindingsOn(firstReward);
        executeBindingsOn(fourthReward);
        executeBindingsOn(secondReward);
        executeBindingsOn(thirdReward);
    }


    @Override
    public void setRewardsItem(RewardsSet RewardsSet) {
        this.rewardsSet = RewardsSet;
        synchronized (this) {
            // Marks the set as changed so the next executeBindings takes the 0x50 branch;
            // observers are told of property id 26.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setGenderListener(RewardListener RewardListener) {
        this.rewardListener = RewardListener;
        synchronized (this) {
            // Bit 0x20 selects only the listener branch and leaves the reward and text bindings
            // untouched.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

}
