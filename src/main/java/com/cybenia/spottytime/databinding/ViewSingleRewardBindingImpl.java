/*
 * Binds one reward to a cell that shows an icon, a type label, a divider, a background reflecting
 * the reward status and an included lock-status label. Setters store the reward, plan tier or
 * listener, set a pending bit and request a rebind. executeBindings consumes those bits, rewrites
 * the views only when the reward or a full invalidate is pending, and then flushes the included
 * label binding. A click on the cell goes through a PositionClickListener back to onItemClick,
 * which hands the current reward and plan tier to the listener.
 */
package com.cybenia.spottytime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.listener.PositionClickListener;
import com.cybenia.spottytime.ui.base.ViewBindingsKt;
import com.cybenia.spottytime.ui.mainScreen.rewards.ItemType;
import com.cybenia.spottytime.ui.mainScreen.rewards.PlanTier;
import com.cybenia.spottytime.ui.mainScreen.rewards.RewardListener;
import com.cybenia.spottytime.ui.mainScreen.rewards.RewardStatus;
import com.cybenia.spottytime.ui.mainScreen.rewards.RewardViews;
import com.cybenia.spottytime.ui.mainScreen.rewards.SingleReward;

/**
 * The type Reward item binding.
 */
public class ViewSingleRewardBindingImpl extends ViewSingleRewardBinding implements
        PositionClickListener.OnItemClickListener {

    /**
     * The Includes.
     */
    private static final ViewDataBinding.IncludedLayouts includes =
            new ViewDataBinding.IncludedLayouts(5);
    /**
     * The Views with ids.
     */
    private static final SparseIntArray viewsWithIds = null;
    /**
     * The Pending flags.
     */
    private long pendingFlags = -1;
    /**
     * The Root layout.
     */
    private final ConstraintLayout rootLayout;
    /**
     * The Icon.
     */
    private final android.widget.ImageView icon;
    /**
     * The Label.
     */
    private final android.widget.TextView label;
    /**
     * The Divider.
     */
    private final android.view.View divider;
    /**
     * The Click listener.
     */
    private final android.view.View.OnClickListener clickListener;

    static {
        // The label include sits under the root and lands at index 4, which the constructor casts
        // to ViewRewardLabelBinding.
        includes.setIncludes(0, new String[] {"view_reward_label"}, new
                int[] {4}, new int[] {R.layout.view_reward_label});

    }

    public ViewSingleRewardBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Maps five slots: 0 root, 1 icon, 2 label, 3 divider, and 4 the included label binding,
        // matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes,
                viewsWithIds));
    }

    private ViewSingleRewardBindingImpl(
            final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // One local field id, 0, is reserved for the included label binding handled in
        // onFieldChange.
        super(bindingComponent, root, 1
                , (ViewRewardLabelBinding) bindings[4]);
        // Makes the label binding a child of this one, so its rebind requests pass through this
        // binding.
        setContainedBinding(lockStatus);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.label = (TextView) bindings[2];
        this.label.setTag(null);
        this.divider = (View) bindings[3];
        this.divider.setTag(null);
        setRootTag(root);
        // Callback id 1 comes back as the first argument of onItemClick, which does not inspect
        // it.
        this.clickListener = new PositionClickListener(this, 1);
        // Must come after every view field is set, because the first rebind writes to all of them.
        invalidateAll();
    }

    private boolean onChangeLabel(final ViewRewardLabelBinding object, final int fieldId) {
        // Bit 0x1 records a change in the label binding; only fieldId 0 counts, and returning true
        // asks the base class for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        if (lockStatus.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-invalidate bit: 0x10 & 0x12 is nonzero, so the reward views
            // refresh, and it also attaches the click listener.
            pendingFlags = 0x10;
        }
        lockStatus.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLabel((ViewRewardLabelBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onItemClick(final int adapterPosition, final View view) {
        // Each field is read once into a local, so the null check and the call use the same
        // listener reference.
        final RewardListener clickHandler = this.rewardListener;
        final SingleReward rewardViewModel = this.singleReward;
        final PlanTier rewardItem = this.planTier;

        if ((clickHandler != null ? true : false)) {
            // The reward and tier are passed as stored and may be null; with a null listener a
            // click does nothing.
            clickHandler.onRewardClicked(rewardViewModel, rewardItem);
        }
    }

    @Override
    public void setPlanTier(
            final PlanTier rewardItem) {
        this.planTier = rewardItem;
        synchronized (this) {
            // Bit 0x4 has no branch in executeBindings; the tier is read only when the cell is
            // clicked.
            pendingFlags |= 0x4;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setRewardListener(
            final RewardListener clickHandler) {
        this.rewardListener = clickHandler;
        synchronized (this) {
            // Bit 0x8 likewise has no branch; the listener is read only at click time, so this
            // rebind changes no views.
            pendingFlags |= 0x8;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setSingleReward(
            final SingleReward rewardViewModel) {
        this.singleReward = rewardViewModel;
        synchronized (this) {
            // Bit 0x2 lies inside mask 0x12, so a new reward rewrites the icon, label, divider,
            // background and lock label.
            pendingFlags |= 0x2;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set by a setter during binding survive
            // for the next pass.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        final SingleReward rewardViewModel = this.singleReward;
        java.lang.String rewardViewModelRewardTypeToString = null;
        RewardStatus rewardViewModelStatus = null;
        int rewardViewModelCost = 0;
        int drawableValue = 0;
        int goneIfLockedView = 0;
        int visibleIfLockedView = 0;

        if ((dirtyFlags & 0x12) != 0) {

            // With a null reward the views get a null status, cost 0, drawable 0 and null label
            // text.
            if (rewardViewModel != null) {
                // read rewardViewModel.rewardType
                final ItemType rewardViewModelRewardType =
                        rewardViewModel.getRewardType();
                // read rewardViewModel.status
                rewardViewModelStatus = rewardViewModel.getRewardStatus();
                // read rewardViewModel.drawable
                drawableValue = rewardViewModel.getDrawableName();
                // read rewardViewModel.cost
                rewardViewModelCost = rewardViewModel.getCost();


                // A null reward type leaves the label text null instead of calling toString on
                // null.
                if (rewardViewModelRewardType != null) {
                    // read rewardViewModel.rewardType.toString()
                    rewardViewModelRewardTypeToString = rewardViewModelRewardType.toString();
                }
            }


            // Example: status LOCKED gives label GONE and divider VISIBLE; any other status, null
            // included, gives label VISIBLE and divider GONE.
            final boolean rewardViewModelStatusLocked =
                    (rewardViewModelStatus == RewardStatus.LOCKED);
            if ((dirtyFlags & 0x12) != 0) {
                if (rewardViewModelStatusLocked) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                }
            }
            // locked ? View.GONE : View.VISIBLE
            goneIfLockedView = (rewardViewModelStatusLocked) ? (View.GONE) :
                    (View.VISIBLE);
            // locked ? View.VISIBLE : View.GONE
            visibleIfLockedView = (rewardViewModelStatusLocked)
                    ? (View.VISIBLE) :
                    (View.GONE);
        }
        if ((dirtyFlags & 0x12) != 0) {
            // The label binding gets the status and cost here and is flushed at the end of this
            // method, so its views update in the same pass.
            this.lockStatus.setLockState(rewardViewModelStatus);
            this.lockStatus.setLockCount(rewardViewModelCost);
            // Both adapters get the raw values, including a null status and drawable 0 when no
            // reward is set.
            RewardViews.applyStateBackground(this.rootLayout, rewardViewModelStatus);
            ViewBindingsKt.setImageRes(this.icon, drawableValue);
            TextViewBindingAdapter.setText(this.label, rewardViewModelRewardTypeToString);
            this.label.setVisibility(goneIfLockedView);
            this.divider.setVisibility(visibleIfLockedView);
        }
        // Attached only on a full invalidate, since the listener object never changes after
        // construction.
        if ((dirtyFlags & 0x10) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        // Runs on every pass, even when no bit here was set, so pending label changes are always
        // flushed.
        ViewDataBinding.executeBindingsOn(lockStatus);
    }
}
