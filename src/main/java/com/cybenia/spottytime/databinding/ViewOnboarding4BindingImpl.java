/*
 * Concrete binding for view_onboarding_4, whose layout declares no variables or observed fields,
 * so executeBindings only resets the dirty state. The static table assigns each id'd view a slot
 * in the array that mapBindings fills. The constructor casts those slots into the base
 * constructor, links the root and calls invalidateAll, which schedules the first, empty pass.
 */
package com.cybenia.spottytime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;
import com.google.android.exoplayer2.ui.PlayerView;

public class ViewOnboarding4BindingImpl extends ViewOnboarding4Binding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final ConstraintLayout rootLayout;

    // enable bindings
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slot 0 is reserved for the root layout, which is why 7 slots are requested for six id'd
        // views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.start_guideline, 1);
        sViewsWithIds.put(R.id.end_guideline, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
        sViewsWithIds.put(R.id.video_container_4, 5);
        sViewsWithIds.put(R.id.video4, 6);
    }

    public ViewOnboarding4BindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewOnboarding4BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed; slot 2 (end_guideline) fills the endGuideline parameter
        // and slot 1 the startGuideline one, matching the parameter order.
        super(bindingComponent, root, 0
                , (Guideline) bindings[2]
                , (Guideline) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (PlayerView) bindings[6]
                , (FrameLayout) bindings[5]
        );
        // views
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The mapping tag on the root has been cleared; setRootTag makes this binding retrievable
        // from the root view.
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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value reports pending work; 1 is the only flag used.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to apply, so a pass just marks the binding clean.
            this.dirtyFlags = 0;
        }
    }

}
