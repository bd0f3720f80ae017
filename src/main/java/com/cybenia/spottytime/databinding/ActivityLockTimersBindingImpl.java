/*
 * Binding for the lock-timers layout that shows or hides the included trial view. mapBindings
 * fills a seven-slot view array from the include table and the id map. The constructor hands those
 * views to the base class and registers the trial binding as its one observed field. invalidateAll
 * and the trial change callback mark bits in dirtyFlags under the object lock. executeBindings
 * snapshots and clears those bits, applies trial visibility when bit 0x2 or 0x8 is set, and always
 * runs the trial binding's own pass.
 */
package com.cybenia.spottytime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;

public class ActivityLockTimersBindingImpl extends ActivityLockTimersBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final ConstraintLayout rootLayout;
    private final FrameLayout modalContainer;

    // enable bindings
    private long dirtyFlags = -1L;

    static {
        // Seven slots in all; the view in slot 1 holds the view_trial include, and that include's
        // binding is stored in slot 2.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(
                1
                , new String[] {"view_trial"}
                , new int[] {2}
                , new int[] {R.layout.view_trial});
        // Views with ids but no expressions map to slots 3 to 6, so mapBindings can place them in
        // the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.trial_guideline, 5);
        sViewsWithIds.put(R.id.modal_container, 6);
    }

    public ActivityLockTimersBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityLockTimersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the trial binding is watched as local field 0, which onFieldChange
        // routes to onChangeTrial.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[4]
                , (FrameLayout) bindings[6]
                , (Toolbar) bindings[3]
                , (Guideline) bindings[5]
                , (ViewTrialBinding) bindings[2]
        );
        // views
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.modalContainer = (FrameLayout) bindings[1];
        this.modalContainer.setTag(null);
        // Registers the trial binding as a contained child, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.trialBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included trial binding also counts, since executeBindings runs it.
        if (trialBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 lies inside the 0xa mask, so the next pass reapplies trial visibility.
            dirtyFlags = 8L;
        }
        trialBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTrial((ViewTrialBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTrial(ViewTrialBinding Trial, int fieldId) {
        // 0 is the id for "all properties changed"
        if (fieldId == 0) {
            synchronized (this) {
                    // Bit 0x1 lies outside the 0xa mask, so a trial change schedules a pass that
                    // reruns the trial binding without touching its visibility.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set while this pass runs stay for the
            // next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean trialVisible = this.trialVisible;

        int trialVisibleViewINVISIBLEViewVISIBLE = 0;

        if ((dirtyFlags & 0xaL) != 0) {
            if((dirtyFlags & 0xaL) != 0) {
                if(trialVisible) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }

            // trialVisible true yields View.INVISIBLE and false yields View.VISIBLE; with the
            // default false the trial view is shown.
            if (trialVisible) {
                trialVisibleViewINVISIBLEViewVISIBLE = View.INVISIBLE;
            } else {
                trialVisibleViewINVISIBLEViewVISIBLE = View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.trialBinding.getRoot().setVisibility(trialVisibleViewINVISIBLEViewVISIBLE);
        }
        // trial
        ViewDataBinding.executeBindingsOn(trialBinding);
    }

}
