/*
 * Binds the dialog input field layout, which has no binding expressions: the edit text is found by
 * id at slot 1, the root sits at slot 0, and executeBindings only clears the pending flag.
 */
package com.cybenia.spottytime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;

public class ViewDialogInputFieldBindingImpl extends ViewDialogInputFieldBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.editText, 1);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public ViewDialogInputFieldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root ConstraintLayout and the view found through R.id.editText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ViewDialogInputFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, since invalidateAll sets 0x1
            // and nothing else sets a bit.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is pushed to the views; clearing the flag under the lock only makes
        // hasPendingBindings return false.
        synchronized (this) {

            dirtyFlags = 0;
        }
    }
}
