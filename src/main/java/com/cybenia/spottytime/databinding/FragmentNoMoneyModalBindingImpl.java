/*
 * Binds the no-money modal. It sets the cost and reward-type text from a SingleReward, picks the
 * title, subtitle and action strings by the limited flag, prices the ribbon through
 * RewardViews.bindPrice, and routes four click ids to a PermissionDialogActions. Each setter
 * stores its variable, ORs in one dirty bit (0x1 dialog handler, 0x2 view model, 0x4 click
 * handler, 0x8 limited) and requests a rebind; invalidateAll sets 0x10. executeBindings takes and
 * clears the bits under the lock, derives all values first, and then writes only the views whose
 * bit groups are dirty.
 */
package com.cybenia.spottytime.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.listener.PositionClickListener;
import com.cybenia.spottytime.ui.customViews.constraintCardView.CardView;
import com.cybenia.spottytime.ui.dialogs.PermissionDialogActions;
import com.cybenia.spottytime.ui.mainScreen.rewards.ItemType;
import com.cybenia.spottytime.ui.mainScreen.rewards.PlanTier;
import com.cybenia.spottytime.ui.mainScreen.rewards.RewardViews;
import com.cybenia.spottytime.ui.mainScreen.rewards.SingleReward;

public class FragmentNoMoneyModalBindingImpl extends FragmentNoMoneyModalBinding implements PositionClickListener.OnItemClickListener {

