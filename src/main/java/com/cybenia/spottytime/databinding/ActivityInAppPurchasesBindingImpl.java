/*
 * Binding for the in-app purchases layout that declares no binding variables. The constructor
 * locates the views through mapBindings, passes them to the base class, tags the root and
 * schedules a first bind. Since nothing is bound, the dirty flag only records whether that first,
 * empty pass has run.
 */
package com.cybenia.spottytime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cybenia.spottytime.R;
import com.rd.PageIndicatorView;

public class ActivityInAppPurchasesBindingImpl extends ActivityInAppPurchasesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 holds the root ConstraintLayout,
     * so these four ids fill slots 1 to 4 of the five requested.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 1.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.errorTextView, 2);
        sViewsWithIds.put(R.id.pagerView, 3);
        sViewsWithIds.put(R.id.pageIndicatorView, 4);
    }

    public ActivityInAppPurchasesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityInAppPurchasesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (PageIndicatorView) bindings[4]
                , (ViewPager) bindings[3]
                , (ProgressBar) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find the root; setRootTag then links the root view to
        // this binding.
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
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (field count 0), so a field change never requests a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to apply, and clearing the flag makes hasPendingBindings return
            // false after the first pass.
            this.dirtyFlags = 0;
        }
    }
}
