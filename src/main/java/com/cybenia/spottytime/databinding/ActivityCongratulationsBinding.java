/*
 * Declares the views and variables of the congratulations screen binding, and
 * ActivityCongratulationsBindingImpl supplies the setters and the logic that applies them. The
 * constructor receives every view of the layout, from guidelines to the modal container, but keeps
 * only seven of them as fields. mDayMode, mListener and mViewModel hold what the setters last
 * received.
 */
package com.cybenia.spottytime.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.ui.congratulation.CongratulationData;
import com.cybenia.spottytime.ui.congratulation.CongratulationListener;

public abstract class ActivityCongratulationsBinding extends ViewDataBinding {
  @NonNull
  public final TextView button;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ViewCustomProgressBarBinding progressBar;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected boolean mDayMode;

  @Bindable
  protected CongratulationListener mListener;

  @Bindable
  protected CongratulationData mViewModel;

  protected ActivityCongratulationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline bottomButtonBottomGuideline, TextView actionText, ConstraintLayout rootLayout,
      Guideline endGuideline, ImageView image, ImageView logo, TextView messageText,
      FrameLayout modalContainer, ViewCustomProgressBarBinding progressBar,
      FrameLayout progressContainer, Guideline startGuideline, TextView titleText,
      Guideline topGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    // The actionText view is exposed as button, and it is the view that receives the click
    // listener in the implementation.
    this.button = actionText;
    this.rootLayout = rootLayout;
    this.image = image;
    this.messageText = messageText;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.titleText = titleText;
  }

  /**
   * Each setter is abstract, so the implementation can store the value, mark its own dirty bit and
   * request a rebind in one call.
   */
  public abstract void setDayMode(boolean dayMode);

  public boolean getDayMode() {
    return mDayMode;
  }

  public abstract void setListener(
      @Nullable CongratulationListener listener);

  @Nullable
  public CongratulationListener getListener() {
    return mListener;
  }

  /**
   * Unlike the other two variables, the view model has no getter here.
   */
  public abstract void setViewModel(
      @Nullable CongratulationData viewModel);
}