    /**
     * There are no included layouts. viewsWithIds assigns slots 9 to 14, leaving 0 to 8 for the
     * root and the eight views touched by bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener closeClickListener;
    @Nullable
    private final View.OnClickListener rootClickListener;
    @Nullable
    private final View.OnClickListener titleClickListener;
    @Nullable
    private final View.OnClickListener buyClickListener;
    /**
     * -1 means pending until the constructor's invalidateAll replaces the value with 0x10.
     */
    private long dirtyFlags = -1L;
    
    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.card, 9);
        viewsWithIds.put(R.id.header, 10);
        viewsWithIds.put(R.id.bot_of_header, 11);
        viewsWithIds.put(R.id.padding, 12);
        viewsWithIds.put(R.id.descriptionBg, 13);
        viewsWithIds.put(R.id.costTitle, 14);
    }
    
    public FragmentNoMoneyModalBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Fifteen slots: the root, eight bound views, and the six ids listed in viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, FragmentNoMoneyModalBindingImpl.includes, FragmentNoMoneyModalBindingImpl.viewsWithIds));
    }
    
    private FragmentNoMoneyModalBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // Slots are passed in the base constructor's parameter order; for example, slot 1 becomes
        // titleText and slot 8 becomes confirmButton.
        super(bindingComponent, root, 0, (View) array[11], (CardView) array[9], (ImageView) array[2], (TextView) array[5], (TextView) array[14], (View) array[13], (View) array[10], (TextView) array[3], (Button) array[8], (TextView) array[7], (View) array[12], (TextView) array[4], (TextView) array[6], (TextView) array[1]);
        this.closeIcon.setTag((Object)null);
        this.costText.setTag((Object)null);
        this.descriptionText.setTag((Object)null);
        this.rootLayout = (ConstraintLayout)array[0];
        this.rootLayout.setTag((Object)null);
        this.confirmButton.setTag((Object)null);
        this.actionText.setTag((Object)null);
        this.ribbonText.setTag((Object)null);
        this.subtitleText.setTag((Object)null);
        this.titleText.setTag((Object)null);
        this.setRootTag(root);
        // These ids must match the branches in onItemClick: confirm button 4, close icon 2, action
        // text 3, root 1.
        this.buyClickListener = new PositionClickListener(this, 4);
        this.closeClickListener = new PositionClickListener(this, 2);
        this.titleClickListener = new PositionClickListener(this, 3);
        this.rootClickListener = new PositionClickListener(this, 1);
        this.invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including 0x1 from setDialogHandler, which no view update tests.
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x10; every test in executeBindings includes that bit, so
            // all views are rewritten.
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // With zero observed fields, no field change can dirty this binding.
        return false;
    }
    
    @Override
    public final void onItemClick(final int n, final View view) {
        // Id 3 (action text) opens settings, while ids 1, 2 and 4 (root, close icon, confirm
        // button) dismiss the dialog, and other ids do nothing. Each branch skips the call when no
        // handler is set.
        if (n != 1) {
            if (n == 2) {
                final PermissionDialogActions dialogHandler = this.dialogHandler;
                if (dialogHandler != null) {
                    dialogHandler.dismissDialog();
                }
                return;
            }
            if (n == 3) {
                final PermissionDialogActions dialogHandler2 = this.dialogHandler;
                if (dialogHandler2 != null) {
                    dialogHandler2.openSettings();
                }
                return;
            }
            if (n != 4) {
                return;
            }
            final PermissionDialogActions dialogHandler3 = this.dialogHandler;
            if (dialogHandler3 != null) {
                dialogHandler3.dismissDialog();
            }
            return;
        }
        else {
            final PermissionDialogActions dialogHandler4 = this.dialogHandler;
            if (dialogHandler4 != null) {
                dialogHandler4.dismissDialog();
            }
        }
    }
    
    @Override
    public void setLimited(@Nullable final Boolean limited) {
        this.limited = limited;
        synchronized (this) {
            // Bit 0x8 falls in the 0x18 group, which chooses the title, subtitle and action
            // strings again.
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(10);
        super.requestRebind();
    }
    
    @Override
    public void setDialogHandler(@Nullable final PermissionDialogActions dialogHandler) {
        this.dialogHandler = dialogHandler;
        synchronized (this) {
            // Bit 0x1 triggers no view update, because clicks read dialogHandler directly.
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(16);
        super.requestRebind();
    }
    
    @Override
    public void setClickHandler(@Nullable final PlanTier clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            // Bit 0x4 falls only in the 0x16 group, so a new click handler runs bindPrice on the
            // ribbon again.
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(28);
        super.requestRebind();
    }
    
    @Override
    public void setViewModel(@Nullable final SingleReward viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 belongs to both the 0x12 and 0x16 groups, so it updates the cost and
            // description text and the ribbon price.
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(33);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // cost stays 0 when no reward is set, so the cost text then shows "0".
        int cost = 0;
        final SingleReward singleReward = this.viewModel;
        final PlanTier clickHandler = this.clickHandler;
        final Boolean limited = this.limited;
        String value = null;
        String costValue;
        String rewardTypeText;
        // Since 0x12 lies inside 0x16, this branch runs exactly when bit 0x2 or 0x10 is set. For
        // example, flags of 0x4 alone fail the second test and leave both strings null; those
        // strings are written only under the same 0x12 test.
        if ((dirtyFlags & 0x16L) != 0x0L && (dirtyFlags & 0x12L) != 0x0L) {
            ItemType rewardType;
            if (singleReward != null) {
                cost = singleReward.getCost();
                rewardType = singleReward.getRewardType();
            }
            else {
                rewardType = null;
            }
            costValue = String.valueOf(cost);
            // A null reward type gives null description text rather than the string "null".
            rewardTypeText = rewardType != null ? rewardType.toString() : null;
        }
        else {
            costValue = null;
            rewardTypeText = null;
        }
        // Bits 0x8 (limited) and 0x10 (full rebind) select the three string resources together.
        final long limitedFlags = dirtyFlags & 0x18L;
        String subtitle;
        String title;
        if (limitedFlags != 0x0L) {
            // safeUnbox maps a null Boolean to false, so an unset flag picks the non-limited
            // strings.
            final boolean isLimited = ViewDataBinding.safeUnbox(limited);
            if (limitedFlags != 0x0L) {
                if (isLimited) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                }
            }
            // With isLimited true, this picks trial_buy_title, no_money_subtitle_limited_version
            // and no_money_title_limited_version; with false, it picks set_timer,
            // no_money_subtitle and no_money_title.
            if (isLimited) {
                value = this.actionText.getResources().getString(R.string.trial_buy_title);
            }
            else {
                value = this.actionText.getResources().getString(R.string.set_timer);
            }
            if (isLimited) {
                subtitle = this.subtitleText.getResources().getString(R.string.no_money_subtitle_limited_version);
            }
            else {
                subtitle = this.subtitleText.getResources().getString(R.string.no_money_subtitle);
            }
            Resources resources;
            int n;
            if (isLimited) {
                resources = this.titleText.getResources();
                n = R.string.no_money_title_limited_version;
            }
            else {
                resources = this.titleText.getResources();
                n = R.string.no_money_title;
            }
            title = resources.getString(n);
        }
        else {
            title = null;
            subtitle = null;
        }
        // Listeners need attaching only on a full invalidate, because clicks read dialogHandler
        // when they happen.
        if ((dirtyFlags & 0x10L) != 0x0L) {
            this.closeIcon.setOnClickListener(this.closeClickListener);
            this.rootLayout.setOnClickListener(this.rootClickListener);
            this.confirmButton.setOnClickListener(this.buyClickListener);
            this.actionText.setOnClickListener(this.titleClickListener);
        }
        if ((dirtyFlags & 0x12L) != 0x0L) {
            TextViewBindingAdapter.setText(this.costText, costValue);
            TextViewBindingAdapter.setText(this.descriptionText, rewardTypeText);
        }
        // Writes the strings chosen above under the same 0x18 test that computed them, so they are
        // never the null placeholders from the else branch.
        if ((dirtyFlags & 0x18L) != 0x0L) {
            TextViewBindingAdapter.setText(this.actionText, value);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        // bindPrice gets both the click handler and the reward, so a change to either (0x4 or 0x2)
        // or a full rebind runs it again; either argument may be null.
        if ((dirtyFlags & 0x16L) != 0x0L) {
            RewardViews.bindPrice(this.ribbonText, clickHandler, singleReward);
        }
    }
}
