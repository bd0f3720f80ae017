/*
 * Binds a tab layout made of an image and a text view. It has no bound variables: it only finds
 * the two views by id and tracks a single pending-bind bit.
 */
package com.cybenia.spottytime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;

public class ViewTabBindingImpl extends ViewTabBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The image and text are found by view id into slots 1 and 2; slot 0 is the root, which
        // gives the three slots mapped below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.text, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mRoot;
    private long mDirtyFlags = -1L;

    public ViewTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange has nothing to observe and returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (TextView) bindings[2]
        );
        // initialize components

        mRoot = (ConstraintLayout) bindings[0];
        mRoot.setTag(null);

        setRootTag(root);
        // Leaves a bind pending, so hasPendingBindings stays true until the first executeBindings.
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
                // 0x1 only marks that a bind is pending; executeBindings has no views to update
                // and just clears the flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
