/*
 * Abstract binding for a rewards gallery made of three RewardsSetBinding sections, a
 * ViewTooltipBinding and two TextViews, all stored by the constructor. Three bindable variables (a
 * section state, a page state and a reward listener) are set through abstract setters that the
 * generated subclass implements.
 */
package com.cybenia.spottytime.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.ui.common.tooltip.SectionState;
import com.cybenia.spottytime.ui.mainScreen.rewards.RewardListener;
import com.cybenia.spottytime.ui.mainScreen.rewards.UserRewardEntity;

public abstract class ViewRewardsGalleryBinding extends ViewDataBinding {
  @NonNull
  public final RewardsSetBinding headerSection;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final RewardsSetBinding bodySection;

  @NonNull
  public final ViewTooltipBinding toggleView;

  @NonNull
  public final RewardsSetBinding footerSection;

  @Bindable
  protected SectionState sectionState;

  @Bindable
  protected UserRewardEntity pageState;

  @Bindable
  protected RewardListener selectedItem;

  protected ViewRewardsGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RewardsSetBinding headerSection, TextView titleView, TextView subtitleView,
      RewardsSetBinding bodySection, ViewTooltipBinding toggleView,
      RewardsSetBinding footerSection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerSection = headerSection;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.bodySection = bodySection;
    this.toggleView = toggleView;
    this.footerSection = footerSection;
  }

  /**
   * The subclass passes sectionState to the tooltip, and pageState fills the three sections and
   * the gender highlight.
   */
  public abstract void setSectionState(@Nullable SectionState SectionState);

  public abstract void setPageState(@Nullable UserRewardEntity PageState);

  /**
   * The subclass gives this listener to the three sections and calls it when a gender view is
   * clicked; when it is null, clicks do nothing.
   */
  public abstract void setSelectedItem(@Nullable RewardListener SelectedItem);
}
