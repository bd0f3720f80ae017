/*
 * Implements the first onboarding screen's binding, which has no variables or expressions. The
 * constructor maps seven slots, slot 0 as the root ConstraintLayout and slots 1 to 6 found by id,
 * clears the root's tag, links the root to this binding and calls invalidateAll. That sets the
 * dirty flag and requests a rebind; executeBindings writes no views and only zeroes the flag, so
 * hasPendingBindings turns false after the first pass.
 */
package com.cybenia.spottytime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;
import com.google.android.exoplayer2.ui.PlayerView;

public class ViewOnboarding1BindingImpl extends ViewOnboarding1Binding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        // Every view besides the root lacks a binding tag, so each is looked up by id into a fixed
        // slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.start_guideline, 1);
        sViewsWithIds.put(R.id.end_guideline, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
        sViewsWithIds.put(R.id.video_container_1, 5);
        sViewsWithIds.put(R.id.video, 6);
    }

    public ViewOnboarding1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ViewOnboarding1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the layout's view in each slot or construction throws
        // ClassCastException; the base class keeps none of these views.
        super(bindingComponent, root, 0
                , (Guideline) bindings[2]
                , (Guideline) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (PlayerView) bindings[6]
                , (FrameLayout) bindings[5]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            dirtyFlags = 1;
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
            this.dirtyFlags = 0;
        }
    }
}
