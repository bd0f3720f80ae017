/*
 * Abstract data-binding class for a results screen that holds typed references to its views and
 * three bindable variables: two section-state listeners and a rewards view model. Callers obtain
 * an instance through inflate(), which inflates fragment_statistic_results without a parent using
 * the default binding component. A concrete subclass implements the setters that store those
 * variables.
 */
package com.cybenia.spottytime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.ui.common.tooltip.SectionState;
import com.cybenia.spottytime.ui.customViews.SquareImageView;
import com.cybenia.spottytime.ui.mainScreen.rewards.RewardsViewModel;
import com.google.android.exoplayer2.ui.PlayerView;

public abstract class MainScreenBinding extends ViewDataBinding {

    public final ViewCustomProgressBarBinding progressBar;
    public final FrameLayout progressContainer;
    public final ViewTooltipBinding progressTooltip;
    public final ViewRewardsGalleryBinding rewards;
    public final ViewTooltipBinding rewardsTooltip;
    public final ScrollView scrollView;
    public final TextView shareBtn;
    public final PlayerView playerView;
    public final FrameLayout videoContainer;
    public final SquareImageView image;
    protected SectionState listener;
    protected SectionState clickListener;
    protected RewardsViewModel viewModel;

    /**
     * Parameters map onto fields by position, not by name: squareImage becomes image, container
     * becomes progressContainer, tooltipOne and tooltipTwo become progressTooltip and
     * rewardsTooltip, overview becomes rewards and resultsText becomes shareBtn.
     */
    protected MainScreenBinding(Object bindingComponent, View root, int localFieldCount
            , SquareImageView squareImage, ViewCustomProgressBarBinding progressBar, FrameLayout container, ViewTooltipBinding tooltipOne, ViewRewardsGalleryBinding overview, ViewTooltipBinding tooltipTwo,
                                ScrollView scrollView, TextView resultsText, PlayerView playerView, FrameLayout videoContainer

    ) {
        super(bindingComponent, root, localFieldCount);
        this.image = squareImage;
        this.progressBar = progressBar;
        this.progressContainer = container;
        this.progressTooltip = tooltipOne;
        this.rewards = overview;
        this.rewardsTooltip = tooltipTwo;
        this.scrollView = scrollView;
        this.shareBtn = resultsText;
        this.playerView = playerView;
        this.videoContainer = videoContainer;
    }

    public static MainScreenBinding inflate(LayoutInflater inflater) {
        // Uses whatever default component DataBindingUtil currently holds, so callers need not
        // pass one.
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainScreenBinding inflateWithComponent(LayoutInflater inflater, Object bindingComponent) {
        // A null parent with attachToParent false returns a detached root; the cast holds only if
        // this layout resolves to a MainScreenBinding subclass, otherwise ClassCastException is
        // thrown.
        return (MainScreenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_statistic_results, null, false, bindingComponent);
    }

    /**
     * All three setters are abstract, so each concrete subclass decides how a new value reaches
     * the views.
     */
    public abstract void setListener(SectionState listener);

    public abstract void setClickListener(SectionState clickListener);

    public abstract void setViewModel(RewardsViewModel ViewModel);

}
