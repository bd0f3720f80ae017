/*
 * Keeps the level progress view in step with a LevelProgress model and a loading flag. Setters
 * store the value, set a bit in mDirtyFlags under the instance lock and request a rebind;
 * executeBindings takes and clears those bits and updates only the views tied to them. Bit 0x1 is
 * the model, 0x2 loading and 0x4 a full rebind, so the model drives the title, progress and
 * percent text while loading drives the text colours.
 */
package com.cybenia.spottytime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.history.LevelProgress;

public class ViewCustomProgressBarBindingImpl extends ViewCustomProgressBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the star icon is found by id, at slot 4; slots 0 to 3 come from view tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ic_star, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewCustomProgressBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root, percent text, title, progress bar and star icon, which the private
        // constructor reads as 0, 1, 2, 3 and 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewCustomProgressBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.titleText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.percentText.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones; this narrows it to 0x4,
        // which both masks 0x5 and 0x6 include, so the first pass sets text, progress and colours.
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
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setLoading(@Nullable boolean Loading) {
        this.loading = Loading;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable LevelProgress ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 triggers only the text and progress updates, not the colour block, since 0x1
            // & 0x6 is 0.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so bits set by a setter during binding survive to
            // the next pass.
            mDirtyFlags = 0;
        }
        int viewModelPercent = 0;
        int viewModelLevel = 0;
        java.lang.String androidxDatabindingEmptyStringViewModelPercent = null;
        java.lang.String androidxDatabindingEmptyStringTitleTextAndroidStringLevelViewModelLevel = null;
        LevelProgress viewModel = this.viewModel;
        boolean Loading = loading;
        int LoadingInt0XFFFFFFFFViewModelTitleTextLoadingLoadingViewModelPercentColorColor = 0;
        java.lang.String viewModelPercent10 = null;
        int LoadingInt0XFFFFFFFFViewModelTitleTextLoadingLoadingViewModelPercentColorColor3 = 0;

        // Model changed or full rebind. A model with level 3 gives a title formatted from
        // R.string.level with 3; with a null model, level and percent stay 0 and the percent text
        // null, so the title is formatted with 0, the bar shows 0 and the percent label receives
        // null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (viewModel != null) {
                    // read viewModel.percent
                    viewModelPercent = viewModel.getPercent();
                    // read viewModel.level
                    viewModelLevel = viewModel.getLevel();
                    // read viewModel.percentText
                    viewModelPercent10 = viewModel.getPercentText();
                }


                // read viewModel.percentText
                androidxDatabindingEmptyStringViewModelPercent = viewModelPercent10;
                // read @string/level, viewModel.level
                androidxDatabindingEmptyStringTitleTextAndroidStringLevelViewModelLevel = java.lang.String.format(titleText.getResources().getString(R.string.level), java.lang.Integer.valueOf(viewModelLevel));
        }
        // Loading changed or full rebind: while loading, both texts use colorShipGray, otherwise
        // the platform white.
        if ((dirtyFlags & 0x6L) != 0) {



                if ((dirtyFlags & 0x6L) != 0) {
                    if(Loading) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }


                // read Loading ? @color/colorShipGray : @android:color/white
                LoadingInt0XFFFFFFFFViewModelTitleTextLoadingLoadingViewModelPercentColorColor = (Loading) ? (ViewDataBinding.getColorFromResource(titleText, R.color.colorShipGray)) : (ViewDataBinding.getColorFromResource(titleText, android.R.color.white));
                // read Loading ? @color/colorShipGray : @android:color/white
                LoadingInt0XFFFFFFFFViewModelTitleTextLoadingLoadingViewModelPercentColorColor3 = (Loading) ? (ViewDataBinding.getColorFromResource(percentText, R.color.colorShipGray)) : (ViewDataBinding.getColorFromResource(percentText, android.R.color.white));
        }
        // Views are written only after all values are computed; for flags 0x2 alone, 0x2 & 0x5 is
        // 0, so the text and progress keep their last values.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, androidxDatabindingEmptyStringTitleTextAndroidStringLevelViewModelLevel);
            this.progressBar.setProgress(viewModelPercent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.percentText, androidxDatabindingEmptyStringViewModelPercent);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.titleText.setTextColor(LoadingInt0XFFFFFFFFViewModelTitleTextLoadingLoadingViewModelPercentColorColor);
            percentText.setTextColor(LoadingInt0XFFFFFFFFViewModelTitleTextLoadingLoadingViewModelPercentColorColor3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): loading
        flag 2 (0x4L): null
        flag 3 (0x8L): !loading (titleText color)
        flag 4 (0x10L): loading (titleText color)
        flag 5 (0x20L): !loading (percentText color)
        flag 6 (0x40L): loading (percentText color)
    flag mapping end*/
}
