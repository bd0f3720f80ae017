/*
 * Implements the buy-full-version item binding for a layout with no binding expressions. The
 * constructor maps the root and seven text views, clears the root's tag and schedules one rebind.
 * executeBindings only clears the flags, and setViewModel just stores the model without marking
 * anything dirty, so this binding never changes the views after inflation.
 */
package com.cybenia.spottytime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.ui.common.title.Titled;

public class ItemBuyFullVersionBindingImpl extends ItemBuyFullVersionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 are the title, message and five text views; slot 0 is the root.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.message, 2);
        sViewsWithIds.put(R.id.text_1, 3);
        sViewsWithIds.put(R.id.text_2, 4);
        sViewsWithIds.put(R.id.text_3, 5);
        sViewsWithIds.put(R.id.text_4, 6);
        sViewsWithIds.put(R.id.text_5, 7);
    }

    public ItemBuyFullVersionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots cover indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemBuyFullVersionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the constructor's parameter order, so the title from slot 1 goes
        // last.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[1]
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
            // Bit 2 is the only flag used; any nonzero value makes hasPendingBindings true until
            // executeBindings runs.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(Titled ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing is the whole bind; afterwards hasPendingBindings returns false.
            this.dirtyFlags = 0;
        }
    }
}
