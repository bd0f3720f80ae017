/*
 * Binds one timer row: a LockPeriod becomes the lock and unlock times as zero-padded HH:MM text,
 * and a SpannableStringBuilder becomes the label. Each setter stores its value, sets its own dirty
 * bit (0x1 for the period, 0x2 for the label), notifies property listeners and requests a rebind,
 * while invalidateAll sets 0x4 to mean everything. executeBindings takes and clears the bits under
 * the lock, then rewrites only the views whose inputs changed, so setting just the label leaves
 * both time texts untouched.
 */
package com.cybenia.spottytime.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.core.store.LockPeriod;
import com.cybenia.spottytime.ui.customViews.RoundBackgroundTextView;

public class ViewHolderTimerBindingImpl extends ViewHolderTimerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views without binding tags are found by id and put in fixed slots 4 to 9; slots 0 to 3
        // hold the root and the three text views the binding writes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lockTimeLabel, 4);
        sViewsWithIds.put(R.id.barrier, 5);
        sViewsWithIds.put(R.id.dashView, 6);
        sViewsWithIds.put(R.id.unlockTimeLabel, 7);
        sViewsWithIds.put(R.id.dotView, 8);
        sViewsWithIds.put(R.id.divider, 9);
    }
    /**
     * All bits are set until the constructor's invalidateAll narrows this to 0x4; either way the
     * binding reads as pending.
     */
    private long dirtyFlags = -1L;

    public ViewHolderTimerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, 0 to 9, matching the highest index in the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewHolderTimerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type the layout has in that slot, or construction fails
        // with a ClassCastException.
        super(bindingComponent, root, 0
            , (Barrier) bindings[5]
            , (TextView) bindings[6]
            , (View) bindings[9]
            , (RoundBackgroundTextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            );
        // Clears the binding tags on the resolved views; setRootTag then links the root to this
        // binding and invalidateAll schedules the first full bind.
        this.labelText.setTag(null);
        this.lockTimeText.setTag(null);
        this.rootLayout.setTag(null);
        this.unlockTimeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks executeBindings tests (0x5 and 0x6), so one invalidation
                // refreshes the label and both times.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setFormattedText(@Nullable SpannableStringBuilder label) {
        this.text = label;
        synchronized(this) {
            // OR keeps bits set by the other setter that have not been bound yet.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setStoreEntity(@Nullable LockPeriod timeRange) {
        this.storeEntity = timeRange;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs during this bind sets a
            // fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // timeRange
        LockPeriod timeRange = this.storeEntity;
        // label
        android.text.SpannableStringBuilder label = this.text;
        // timeRange.getStartHour()
        int timeRangeGetStartHour = 0;
        // timeRange != null
        boolean timeRangeJavaLangObjectNull = false;
        // timeRange.getEndMinute()
        int timeRangeGetEndMinute = 0;
        // timeRange.getStartMinute()
        int timeRangeGetStartMinute = 0;
        // String.format("%02d:%02d", timeRange.getStartHour(), timeRange.getStartMinute())
        java.lang.String stringFormat02D02DTimeRangeGetStartHourTimeRangeGetStartMinute = null;
        // String.format("%02d:%02d", timeRange.getEndHour(), timeRange.getEndMinute())
        java.lang.String stringFormat02D02DTimeRangeGetEndHourTimeRangeGetEndMinute = null;
        // timeRange.getEndHour()
        int timeRangeGetEndHour = 0;



        timeRangeJavaLangObjectNull = (timeRange) != (null);
        if ((dirtyFlags & 0x5L) != 0) {



                // With no period the four parts stay 0, so both times show 00:00.
                if (timeRangeJavaLangObjectNull) {
                    // read timeRange.getStartHour()
                    timeRangeGetStartHour = timeRange.getStartHour();
                    // read timeRange.getEndMinute()
                    timeRangeGetEndMinute = timeRange.getEndMinute();
                    // read timeRange.getStartMinute()
                    timeRangeGetStartMinute = timeRange.getStartMinute();
                    // read timeRange.getEndHour()
                    timeRangeGetEndHour = timeRange.getEndHour();
                }


                // read String.format("%02d:%02d", timeRange.getStartHour(), timeRange.getStartMinute())
                stringFormat02D02DTimeRangeGetStartHourTimeRangeGetStartMinute = java.lang.String.format("%02d:%02d", timeRangeGetStartHour
                    , timeRangeGetStartMinute);
                // read String.format("%02d:%02d", timeRange.getEndHour(), timeRange.getEndMinute())
                stringFormat02D02DTimeRangeGetEndHourTimeRangeGetEndMinute = java.lang.String.format("%02d:%02d", timeRangeGetEndHour
                    , timeRangeGetEndMinute);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs when the label changed or on a full invalidation; a null label is passed
            // through as is.
            TextViewBindingAdapter.setText(this.labelText, label);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.lockTimeText, stringFormat02D02DTimeRangeGetStartHourTimeRangeGetStartMinute);
            TextViewBindingAdapter.setText(this.unlockTimeText, stringFormat02D02DTimeRangeGetEndHourTimeRangeGetEndMinute);
        }
    }
}
