/*
 * Concrete ImageTextBinding for a layout with several root views. The public constructor maps
 * views from the roots into a two-slot array, passes the image and text views to the superclass
 * and tags the roots. Dirty flags are guarded by this object's monitor: invalidateAll sets them
 * and schedules a rebind, and executeBindings resets them.
 */
package com.cybenia.spottytime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding with several root views and no observed fields. Nothing changes after creation, so
 * executeBindings() only clears the flags.
 */
public class ViewFeatureBinding extends ImageTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1 (all bits set), so hasPendingBindings reports true even before the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public ViewFeatureBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // mapBindings fills a two-element array; slot 0 must hold the ImageView and slot 1 the
        // TextView, or the casts below fail.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }

    private ViewFeatureBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // The first root serves as the binding's root view, with zero observed local fields.
        super(bindingComponent, root[0], 0
                , (android.widget.ImageView) bindings[0]
                , (android.widget.TextView) bindings[1]
        );

        iconImage.setTag(null);

        titleText.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // The full-bind bit is set, but executeBindings() has no work to do for it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs, since flags go -1, then 1, then
            // 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
