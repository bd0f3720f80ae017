package com.cybenia.spottytime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.ui.common.screen.SectionState;
import com.cybenia.spottytime.ui.customViews.SquareImageView;
import com.cybenia.spottytime.ui.mainScreen.domain.ResultsViewModel;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Base binding for the layout fragment_statistic_results. Concrete subclasses implement the
 * setters.
 */
public abstract class MainScreenBinding extends ViewDataBinding {

    public final CustomProgressBarBinding progressBar;
    public final FrameLayout container;
    public final ViewTooltipBinding tooltipOne;
    public final OverviewBinding overview;
    public final ViewTooltipBinding tooltipTwo;
    public final ScrollView scrollView;
    public final TextView resultsText;
    public final PlayerView playerView;
    public final SquareImageView squareImage;
    protected SectionState secondSectionState;
    protected SectionState firstSectionState;
    protected ResultsViewModel viewModel;

    protected MainScreenBinding(Object bindingComponent, View root, int localFieldCount
            , SquareImageView squareImage, CustomProgressBarBinding progressBar, FrameLayout container, ViewTooltipBinding tooltipOne, OverviewBinding overview, ViewTooltipBinding tooltipTwo,
                                ScrollView scrollView, TextView resultsText, PlayerView playerView

    ) {
        super(bindingComponent, root, localFieldCount);
        this.squareImage = squareImage;
        this.progressBar = progressBar;
        this.container = container;
        this.tooltipOne = tooltipOne;
        this.overview = overview;
        this.tooltipTwo = tooltipTwo;
        this.scrollView = scrollView;
        this.resultsText = resultsText;
        this.playerView = playerView;
    }

    public static MainScreenBinding inflate(LayoutInflater inflater) {
        // Uses the default binding component.
        return inflateWithComponent(inflater, androidx.databinding.f_2.e());
    }

    @Deprecated
    public static MainScreenBinding inflateWithComponent(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and no attach, so layout params come from the layout itself.
        return (MainScreenBinding) ViewDataBinding.M(inflater, R.layout.fragment_statistic_results, null, false, bindingComponent);
    }

    public abstract void setSecondSectionState(SectionState SecondSectionState);


    public abstract void setFirstSectionState(SectionState FirstSectionState);

    public abstract void setViewModel(ResultsViewModel ViewModel);

}
