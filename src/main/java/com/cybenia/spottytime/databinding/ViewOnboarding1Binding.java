/*
 * Declares the first onboarding screen's binding with no fields or variables; its constructor
 * receives six views and keeps none. Callers inflate it through the static methods, which go
 * through the data binding inflater for R.layout.view_onboarding_1.
 */
package com.cybenia.spottytime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;
import com.google.android.exoplayer2.ui.PlayerView;

public abstract class ViewOnboarding1Binding extends ViewDataBinding {
  protected ViewOnboarding1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline endGuideline, Guideline startGuideline, TextView titleText, TextView textView,
      PlayerView videoFrame, FrameLayout videoFrameGrayout) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewOnboarding1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component set through DataBindingUtil.
    return ViewOnboarding1Binding.inflateViewWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewOnboarding1Binding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal picks the binding class registered for the layout; with attachToRoot true
    // the view is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_onboarding_1, root, attachToRoot, component);
  }
}
