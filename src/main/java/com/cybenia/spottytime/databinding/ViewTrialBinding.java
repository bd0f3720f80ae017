/*
 * Holds the trial view's action button and root layout as public fields, plus a bindable Titled
 * view model. ViewTrialBindingImpl passes the views in through the constructor and reads the model
 * when the button is clicked.
 */
package com.cybenia.spottytime.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.ui.common.title.Titled;

public abstract class ViewTrialBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Null until a model is set; while it is null, clicking the action button does nothing.
   */
  @Bindable
  protected Titled mViewModel;

  protected ViewTrialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ConstraintLayout rootLayout, TextView subtitleTextView,
      TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.rootLayout = rootLayout;
  }
}
