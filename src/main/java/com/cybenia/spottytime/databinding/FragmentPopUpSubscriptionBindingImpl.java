/*
 * Concrete binding for the subscription pop-up, which has no variables or expressions. It maps
 * views to slots, clears the root's tag and keeps the dirty-flag bookkeeping the runtime calls
 * into.
 */
package com.cybenia.spottytime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;

public class FragmentPopUpSubscriptionBindingImpl extends FragmentPopUpSubscriptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id take slots 1 to 5. Slot 0 is the tagged root, a CardView, which is why
        // cardView is the only view whose tag is cleared.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.cancelButton, 2);
        sViewsWithIds.put(R.id.bot_of_header, 3);
        sViewsWithIds.put(R.id.monthly_button, 4);
        sViewsWithIds.put(R.id.annual_button, 5);
    }

    public FragmentPopUpSubscriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots, 0 to 5. Each cast below must match the slot the static
        // block gives that id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPopUpSubscriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[1]
            , (com.cybenia.spottytime.ui.customViews.constraintCardView.CardView) bindings[0]
            , (android.widget.Button) bindings[4]
            );
        this.cardView.setTag(null);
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
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so a pass only clears the flag, after which hasPendingBindings
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
