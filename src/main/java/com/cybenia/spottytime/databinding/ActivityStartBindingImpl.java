/*
 * Binding for the start screen, which binds no data. It maps three view slots, clears the root's
 * binding tag and keeps a single dirty bit, so the base class can schedule one empty pass and then
 * finish it.
 */
package com.cybenia.spottytime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.cybenia.spottytime.R;

public class ActivityStartBindingImpl extends ActivityStartBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The image and logo text views land in slots 1 and 2; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView2, 1);
        sViewsWithIds.put(R.id.logoTextView, 2);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public ActivityStartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityStartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields; the two views go to a base constructor that discards them.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, because invalidateAll sets
            // bit 0x1.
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
        // Nothing to apply; clearing the flags is enough for hasPendingBindings to report false.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
