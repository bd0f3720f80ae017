/*
 * Declares the binding for the weekly results layout: public handles to the views other code uses,
 * protected slots for the congratulation data and the navigator that subclass setters fill, and
 * static helpers that inflate the layout. The data binding library builds the concrete subclass
 * during inflation, so callers get this type back with its views already found.
 */
package com.cybenia.spottytime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.ui.congratulation.CongratulationData;
import com.cybenia.spottytime.ui.customViews.SquareImageView;
import com.cybenia.spottytime.ui.customViews.constraintCardView.CardView;
import com.cybenia.spottytime.ui.dialogs.weeklyResults.WeeklyResultsNavigator;

public abstract class FragmentWeeklyResultsBinding extends ViewDataBinding {
  @NonNull
  public final SquareImageView trophyImage;

  @NonNull
  public final Button shareButton;

  /**
   * Nested binding for the included progress bar layout, which the subclass rebinds along with
   * this one.
   */
  @NonNull
  public final ViewCustomProgressBarBinding includedRewards;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView titleText;

  protected CongratulationData congratulation;

  protected WeeklyResultsNavigator dialogResult;

  /**
   * Receives every mapped view in a fixed order but keeps only five of them as fields.
   */
  protected FragmentWeeklyResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, CardView card, Guideline endGuideline, View header,
      SquareImageView trophyImage, Button shareButton, ViewCustomProgressBarBinding includedRewards,
      FrameLayout contentLayout, Guideline startGuideline, TextView titleText, TextView titleText2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.trophyImage = trophyImage;
    this.shareButton = shareButton;
    this.includedRewards = includedRewards;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  public abstract void setCongratulation(@Nullable CongratulationData congratulation);

  public abstract void setDialogResult(@Nullable WeeklyResultsNavigator dialogResult);

  @NonNull
  public static FragmentWeeklyResultsBinding inflateView(@NonNull LayoutInflater inflater) {
    return FragmentWeeklyResultsBinding.inflateViewWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWeeklyResultsBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_weekly_results, null, false, component);
  }
}
