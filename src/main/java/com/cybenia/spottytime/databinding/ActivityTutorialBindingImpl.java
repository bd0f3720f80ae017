/*
 * Binding for the tutorial screen with no expressions. It maps three slots, passes the pager and
 * the page indicator to its base class, and keeps one dirty bit so a pass is scheduled and then
 * cleared.
 */
package com.cybenia.spottytime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;

public class ActivityTutorialBindingImpl extends ActivityTutorialBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The pager goes to slot 1 and the page indicator to slot 2; the root takes slot 0.
        sViewsWithIds.put(R.id.tutorialPager, 1);
        sViewsWithIds.put(R.id.pageIndicatorView, 2);
    }

    private final ConstraintLayout rootLayout;
    /**
     * All bits are set at start; the constructor's call to invalidateAll narrows this to 0x1.
     */
    private long mDirtyFlags = -1;

    public ActivityTutorialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityTutorialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order matters: the page indicator from slot 2 comes before the pager from slot
        // 1.
        super(bindingComponent, root, 0
                , (com.rd.PageIndicatorView) bindings[2]
                , (androidx.viewpager.widget.ViewPager) bindings[1]
        );

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Nothing depends on this bit. executeBindings() only clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until executeBindings first runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }

    }

}
