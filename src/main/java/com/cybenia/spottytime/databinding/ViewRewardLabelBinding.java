/*
 * Abstract binding for a reward label made of a container, an icon and a text label. The
 * constructor stores the three views passed in, and the bindable lock count and lock state are set
 * through abstract setters that the generated subclass implements.
 */
package com.cybenia.spottytime.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.ui.mainScreen.rewards.RewardStatus;

public abstract class ViewRewardLabelBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  /**
   * Boxed so it can be null; the subclass shows a null count as "0".
   */
  @Bindable
  protected Integer mLockCount;

  /**
   * The subclass hides the label for any value other than UNLOCKED, null included.
   */
  @Bindable
  protected RewardStatus mLockState;

  protected ViewRewardLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, ImageView icon, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
    this.label = label;
  }

  public abstract void setLockCount(@Nullable Integer lockCount);

  public abstract void setLockState(@Nullable RewardStatus lockState);
}
