/*
 * Routes three clicks on the onboarding screen to an OnboardingControls listener. The constructor
 * maps seven view slots, clears their binding tags and builds one PositionClickListener per
 * clickable view, each with a fixed source id. executeBindings attaches these listeners after
 * invalidateAll. A click comes back through onItemClick, which reads the current listener and
 * dispatches by source id, so replacing the listener needs no view update.
 */
package com.cybenia.spottytime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.listener.PositionClickListener;

/**
 * Binding for the onboarding screen. Ids: 1 is the slot 1 TextView, which calls onSkip; 2 is
 * backButton, which calls onPrevious; 3 is nextButton, which calls onNext.
 */
public class ActivityOnboardingBindingImpl extends ActivityOnboardingBinding implements PositionClickListener.OnItemClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views without expressions go to slots 4 to 6; slots 0 to 3 are the root and the tagged
        // text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pager, 4);
        sViewsWithIds.put(R.id.footer, 5);
        sViewsWithIds.put(R.id.pageIndicatorView, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback5;

    public ActivityOnboardingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityOnboardingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing here is observed, so onFieldChange has no cases and always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.rd.PageIndicatorView) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.backButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.nextButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new PositionClickListener(this, 3);
        mCallback3 = new PositionClickListener(this, 1);
        mCallback5 = new PositionClickListener(this, 2);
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
                // Sets only bit 0x2, the one executeBindings tests, so a full invalidation
                // reattaches the click listeners; it also replaces the all-ones start value.
                mDirtyFlags = 2L;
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
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // onboardingListener
        com.cybenia.spottytime.ui.onboarding.OnboardingControls onboardingListener = mOnboardingListener;
        // onboardingListener != null
        boolean onboardingListenerJavaLangObjectNull = false;



        // A click before setOnboardingListener, or after the listener is set to null, is ignored.
        onboardingListenerJavaLangObjectNull = (onboardingListener) != (null);
        if (onboardingListenerJavaLangObjectNull) {
            switch(sourceId) {
                case 1: {
                    // onboardingListener.onSkip()
                    onboardingListener.onSkip();
                    break;
                }
                case 3: {
                    // onboardingListener.onNext()
                    onboardingListener.onNext();
                    break;
                }
                case 2: {
                    // onboardingListener.onPrevious()
                    onboardingListener.onPrevious();
                    break;
                }
            }
        }
    }

    @Override
    public void setOnboardingListener(@Nullable com.cybenia.spottytime.ui.onboarding.OnboardingControls OnboardingListener) {
        this.mOnboardingListener = OnboardingListener;
        synchronized(this) {
            // Bit 0x1 is in no mask that executeBindings tests, so this schedules a pass that
            // changes no view; clicks still pick up the new listener because onItemClick reads the
            // field each time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so bits marked during the pass are kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Reached only through invalidateAll or the start value, because the setter never
            // marks 0x2.
            this.backButton.setOnClickListener(mCallback5);
            this.mboundView1.setOnClickListener(mCallback3);
            this.nextButton.setOnClickListener(mCallback4);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onboardingListener
        flag 1 (0x2L): null
    flag mapping end*/
}
