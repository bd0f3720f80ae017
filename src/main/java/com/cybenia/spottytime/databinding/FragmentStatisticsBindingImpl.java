/*
 * Binds the statistics fragment layout. The root ConstraintLayout and its child views are found
 * once through mapBindings, and the single title string is written into the summary TextView.
 * setTitle stores the value and marks it dirty, then requests a rebind. executeBindings copies and
 * clears the dirty bits under the lock and writes the text. The constructor ends with
 * invalidateAll, so the first pass applies the title even if it is still null.
 */
package com.cybenia.spottytime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.ui.customViews.LockableViewPager;
import com.google.android.material.tabs.TabLayout;

public class FragmentStatisticsBindingImpl extends FragmentStatisticsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each id-only view to its slot in the 6-entry bindings array. Slot 0 holds the root
        // and slot 1 the summary view, which mapBindings finds by its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.points_container, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.pager, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mRoot;
    /**
     * Bit 0x1 marks a title change and 0x2 a full rebind. The starting value -1 keeps
     * hasPendingBindings true until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentStatisticsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentStatisticsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[4]
            , (LockableViewPager) bindings[5]
            , (FrameLayout) bindings[3]
            , (TextView) bindings[1]
            , (TabLayout) bindings[2]
        );
        // initialize components

        mRoot = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views.
        mRoot.setTag(null);
        summary.setTag(null);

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
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;

        // Either bit triggers the write. After invalidateAll (0x2), the summary is set even if
        // setTitle was never called, passing the still-null title through.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.summary, title);
        }
    }

    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
