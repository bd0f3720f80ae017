/*
 * Binding for the lock statistics layout with no variables. The constructor finds the toolbar and
 * container by id, passes them to the base class, tags the root and schedules one empty bind pass.
 */
package com.cybenia.spottytime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.cybenia.spottytime.R;

public class ActivityLockStatisticBindingImpl extends ActivityLockStatisticBinding  {

    private static final IncludedLayouts sIncludes;
    /**
     * The toolbar and container take slots 1 and 2 of the three-slot array, and slot 0 holds the
     * root ConstraintLayout.
     */
    private static final SparseIntArray sViewsWithIds;
    // views
    private final ConstraintLayout rootLayout;

    // enable bindings
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.container, 2);
    }

    public ActivityLockStatisticBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityLockStatisticBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[2]
                , (Toolbar) bindings[1]
        );
        // views
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit, so hasPendingBindings stays true until the first pass clears
        // it.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no views to update, so the pass only resets the flag.
            this.dirtyFlags = 0;
        }
    }

}
