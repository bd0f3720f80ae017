/*
 * Binds the history time item layout, which carries no expressions: the icon and time label are
 * found by id at slots 1 and 2 and the root container sits at slot 0. The single bit 0x1 means a
 * rebind is pending, and executeBindings just clears it, which lets the enclosing row's
 * hasPendingBindings return false.
 */
package com.cybenia.spottytime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;

public class ViewHistoryTimeItemBindingImpl extends ViewHistoryTimeItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.historyTimeIcon, 1);
        sViewsWithIds.put(R.id.historyTime, 2);
    }
    private long mDirtyFlags = -1L;

    public ViewHistoryTimeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewHistoryTimeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
        );
        // initialize components

        container.setTag(null);

        // Only the root container's lookup tag is cleared; setRootTag then links the root view to
        // this binding.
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
                // Also called by the enclosing row's invalidateAll, which sets this bit here as
                // well.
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
            // Nothing is written to the views.
            mDirtyFlags = 0;
        }
    }
}
