package com.cybenia.spottytime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding with several root views and no observed fields. Nothing changes after creation, so z()
 * only clears the flags.
 */
public class ViewFeatureBinding extends ImageTextBinding {

    private static final ViewDataBinding.g_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;

    /**
     * The two views come from the roots array, not from a single root tree.
     */
    public ViewFeatureBinding(androidx.databinding.e_2 bindingComponent, View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.R(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }

    private ViewFeatureBinding(androidx.databinding.e_2 bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0
                , (android.widget.ImageView) bindings[0]
                , (android.widget.TextView) bindings[1]
        );

        imageView.setTag(null);

        textView.setTag(null);

        b0(root);

        N();
    }

    @Override
    public void N() {

        synchronized (this) {
            // The full-bind bit is set, but z() has no work to do for it.
            mDirtyFlags = 0x1L;
        }
        W();
    }

    @Override
    public boolean L() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean S(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void z() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
