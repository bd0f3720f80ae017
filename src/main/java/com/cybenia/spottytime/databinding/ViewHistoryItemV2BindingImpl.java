/*
 * Binds a history timeline row that embeds a view_history_time_item layout. The row has no
 * expressions of its own, so its work is keeping the included ViewHistoryTimeItemBinding
 * registered and in step: invalidation, pending checks and executeBindings all reach into
 * historyTotalTime. Bit 0x1 of pendingFlags marks a change reported by the child, 0x2 a full
 * rebind.
 */
package com.cybenia.spottytime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;

/**
 * The type Time line binding.
 */
public class ViewHistoryItemV2BindingImpl extends ViewHistoryItemV2Binding {

    /**
     * The Includes.
     */
    private static final ViewDataBinding.IncludedLayouts includes =
            new ViewDataBinding.IncludedLayouts(8);
    /**
     * The Views with ids.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        // Root slot 0 includes view_history_time_item, whose binding mapBindings creates and
        // stores at slot 1.
        includes.setIncludes(0, new String[] {"view_history_time_item"}, new
                int[] {1}, new int[] {R.layout.view_history_time_item});
        // The other views are found by id at slots 2 to 7, making 8 slots in all.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.date, 2);
        viewsWithIds.put(R.id.line, 3);
        viewsWithIds.put(R.id.circle, 4);
        viewsWithIds.put(R.id.start_time, 5);
        viewsWithIds.put(R.id.image, 6);
        viewsWithIds.put(R.id.textView, 7);
    }

    /**
     * The Pending flags.
     */
    private long pendingFlags = -1;

    public ViewHistoryItemV2BindingImpl(
            final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8,
                includes, viewsWithIds));
    }

    private ViewHistoryItemV2BindingImpl(
            final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Local field count 1 reserves one observed field, the included binding, which
        // onFieldChange receives as local field 0.
        super(bindingComponent, root, 1
                , (ImageView) bindings[4], (ConstraintLayout) bindings[0],
                (TextView) bindings[2], (ImageView) bindings[6], (View) bindings[3],
                (TextView) bindings[5], (TextView) bindings[7], (ViewHistoryTimeItemBinding) bindings[1]);
        this.rootLayout.setTag(null);
        // Makes this binding the child's container, so rebinds the child requests are handled
        // through this binding.
        setContainedBinding(historyTotalTime);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeItem(final ViewHistoryTimeItemBinding object, final int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true; any other id leaves the flags unchanged
        // and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        // Also true while the child still has work, even when this binding's own flags are 0.
        if (historyTotalTime.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0x2;
        }
        // The child is invalidated too, so a full rebind of the row also refreshes the included
        // item.
        historyTotalTime.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((ViewHistoryTimeItemBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            pendingFlags = 0x0;
        }
        // Own flags are cleared first; executeBindingsOn then runs the child's pending bindings.
        ViewDataBinding.executeBindingsOn(historyTotalTime);
    }
}
