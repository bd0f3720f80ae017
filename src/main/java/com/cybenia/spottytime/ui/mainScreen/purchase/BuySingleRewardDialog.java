/*
 * Shows a confirmation dialog for buying one SingleReward under a given PlanTier. The Companion
 * factory fills in the reward, the tier and a RewardsViewModel before the dialog is shown.
 * onCreateView hands the reward, the tier and the dialog itself to the layout binding.
 * openSettings asks the view model to buy the reward and then closes the dialog, while
 * dismissDialog only closes it.
 */
package com.cybenia.spottytime.ui.mainScreen.purchase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;

import com.cybenia.spottytime.databinding.FragmentBuySingleRewardConfirmationBinding;
import com.cybenia.spottytime.ui.dialogs.BaseDialogFragment;
import com.cybenia.spottytime.ui.dialogs.PermissionDialogActions;
import com.cybenia.spottytime.ui.mainScreen.rewards.PlanTier;
import com.cybenia.spottytime.ui.mainScreen.rewards.RewardsViewModel;
import com.cybenia.spottytime.ui.mainScreen.rewards.SingleReward;

import java.util.HashMap;

public final class BuySingleRewardDialog extends BaseDialogFragment implements PermissionDialogActions {
    public static final Companion Companion = new Companion();
    private HashMap viewCache;
    private SingleReward singleReward;
    /**
     * Tier handed to the binding as the header model and passed to buySingleReward alongside the
     * reward.
     */
    private PlanTier rewardTitle;
    private RewardsViewModel rewardsViewModel;
    private FragmentBuySingleRewardConfirmationBinding binding;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Use this instead of the bare constructor, because onCreateView and openSettings read the
         * three fields it sets; any argument left null stays null in those fields.
         */
        public final BuySingleRewardDialog create(SingleReward singleReward, RewardsViewModel rewardsViewModel, PlanTier rewardTitle) {
            BuySingleRewardDialog buySingleRewardDialog= new BuySingleRewardDialog();
            buySingleRewardDialog.setRewardsViewModel(rewardsViewModel);
            buySingleRewardDialog.setSingleReward(singleReward);
            buySingleRewardDialog.setRewardTitle(rewardTitle);
            return buySingleRewardDialog;
        }
    }

    private final void setSingleReward(SingleReward singleReward) {
        this.singleReward=singleReward;
    }

    private final void setRewardTitle(PlanTier renewRewardTitle) {
        this.rewardTitle=renewRewardTitle;
    }

    private final void setRewardsViewModel(RewardsViewModel rewardsViewModel) {
        this.rewardsViewModel=rewardsViewModel;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base class has torn down the view, so the cache is emptied last.
        this.clearViewCache();
    }

    @Override
    public void clearViewCache() {
        if(this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without the container, so the root is not attached to a parent here and the
        // dialog framework places it.
        FragmentBuySingleRewardConfirmationBinding inflated = FragmentBuySingleRewardConfirmationBinding.inflate(inflater);
        this.binding = inflated;
        FragmentBuySingleRewardConfirmationBinding current = this.binding;
        // Each setter re-reads this.binding, so the reward, the tier and this dialog all reach the
        // binding that was just stored.
        current.setMainScreenModel(this.singleReward);
        current = this.binding;
        current.setHeaderModel(this.rewardTitle);
        current=this.binding;
        current.setDialogModel(this);
        View root = current.getRoot();
        return root;
    }

    @Override
    public void openSettings() {
        SingleReward reward = this.singleReward;
        // With no reward set, no purchase is requested, but the dialog still closes below.
        if (reward != null) {
            this.rewardsViewModel.buySingleReward(reward,this.rewardTitle);
        }
        // Closes the dialog with a back press whether or not a purchase was requested.
        ComponentActivity activity = this.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }

    }

    @Override
    public void dismissDialog() {
        // Closes the dialog without buying; does nothing if the fragment is no longer attached to
        // an activity.
        ComponentActivity activity = this.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }

    }
}
