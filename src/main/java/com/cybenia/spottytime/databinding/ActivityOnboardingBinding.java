/*
 * Abstract binding for the onboarding screen that exposes the back and next buttons and the pager.
 * It also holds the listener whose onSkip, onPrevious and onNext calls the subclass wires to
 * clicks.
 */
package com.cybenia.spottytime.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.ui.onboarding.OnboardingControls;
import com.rd.PageIndicatorView;

public abstract class ActivityOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final ViewPager pager;

  /**
   * Set through setOnboardingListener and may be null, in which case the subclass ignores clicks.
   */
  @Bindable
  protected OnboardingControls mOnboardingListener;

  protected ActivityOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView getStartedButton, View footer, TextView nextButton,
      PageIndicatorView pageIndicatorView, ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    // The getStartedButton argument is stored as backButton.
    this.backButton = getStartedButton;
    // The footer and page indicator views are accepted but not kept.
    this.nextButton = nextButton;
    this.pager = pager;
  }

  public abstract void setOnboardingListener(@Nullable OnboardingControls OnboardingListener);
}
