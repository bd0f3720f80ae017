/*
 * Connects the main screen's inflated views to the navigation callbacks and keeps them in step
 * with the included buy layout. The constructor maps the layout into a thirteen-slot array, hands
 * the slots to the base class and creates three position-tagged click listeners. A bitmask of
 * dirty flags records what needs rebinding, and executeBindings consumes it, attaching the tab
 * listeners on the first pass. Each tab click comes back through onItemClick, which calls the
 * handler set at that moment.
 */
package com.cybenia.spottytime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.listener.PositionClickListener;

public class MainActivityBindingImpl extends MainActivityBinding implements PositionClickListener.OnItemClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 4 (the buy drawer) hosts the included view_buy_main layout, whose binding lands in
        // slot 6, and views found only by id occupy slots 5 and 7 to 12, so these slot numbers
        // must match the casts in the private constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(4, new String[] {"view_buy_main"}, new int[] {6}, new int[] {R.layout.view_buy_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topLevelBuyButton, 5);
        sViewsWithIds.put(R.id.drawer_layout, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.toolbarCL, 9);
        sViewsWithIds.put(R.id.toolbarBg, 10);
        sViewsWithIds.put(R.id.mainFragmentsPlaceholder, 11);
        sViewsWithIds.put(R.id.modalContainer, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback8;

    public MainActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private MainActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves field id 0 for the included buyMain binding, so its
        // changes reach onFieldChange with localFieldId 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.navigation.NavigationView) bindings[4]
            , (com.cybenia.spottytime.databinding.ViewBuyMainBinding) bindings[6]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.fragment.app.FragmentContainerView) bindings[12]
            , (com.cybenia.spottytime.ui.customViews.TabView) bindings[1]
            , (com.cybenia.spottytime.ui.customViews.TabView) bindings[3]
            , (com.cybenia.spottytime.ui.customViews.TabView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (android.view.View) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.view.View) bindings[5]
            );
        // The tags are cleared once the views are mapped, and setContainedBinding ties buyMain to
        // this binding so that it is rebound along with it.
        this.buyDialog.setTag(null);
        setContainedBinding(this.buyMain);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.settingsTab.setTag(null);
        this.statisticsTab.setTag(null);
        this.timersTab.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new PositionClickListener(this, 3);
        // The number given to each listener is the source id that onItemClick switches on: 1 opens
        // settings, 2 opens timers and 3 opens statistics.
        mCallback7 = new PositionClickListener(this, 1);
        mCallback8 = new PositionClickListener(this, 2);
        // Marks the binding dirty so that the first executeBindings attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing leaves only flag 0x4, the flag that triggers
                // listener setup, and the included binding is invalidated on its own.
                mDirtyFlags = 4L;
        }
        this.buyMain.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts as pending here.
        if (this.buyMain.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTutorialInclude((com.cybenia.spottytime.databinding.ViewBuyMainBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTutorialInclude(com.cybenia.spottytime.databinding.ViewBuyMainBinding TutorialInclude, int fieldId) {
        switch (fieldId) {
            // any property of the included binding
            case 0: {
                synchronized(this) {
                        // Flag 0x1 only records that buyMain changed, because executeBindings does
                        // not test it and rebinds buyMain on every pass.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // navigationListener
        com.cybenia.spottytime.ui.mainScreen.MainActivity.NavigationActions navigationListener = mNavigationListener;
        // navigationListener != null
        boolean navigationListenerJavaLangObjectNull = false;



        // With no handler set, a click does nothing instead of throwing.
        navigationListenerJavaLangObjectNull = (navigationListener) != (null);
        if (navigationListenerJavaLangObjectNull) {
            switch(sourceId) {
                case 2: {
                    // navigationListener.openTimersTab()
                    navigationListener.openTimersTab();
                    break;
                }
                case 1: {
                    // navigationListener.openSettingsTab()
                    navigationListener.openSettingsTab();
                    break;
                }
                case 3: {
                    // navigationListener.openStatisticsTab()
                    navigationListener.openStatisticsTab();
                    break;
                }
            }
        }
    }

    @Override
    public void setNavigationActions(@Nullable com.cybenia.spottytime.ui.mainScreen.MainActivity.NavigationActions NavigationListener) {
        this.mNavigationListener = NavigationListener;
        synchronized(this) {
            // Flag 0x2 is never tested in executeBindings, because the listeners read
            // mNavigationListener at click time, so a new handler takes effect on the next click
            // without rebinding any view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under the lock means a change made during this pass
            // sets fresh flags for the next rebind instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, after construction dirtyFlags is 0x4, so the listeners are attached, while
        // a later setNavigationActions leaves 0x2, 0x2 & 0x4 is 0, and the listeners stay as they
        // were.
        if ((dirtyFlags & 0x4L) != 0) {

            this.settingsTab.setOnClickListener(mCallback7);
            this.statisticsTab.setOnClickListener(mCallback9);
            this.timersTab.setOnClickListener(mCallback8);
        }
        ViewDataBinding.executeBindingsOn(this.buyMain);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): buyMain
        flag 1 (0x2L): navigationListener
        flag 2 (0x4L): null
    flag mapping end*/
}
