/*
 * Declares the base binding for the trial-over layout. It keeps the content text and both buttons
 * as public fields, and holds the expired day count and the TrialDialogListener as bindable state.
 * Their setters are left abstract for a subclass, and the static inflate methods create an
 * instance from the fragment_trial_is_over layout.
 */
package com.cybenia.spottytime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.ui.customViews.constraintCardView.CardView;
import com.cybenia.spottytime.ui.dialogs.TrialDialogListener;

public abstract class FragmentTrialIsOverBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentText;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @Bindable
  protected Integer mExpiredDays;

  @Bindable
  protected TrialDialogListener mViewModel;

  /**
   * The card, guidelines and image come in from the layout mapping but are not stored. Only the
   * three views exposed to callers become fields.
   */
  protected FragmentTrialIsOverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, Guideline endGuideline, ImageView image, TextView contentText, Button primaryButton,
      Button secondaryButton, Guideline startGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  public abstract void setExpiredDays(@Nullable Integer expiredDays);

  public abstract void setViewModel(@Nullable TrialDialogListener viewModel);

  @NonNull
  public static FragmentTrialIsOverBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default binding component, so callers need not supply one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTrialIsOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToParent false. The caller gets a detached root and must
    // add it to a view hierarchy itself.
    return ViewDataBinding.<FragmentTrialIsOverBinding>inflateInternal(inflater, R.layout.fragment_trial_is_over, null, false, component);
  }
}
