/*
 * Declares the home screen binding's stored views and its one variable, a HomepageViewModel kept
 * as mListener. ActivityHomepageBindingImpl supplies setListener and the click handling.
 */
package com.cybenia.spottytime.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.cybenia.spottytime.ui.homepage.HomepageViewModel;

public abstract class ActivityHomepageBinding extends ViewDataBinding {
  @NonNull
  public final ImageSwitcher imageSwitcher;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  @Bindable
  protected HomepageViewModel mListener;

  /**
   * Of the seven views passed in, only the image switcher and the three buttons are stored. The
   * fragment container and both text views are not kept.
   */
  protected ActivityHomepageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageSwitcher imageSwitcher, FragmentContainerView fragment, Button firstButton,
      TextView slogan, Button secondButton, TextView subSuccess, Button thirdButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageSwitcher = imageSwitcher;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
  }

  public abstract void setListener(@Nullable HomepageViewModel listener);
}
