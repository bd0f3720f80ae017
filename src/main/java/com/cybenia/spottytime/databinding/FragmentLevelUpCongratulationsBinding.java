/*
 * Declares the view references and bound variables for the level-up congratulations layout. The
 * setters are left abstract, so the concrete binding decides how each change dirties and rebinds
 * the views. The included rewards layout is exposed as its own ViewLevelUpRewardsBinding.
 * inflateView inflates R.layout.fragment_level_up_congratulations with no parent, using the
 * default binding component.
 */
package com.cybenia.spottytime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.ui.customViews.constraintCardView.CardView;
import com.cybenia.spottytime.ui.dialogs.PermissionDialogActions;
import com.cybenia.spottytime.ui.mainScreen.rewards.RewardsSet;

public abstract class FragmentLevelUpCongratulationsBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView titleText;

  /**
   * The binding of the included rewards layout; the subclass registers it as a contained binding
   * and passes rewardsState to it.
   */
  @NonNull
  public final ViewLevelUpRewardsBinding rewardsBinding;

  /**
   * Level, dialog and rewards state may be null; the subclass reads them in executeBindings and in
   * its click handler.
   */
  protected Integer level;

  protected PermissionDialogActions dialog;

  protected RewardsSet rewardsState;

  protected FragmentLevelUpCongratulationsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View botOfHeader, CardView cardView, ImageView leftIcon,
      ImageView rightIcon, View header, TextView titleText, ViewLevelUpRewardsBinding rewardsBinding,
      TextView title) {
    // The botOfHeader, header and title views are accepted but not kept in fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleText = titleText;
    this.rewardsBinding = rewardsBinding;
  }

  public abstract void setLevel(@Nullable Integer level);

  public abstract void setDialog(@Nullable PermissionDialogActions dialog);

  public abstract void setRewardsState(@Nullable RewardsSet rewardsState);

  @NonNull
  public static FragmentLevelUpCongratulationsBinding inflateView(@NonNull LayoutInflater inflater) {
    return FragmentLevelUpCongratulationsBinding.inflateViewWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLevelUpCongratulationsBinding inflateViewWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Because the parent is null and attachToRoot is false, the caller must add the returned root
    // view to a container itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_level_up_congratulations, null, false, component);
  }
}
