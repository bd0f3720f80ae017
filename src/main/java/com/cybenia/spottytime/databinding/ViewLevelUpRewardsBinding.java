/*
 * Declares the level-up rewards binding: the five views the rewards layout writes, kept as public
 * fields, and the RewardsSet it reads, whose setter the subclass provides. The constructor also
 * receives a title view but stores no field for it.
 */
package com.cybenia.spottytime.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.ui.mainScreen.rewards.RewardsSet;

public abstract class ViewLevelUpRewardsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bicycleImage;

  @NonNull
  public final ImageView helmetImage;

  @NonNull
  public final ImageView petImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView suitImage;

  @Bindable
  protected RewardsSet mViewModel;

  protected ViewLevelUpRewardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bicycleImage, ImageView helmetImage, ImageView petImage, TextView subtitleText,
      ImageView suitImage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bicycleImage = bicycleImage;
    this.helmetImage = helmetImage;
    this.petImage = petImage;
    this.subtitleText = subtitleText;
    this.suitImage = suitImage;
  }

  public abstract void setViewModel(@Nullable RewardsSet viewModel);
}
