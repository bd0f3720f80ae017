/*
 * Binds a reward label's lock count and lock state onto its container, icon and text. Each setter
 * stores its value, sets its bit in mDirtyFlags and requests a rebind. executeBindings snapshots
 * and clears those bits and updates only the views whose input changed. Flag 0x4 is in both masks,
 * so a full invalidate refreshes everything.
 */
package com.cybenia.spottytime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.ui.mainScreen.rewards.RewardStatus;

public class ViewRewardLabelBindingImpl extends ViewRewardLabelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, mapBindings finds the views by their binding tags: slot 0 is the
     * container, slot 1 the label and slot 2 the icon.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lockCount
        flag 1 (0x2L): lockState
        flag 2 (0x4L): null
        flag 3 (0x8L): lockState != RewardStatus.UNLOCKED (View.GONE)
        flag 4 (0x10L): lockState == RewardStatus.UNLOCKED (View.VISIBLE)
    flag mapping end*/
    public ViewRewardLabelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewRewardLabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.container.setTag(null);
        this.icon.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both the 0x5 and 0x6 masks, so the next pass redoes the text as well
                // as the background, icon and visibility.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setLockCount(@Nullable Integer lockCount) {
        this.mLockCount = lockCount;
        synchronized(this) {
            // Setting the bit under the lock keeps it from being lost to a pass running at the
            // same time; observers then hear property id 25.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLockState(@Nullable RewardStatus LockState) {
        this.mLockState = LockState;
        synchronized(this) {
            // Bit 0x2 marks lockState; property id 27 is announced before the rebind is requested.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a setter that runs during this
            // pass sets a fresh bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer lockCount = mLockCount;
        RewardStatus lockState = mLockState;
        java.lang.String stringValueOfLockCount = null;
        boolean lockStateUNLOCKED = false;
        int lockStateUNLOCKEDViewVISIBLEViewGONE = 0;

        // A lockCount change or full invalidate: safeUnbox turns null into 0, so a null count
        // shows "0" and a count of 3 shows "3".
        if ((dirtyFlags & 0x5L) != 0) {


            // read String.valueOf(lockCount)
            stringValueOfLockCount = java.lang.String.valueOf(ViewDataBinding.safeUnbox(lockCount));
        }
        // A lockState change or full invalidate: the label is VISIBLE only for UNLOCKED and GONE
        // for every other state, null included.
        if ((dirtyFlags & 0x6L) != 0) {

                // read lockState == RewardStatus.UNLOCKED
                lockStateUNLOCKED = (lockState) == (RewardStatus.UNLOCKED);
            if((dirtyFlags & 0x6L) != 0) {
                if(lockStateUNLOCKED) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read lockState == RewardStatus.UNLOCKED ? View.VISIBLE : View.GONE
                lockStateUNLOCKEDViewVISIBLEViewGONE = ((lockState) == (RewardStatus.UNLOCKED)) ? (View.VISIBLE) : (View.GONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.cybenia.spottytime.ui.mainScreen.rewards.RewardViews.applyLabelBackground(this.container, lockState);
            com.cybenia.spottytime.ui.mainScreen.rewards.RewardViews.applyStateIcon(this.icon, lockState);
            this.label.setVisibility(lockStateUNLOCKEDViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The text is set even while the label is GONE, so it is already current once the
            // state becomes UNLOCKED.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, stringValueOfLockCount);
        }
    }
}
