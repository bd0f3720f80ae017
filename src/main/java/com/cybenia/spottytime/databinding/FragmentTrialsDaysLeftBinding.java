/*
 * Declares the binding for the trial days-left layout. It keeps the day-count label and the action
 * button as fields, and holds two layout variables: the days-left text and a trial dialog
 * listener. Their setters are abstract, so a subclass applies the values to the views. Inflation
 * uses the fragment_trials_days_left layout resource with no parent.
 */
package com.cybenia.spottytime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.ui.customViews.constraintCardView.CardView;
import com.cybenia.spottytime.ui.dialogs.TrialDialogListener;

public abstract class FragmentTrialsDaysLeftBinding extends ViewDataBinding {
  @NonNull
  public final TextView daysLeftLabel;

  @NonNull
  public final Button actionButton;

  /**
   * Layout variable that is formatted into the label text. It stays null until setDaysLeft assigns
   * it.
   */
  protected String daysLeft;

  /**
   * Layout variable that receives the layout's clicks. While it is null, clicks do nothing.
   */
  protected TrialDialogListener dialog;

  protected FragmentTrialsDaysLeftBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView card, Guideline endGuideline, TextView daysLeftLabel,
      Button actionButton, Guideline startGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.daysLeftLabel = daysLeftLabel;
    this.actionButton = actionButton;
  }

  public abstract void setDaysLeft(@Nullable String daysLeft);

  public abstract void setDialog(@Nullable TrialDialogListener dialog);

  @NonNull
  public static FragmentTrialsDaysLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return FragmentTrialsDaysLeftBinding.inflateViewWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTrialsDaysLeftBinding inflateViewWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_trials_days_left, null, false, component);
  }
}
