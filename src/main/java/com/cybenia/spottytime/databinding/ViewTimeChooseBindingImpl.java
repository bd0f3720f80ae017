/*
 * Binds a time-chooser layout that has several top-level roots: four number pickers, two text
 * views and a touch-blocking view, with no bound variables. Its flags only record whether a bind
 * is pending, and executeBindings just clears them.
 */
package com.cybenia.spottytime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.ui.customViews.NumberPickerView;

public class ViewTimeChooseBindingImpl extends ViewTimeChooseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public ViewTimeChooseBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Views are found across all roots by their binding tags alone, since no id table is
        // given; the seven slots match the seven views cast below.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
    }
    private ViewTimeChooseBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The first root is passed as this binding's root view, while setRootTag below tags every
        // root with this binding.
        super(bindingComponent, roots[0], 0
            , (NumberPickerView) bindings[3]
            , (NumberPickerView) bindings[5]
            , (NumberPickerView) bindings[0]
            , (NumberPickerView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (View) bindings[6]
            );
        this.endTimeHourPicker.setTag(null);
        this.endTimeMinutesPicker.setTag(null);
        this.startTimeHourPicker.setTag(null);
        this.startTimeMinutesPicker.setTag(null);
        this.labelText.setTag(null);
        this.unitText.setTag(null);
        this.touchBlockingView.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    /**
     * Starts at -1, so a bind is pending; the constructor's invalidateAll sets it to 0x1, and
     * executeBindings clears it to 0.
     */
    private long dirtyFlags = -1L;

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
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }
}
