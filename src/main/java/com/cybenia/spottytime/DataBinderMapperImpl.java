/*
 * Resolves an Android layout resource id to the data-binding class that wraps an already-inflated
 * view or group of views for that layout. A static SparseIntArray first turns each R.layout id
 * into a local code from 1 to 53. The single-view getDataBinder then splits those codes into two
 * switch methods, one for codes 1 to 50 and one for 51 to 53. Each switch case checks the root
 * view's tag against the expected layout string before it constructs the binding. The View[]
 * overload handles only the two layouts whose binding classes take an array of root views.
 * collectDependencies adds one further mapper from the androidx base adapters library.
 */
package com.cybenia.spottytime;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.databinding.ActivityCongratulationsBindingImpl;
import com.cybenia.spottytime.databinding.ActivityHomepageBindingImpl;
import com.cybenia.spottytime.databinding.FragmentGenderSelectionBindingImpl;
import com.cybenia.spottytime.databinding.FragmentTrialIsOverBindingImpl;
import com.cybenia.spottytime.databinding.ViewLevelUpRewardsBindingImpl;
import com.cybenia.spottytime.databinding.ViewTrialBindingImpl;
import com.cybenia.spottytime.databinding.FragmentHistoryBindingImpl;
import com.cybenia.spottytime.databinding.FragmentTrialsDaysLeftBindingImpl;
import com.cybenia.spottytime.databinding.ViewLockItemBindingImpl;
import com.cybenia.spottytime.databinding.FragmentLevelUpCongratulationsBindingImpl;
import com.cybenia.spottytime.databinding.FragmentWeeklyResultsBindingImpl;
import com.cybenia.spottytime.databinding.ViewOnboarding1BindingImpl;
import com.cybenia.spottytime.databinding.ActivityInAppPurchasesBindingImpl;
import com.cybenia.spottytime.databinding.FragmentLockConfirmationBindingImpl;
import com.cybenia.spottytime.databinding.ItemBuyFullVersionBindingImpl;
import com.cybenia.spottytime.databinding.ViewOnboarding2BindingImpl;
import com.cybenia.spottytime.databinding.ActivityLockBindingImpl;
import com.cybenia.spottytime.databinding.FragmentNoMoneyModalBindingImpl;
import com.cybenia.spottytime.databinding.TimelineItemBindingImpl;
import com.cybenia.spottytime.databinding.ViewOnboarding3BindingImpl;
import com.cybenia.spottytime.databinding.ActivityLockStatisticBindingImpl;
import com.cybenia.spottytime.databinding.FragmentPopUpSettingsOrTutorialBindingImpl;
import com.cybenia.spottytime.databinding.ViewBuyMainBindingImpl;
import com.cybenia.spottytime.databinding.ViewOnboarding4BindingImpl;
import com.cybenia.spottytime.databinding.ActivityLockTimersBindingImpl;
import com.cybenia.spottytime.databinding.FragmentPopUpSubscriptionBindingImpl;
import com.cybenia.spottytime.databinding.ViewCustomProgressBarBindingImpl;
import com.cybenia.spottytime.databinding.ViewRewardLabelBindingImpl;
import com.cybenia.spottytime.databinding.MainActivityBindingImpl;
import com.cybenia.spottytime.databinding.ActivityOnboardingBindingImpl;
import com.cybenia.spottytime.databinding.FragmentQuickLockConfirmationBindingImpl;
import com.cybenia.spottytime.databinding.ViewDialogInputFieldBindingImpl;
import com.cybenia.spottytime.databinding.ViewRewardsGalleryBindingImpl;
import com.cybenia.spottytime.databinding.ActivityStartBindingImpl;
import com.cybenia.spottytime.databinding.FragmentSettingsBindingImpl;
import com.cybenia.spottytime.databinding.ViewFeatureBinding;
import com.cybenia.spottytime.databinding.ViewRewardsSetBindingImpl;
import com.cybenia.spottytime.databinding.ActivityTutorialBindingImpl;
import com.cybenia.spottytime.databinding.MainScreenBindingImpl;
import com.cybenia.spottytime.databinding.ViewHistoryItemV2BindingImpl;
import com.cybenia.spottytime.databinding.ViewSingleRewardBindingImpl;
import com.cybenia.spottytime.databinding.FragmentAboutBindingImpl;
import com.cybenia.spottytime.databinding.FragmentStatisticsBindingImpl;
import com.cybenia.spottytime.databinding.ViewHistoryTimeItemBindingImpl;
import com.cybenia.spottytime.databinding.ViewTabBindingImpl;
import com.cybenia.spottytime.databinding.FragmentAddLockPeriodBindingImpl;
import com.cybenia.spottytime.databinding.FragmentTimePeriodsBindingImpl;
import com.cybenia.spottytime.databinding.ViewHolderNoTimersBindingImpl;
import com.cybenia.spottytime.databinding.ViewTimeChooseBindingImpl;
import com.cybenia.spottytime.databinding.FragmentBuySingleRewardConfirmationBindingImpl;
import com.cybenia.spottytime.databinding.FragmentTrialBindingImpl;
import com.cybenia.spottytime.databinding.ViewHolderTimerBindingImpl;
import com.cybenia.spottytime.databinding.ViewTooltipBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper, so both getDataBinder overloads return null for a layout
 * id they do not know, and throw when the id is known but the view's tag does not match it. All
 * state is static and is only read after class initialisation, so instances hold no data of their
 * own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1 rather than 0 because SparseIntArray.get returns 0 for a missing key.
   * getDataBinder reads any result that is not above 0 as an unknown layout, so a layout given
   * code 0 could never be bound.
   */
  private static final int LAYOUT_ACTIVITYCONGRATULATIONS = 1;

  private static final int LAYOUT_ACTIVITYHOMEPAGE = 2;

  private static final int LAYOUT_ACTIVITYINAPPPURCHASES = 3;

  private static final int LAYOUT_ACTIVITYLOCK = 4;

  private static final int LAYOUT_ACTIVITYLOCKSTATISTIC = 5;

  private static final int LAYOUT_ACTIVITYLOCKTIMERS = 6;

  private static final int LAYOUT_ACTIVITYMAIN = 7;

  private static final int LAYOUT_ACTIVITYONBOARDING = 8;

  private static final int LAYOUT_ACTIVITYSTART = 9;

  private static final int LAYOUT_ACTIVITYTUTORIAL = 10;

  private static final int LAYOUT_FRAGMENTABOUT = 11;

  private static final int LAYOUT_FRAGMENTADDLOCKPERIOD = 12;

  private static final int LAYOUT_FRAGMENTBUYSINGLEREWARDCONFIRMATION = 13;

  private static final int LAYOUT_FRAGMENTGENDERSELECTION = 14;

  private static final int LAYOUT_FRAGMENTHISTORY = 15;

  private static final int LAYOUT_FRAGMENTLEVELUPCONGRATULATIONS = 16;

  private static final int LAYOUT_FRAGMENTLOCKCONFIRMATION = 17;

  private static final int LAYOUT_FRAGMENTNOMONEYMODAL = 18;

  private static final int LAYOUT_FRAGMENTPOPUPSETTINGSORTUTORIAL = 19;

  private static final int LAYOUT_FRAGMENTPOPUPSUBSCRIPTION = 20;

  private static final int LAYOUT_FRAGMENTQUICKLOCKCONFIRMATION = 21;

  private static final int LAYOUT_FRAGMENTSETTINGS = 22;

  private static final int LAYOUT_FRAGMENTSTATISTICRESULTS = 23;

  private static final int LAYOUT_FRAGMENTSTATISTICS = 24;

  private static final int LAYOUT_FRAGMENTTIMEPERIODS = 25;

  private static final int LAYOUT_FRAGMENTTRIAL = 26;

  private static final int LAYOUT_FRAGMENTTRIALISOVER = 27;

  private static final int LAYOUT_FRAGMENTTRIALSDAYSLEFT = 28;

  private static final int LAYOUT_FRAGMENTWEEKLYRESULTS = 29;

  private static final int LAYOUT_ITEMBUYFULLVERSION = 30;

  /**
   * item_history keeps a code named after the layout, but the binding built for this code is
   * TimelineItemBindingImpl.
   */
  private static final int LAYOUT_ITEMHISTORY = 31;

  private static final int LAYOUT_VIEWBUYMAIN = 32;

  private static final int LAYOUT_VIEWCUSTOMPROGRESSBAR = 33;

  private static final int LAYOUT_VIEWDIALOGINPUTFIELD = 34;

  private static final int LAYOUT_VIEWFEATURE = 35;

  private static final int LAYOUT_VIEWHISTORYITEMV2 = 36;

  private static final int LAYOUT_VIEWHISTORYTIMEITEM = 37;

  private static final int LAYOUT_VIEWHOLDERNOTIMERS = 38;

  private static final int LAYOUT_VIEWHOLDERTIMER = 39;

  private static final int LAYOUT_VIEWLEVELUPREWARDS = 40;

  private static final int LAYOUT_VIEWLOCKITEM = 41;

  private static final int LAYOUT_VIEWONBOARDING1 = 42;

  private static final int LAYOUT_VIEWONBOARDING2 = 43;

  private static final int LAYOUT_VIEWONBOARDING3 = 44;

  private static final int LAYOUT_VIEWONBOARDING4 = 45;

  private static final int LAYOUT_VIEWREWARDLABEL = 46;

  private static final int LAYOUT_VIEWREWARDSGALLERY = 47;

  private static final int LAYOUT_VIEWREWARDSSET = 48;

  private static final int LAYOUT_VIEWSINGLEREWARD = 49;

  /**
   * 50 is the highest code that createBindingForFirstGroup handles, because (50 - 1) / 50 is 0 in
   * getDataBinder; any layout added after this one falls into the second group.
   */
  private static final int LAYOUT_VIEWTAB = 50;

  /**
   * 51 is the first code routed to createBindingForSecondGroup, because (51 - 1) / 50 is 1.
   */
  private static final int LAYOUT_VIEWTIMECHOOSE = 51;

  private static final int LAYOUT_VIEWTOOLTIP = 52;

  private static final int LAYOUT_VIEWTRIAL = 53;

  /**
   * The initial capacity of 53 equals the number of entries the static block puts. Keys are
   * R.layout resource ids and values are the local codes above. The array is filled once, when the
   * class is initialised, and is only read afterwards.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(53);

  static {
    // Each put links one layout resource to its local code. A layout with no entry here is treated
    // as unknown, and both getDataBinder overloads then return null for it.
    layoutCodes.put(R.layout.activity_congratulations, LAYOUT_ACTIVITYCONGRATULATIONS);
    layoutCodes.put(R.layout.activity_homepage, LAYOUT_ACTIVITYHOMEPAGE);
    layoutCodes.put(R.layout.activity_in_app_purchases, LAYOUT_ACTIVITYINAPPPURCHASES);
    layoutCodes.put(R.layout.activity_lock, LAYOUT_ACTIVITYLOCK);
    layoutCodes.put(R.layout.activity_lock_statistic, LAYOUT_ACTIVITYLOCKSTATISTIC);
    layoutCodes.put(R.layout.activity_lock_timers, LAYOUT_ACTIVITYLOCKTIMERS);
    // activity_main maps to LAYOUT_ACTIVITYMAIN, and its switch case builds
    // MainActivityBindingImpl, whose word order differs from the layout name.
    layoutCodes.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutCodes.put(R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
    layoutCodes.put(R.layout.activity_start, LAYOUT_ACTIVITYSTART);
    layoutCodes.put(R.layout.activity_tutorial, LAYOUT_ACTIVITYTUTORIAL);
    layoutCodes.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    layoutCodes.put(R.layout.fragment_add_lock_period, LAYOUT_FRAGMENTADDLOCKPERIOD);
    layoutCodes.put(R.layout.fragment_buy_single_reward_confirmation, LAYOUT_FRAGMENTBUYSINGLEREWARDCONFIRMATION);
    layoutCodes.put(R.layout.fragment_gender_selection, LAYOUT_FRAGMENTGENDERSELECTION);
    layoutCodes.put(R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
    layoutCodes.put(R.layout.fragment_level_up_congratulations, LAYOUT_FRAGMENTLEVELUPCONGRATULATIONS);
    layoutCodes.put(R.layout.fragment_lock_confirmation, LAYOUT_FRAGMENTLOCKCONFIRMATION);
    layoutCodes.put(R.layout.fragment_no_money_modal, LAYOUT_FRAGMENTNOMONEYMODAL);
    layoutCodes.put(R.layout.fragment_pop_up_settings_or_tutorial, LAYOUT_FRAGMENTPOPUPSETTINGSORTUTORIAL);
    layoutCodes.put(R.layout.fragment_pop_up_subscription, LAYOUT_FRAGMENTPOPUPSUBSCRIPTION);
    layoutCodes.put(R.layout.fragment_quick_lock_confirmation, LAYOUT_FRAGMENTQUICKLOCKCONFIRMATION);
    layoutCodes.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    // fragment_statistic_results gets its own code, but the switch case for that code builds
    // MainScreenBindingImpl, so a search by binding class name will not lead to this layout.
    layoutCodes.put(R.layout.fragment_statistic_results, LAYOUT_FRAGMENTSTATISTICRESULTS);
    layoutCodes.put(R.layout.fragment_statistics, LAYOUT_FRAGMENTSTATISTICS);
    layoutCodes.put(R.layout.fragment_time_periods, LAYOUT_FRAGMENTTIMEPERIODS);
    layoutCodes.put(R.layout.fragment_trial, LAYOUT_FRAGMENTTRIAL);
    layoutCodes.put(R.layout.fragment_trial_is_over, LAYOUT_FRAGMENTTRIALISOVER);
    layoutCodes.put(R.layout.fragment_trials_days_left, LAYOUT_FRAGMENTTRIALSDAYSLEFT);
    layoutCodes.put(R.layout.fragment_weekly_results, LAYOUT_FRAGMENTWEEKLYRESULTS);
    layoutCodes.put(R.layout.item_buy_full_version, LAYOUT_ITEMBUYFULLVERSION);
    // item_history's case in the first group builds TimelineItemBindingImpl.
    layoutCodes.put(R.layout.item_history, LAYOUT_ITEMHISTORY);
    layoutCodes.put(R.layout.view_buy_main, LAYOUT_VIEWBUYMAIN);
    layoutCodes.put(R.layout.view_custom_progress_bar, LAYOUT_VIEWCUSTOMPROGRESSBAR);
    layoutCodes.put(R.layout.view_dialog_input_field, LAYOUT_VIEWDIALOGINPUTFIELD);
    layoutCodes.put(R.layout.view_feature, LAYOUT_VIEWFEATURE);
    layoutCodes.put(R.layout.view_history_item_v2, LAYOUT_VIEWHISTORYITEMV2);
    layoutCodes.put(R.layout.view_history_time_item, LAYOUT_VIEWHISTORYTIMEITEM);
    layoutCodes.put(R.layout.view_holder_no_timers, LAYOUT_VIEWHOLDERNOTIMERS);
    layoutCodes.put(R.layout.view_holder_timer, LAYOUT_VIEWHOLDERTIMER);
    layoutCodes.put(R.layout.view_level_up_rewards, LAYOUT_VIEWLEVELUPREWARDS);
    layoutCodes.put(R.layout.view_lock_item, LAYOUT_VIEWLOCKITEM);
    layoutCodes.put(R.layout.view_onboarding_1, LAYOUT_VIEWONBOARDING1);
    layoutCodes.put(R.layout.view_onboarding_2, LAYOUT_VIEWONBOARDING2);
    layoutCodes.put(R.layout.view_onboarding_3, LAYOUT_VIEWONBOARDING3);
    layoutCodes.put(R.layout.view_onboarding_4, LAYOUT_VIEWONBOARDING4);
    layoutCodes.put(R.layout.view_reward_label, LAYOUT_VIEWREWARDLABEL);
    layoutCodes.put(R.layout.view_rewards_gallery, LAYOUT_VIEWREWARDSGALLERY);
    layoutCodes.put(R.layout.view_rewards_set, LAYOUT_VIEWREWARDSSET);
    layoutCodes.put(R.layout.view_single_reward, LAYOUT_VIEWSINGLEREWARD);
    layoutCodes.put(R.layout.view_tab, LAYOUT_VIEWTAB);
    layoutCodes.put(R.layout.view_time_choose, LAYOUT_VIEWTIMECHOOSE);
    layoutCodes.put(R.layout.view_tooltip, LAYOUT_VIEWTOOLTIP);
    layoutCodes.put(R.layout.view_trial, LAYOUT_VIEWTRIAL);
  }

  /**
   * Builds the binding for local codes 1 to 50, the only codes getDataBinder sends here. Every
   * code in that range has a case, and each case either returns a new binding or throws. The
   * bindingComponent and view are passed straight to the binding constructor, and tag is the value
   * getDataBinder has already read from the view and checked for null.
   */
  private final ViewDataBinding createBindingForFirstGroup(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    // The switch uses the local code, not the resource id, because R.layout ids are not
    // compile-time constants that could serve as case labels, while the LAYOUT_ constants are.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYCONGRATULATIONS: {
        // The call runs equals on the string literal, so a tag that is not a String compares false
        // instead of failing, and control goes to the throw below. The suffix _0 is part of the
        // expected string, so a tag carrying any other suffix is rejected.
        if ("layout/activity_congratulations_0".equals(tag)) {
          return new ActivityCongratulationsBindingImpl(bindingComponent, view);
        }
        // A known layout with an unexpected tag is an error and not a lookup miss. Throwing here
        // stops a binding class from being attached to a view tree whose tag does not match its
        // layout. The message includes the tag that was received.
        throw new IllegalArgumentException("The tag for activity_congratulations is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOMEPAGE: {
        if ("layout/activity_homepage_0".equals(tag)) {
          return new ActivityHomepageBindingImpl(bindingComponent, view);
        }
        // Same check as the cases above: activity_homepage binds only when the tag string matches
        // exactly.
        throw new IllegalArgumentException("The tag for activity_homepage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINAPPPURCHASES: {
        if ("layout/activity_in_app_purchases_0".equals(tag)) {
          return new ActivityInAppPurchasesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_in_app_purchases is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOCK: {
        if ("layout/activity_lock_0".equals(tag)) {
          return new ActivityLockBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_lock is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOCKSTATISTIC: {
        if ("layout/activity_lock_statistic_0".equals(tag)) {
          return new ActivityLockStatisticBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_lock_statistic is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOCKTIMERS: {
        if ("layout/activity_lock_timers_0".equals(tag)) {
          return new ActivityLockTimersBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_lock_timers is invalid. Received: " + tag);
      }
      // The layout name here is activity_main, but the class built is MainActivityBindingImpl.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new MainActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONBOARDING: {
        if ("layout/activity_onboarding_0".equals(tag)) {
          return new ActivityOnboardingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTART: {
        if ("layout/activity_start_0".equals(tag)) {
          return new ActivityStartBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTUTORIAL: {
        if ("layout/activity_tutorial_0".equals(tag)) {
          return new ActivityTutorialBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_tutorial is invalid. Received: " + tag);
      }
      // Cases from this point cover the fragment_ layouts, codes 11 to 29, and each follows the
      // same tag-or-throw pattern.
      case  LAYOUT_FRAGMENTABOUT: {
        if ("layout/fragment_about_0".equals(tag)) {
          return new FragmentAboutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDLOCKPERIOD: {
        if ("layout/fragment_add_lock_period_0".equals(tag)) {
          return new FragmentAddLockPeriodBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_lock_period is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBUYSINGLEREWARDCONFIRMATION: {
        if ("layout/fragment_buy_single_reward_confirmation_0".equals(tag)) {
          return new FragmentBuySingleRewardConfirmationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_buy_single_reward_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGENDERSELECTION: {
        if ("layout/fragment_gender_selection_0".equals(tag)) {
          return new FragmentGenderSelectionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gender_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHISTORY: {
        if ("layout/fragment_history_0".equals(tag)) {
          return new FragmentHistoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLEVELUPCONGRATULATIONS: {
        if ("layout/fragment_level_up_congratulations_0".equals(tag)) {
          return new FragmentLevelUpCongratulationsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_level_up_congratulations is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOCKCONFIRMATION: {
        if ("layout/fragment_lock_confirmation_0".equals(tag)) {
          return new FragmentLockConfirmationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lock_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOMONEYMODAL: {
        if ("layout/fragment_no_money_modal_0".equals(tag)) {
          return new FragmentNoMoneyModalBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_no_money_modal is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPOPUPSETTINGSORTUTORIAL: {
        if ("layout/fragment_pop_up_settings_or_tutorial_0".equals(tag)) {
          return new FragmentPopUpSettingsOrTutorialBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pop_up_settings_or_tutorial is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPOPUPSUBSCRIPTION: {
        if ("layout/fragment_pop_up_subscription_0".equals(tag)) {
          return new FragmentPopUpSubscriptionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pop_up_subscription is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUICKLOCKCONFIRMATION: {
        if ("layout/fragment_quick_lock_confirmation_0".equals(tag)) {
          return new FragmentQuickLockConfirmationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_lock_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGS: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new FragmentSettingsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      // For code 23 a matching tag yields a MainScreenBindingImpl. Any code that changes this
      // layout's bindings has to look in that class and not in one named after
      // fragment_statistic_results.
      case  LAYOUT_FRAGMENTSTATISTICRESULTS: {
        if ("layout/fragment_statistic_results_0".equals(tag)) {
          return new MainScreenBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_statistic_results is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTATISTICS: {
        if ("layout/fragment_statistics_0".equals(tag)) {
          return new FragmentStatisticsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_statistics is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTIMEPERIODS: {
        if ("layout/fragment_time_periods_0".equals(tag)) {
          return new FragmentTimePeriodsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_time_periods is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRIAL: {
        if ("layout/fragment_trial_0".equals(tag)) {
          return new FragmentTrialBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trial is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRIALISOVER: {
        if ("layout/fragment_trial_is_over_0".equals(tag)) {
          return new FragmentTrialIsOverBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trial_is_over is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRIALSDAYSLEFT: {
        if ("layout/fragment_trials_days_left_0".equals(tag)) {
          return new FragmentTrialsDaysLeftBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trials_days_left is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEEKLYRESULTS: {
        if ("layout/fragment_weekly_results_0".equals(tag)) {
          return new FragmentWeeklyResultsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_weekly_results is invalid. Received: " + tag);
      }
      // Codes 30 and 31 are the item_ layouts; from 32 onward the cases cover the view_ layouts.
      case  LAYOUT_ITEMBUYFULLVERSION: {
        if ("layout/item_buy_full_version_0".equals(tag)) {
          return new ItemBuyFullVersionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_buy_full_version is invalid. Received: " + tag);
      }
      // item_history binds to TimelineItemBindingImpl when its tag matches.
      case  LAYOUT_ITEMHISTORY: {
        if ("layout/item_history_0".equals(tag)) {
          return new TimelineItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_history is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBUYMAIN: {
        if ("layout/view_buy_main_0".equals(tag)) {
          return new ViewBuyMainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_buy_main is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCUSTOMPROGRESSBAR: {
        if ("layout/view_custom_progress_bar_0".equals(tag)) {
          return new ViewCustomProgressBarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_custom_progress_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWDIALOGINPUTFIELD: {
        if ("layout/view_dialog_input_field_0".equals(tag)) {
          return new ViewDialogInputFieldBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_dialog_input_field is invalid. Received: " + tag);
      }
      // Unlike the other cases in this group, ViewFeatureBinding is built from a View array, so
      // the single root view is wrapped in a one-element array. The View[] overload of
      // getDataBinder builds the same class from the caller's full array.
      case  LAYOUT_VIEWFEATURE: {
        if ("layout/view_feature_0".equals(tag)) {
          // The one-element array means this path gives the binding only the root view it was
          // handed, whereas the array overload can pass several roots.
          return new ViewFeatureBinding(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_feature is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHISTORYITEMV2: {
        if ("layout/view_history_item_v2_0".equals(tag)) {
          return new ViewHistoryItemV2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_history_item_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHISTORYTIMEITEM: {
        if ("layout/view_history_time_item_0".equals(tag)) {
          return new ViewHistoryTimeItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_history_time_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHOLDERNOTIMERS: {
        if ("layout/view_holder_no_timers_0".equals(tag)) {
          return new ViewHolderNoTimersBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_no_timers is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHOLDERTIMER: {
        if ("layout/view_holder_timer_0".equals(tag)) {
          return new ViewHolderTimerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_timer is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLEVELUPREWARDS: {
        if ("layout/view_level_up_rewards_0".equals(tag)) {
          return new ViewLevelUpRewardsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_level_up_rewards is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOCKITEM: {
        if ("layout/view_lock_item_0".equals(tag)) {
          return new ViewLockItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_lock_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWONBOARDING1: {
        if ("layout/view_onboarding_1_0".equals(tag)) {
          return new ViewOnboarding1BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_onboarding_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWONBOARDING2: {
        if ("layout/view_onboarding_2_0".equals(tag)) {
          return new ViewOnboarding2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_onboarding_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWONBOARDING3: {
        if ("layout/view_onboarding_3_0".equals(tag)) {
          return new ViewOnboarding3BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_onboarding_3 is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWONBOARDING4: {
        if ("layout/view_onboarding_4_0".equals(tag)) {
          return new ViewOnboarding4BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_onboarding_4 is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWREWARDLABEL: {
        if ("layout/view_reward_label_0".equals(tag)) {
          return new ViewRewardLabelBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_reward_label is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWREWARDSGALLERY: {
        if ("layout/view_rewards_gallery_0".equals(tag)) {
          return new ViewRewardsGalleryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_rewards_gallery is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWREWARDSSET: {
        if ("layout/view_rewards_set_0".equals(tag)) {
          return new ViewRewardsSetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_rewards_set is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSINGLEREWARD: {
        if ("layout/view_single_reward_0".equals(tag)) {
          return new ViewSingleRewardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_single_reward is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTAB: {
        if ("layout/view_tab_0".equals(tag)) {
          return new ViewTabBindingImpl(bindingComponent, view);
        }
        // view_tab has code 50, the last code that belongs to the first group.
        throw new IllegalArgumentException("The tag for view_tab is invalid. Received: " + tag);
      }
    }
    // getDataBinder calls this method only for codes 1 to 50, and all of them have a case that
    // returns or throws, so the shown callers do not reach this return.
    return null;
  }

  /**
   * Builds the binding for local codes 51 to 53. It has the same tag-or-throw contract as
   * createBindingForFirstGroup, so the two methods together cover every code in layoutCodes.
   */
  private final ViewDataBinding createBindingForSecondGroup(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // view_time_choose has code 51, the first code of the second group; (51 - 1) / 50 gives 1.
      case  LAYOUT_VIEWTIMECHOOSE: {
        if ("layout/view_time_choose_0".equals(tag)) {
          // As with view_feature, this binding class takes a View array, so the single view is
          // wrapped. The array overload of getDataBinder builds the same class from several roots.
          return new ViewTimeChooseBindingImpl(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_time_choose is invalid. Received: " + tag);
      }
      // view_tooltip has code 52 and takes the single view directly.
      case  LAYOUT_VIEWTOOLTIP: {
        if ("layout/view_tooltip_0".equals(tag)) {
          return new ViewTooltipBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_tooltip is invalid. Received: " + tag);
      }
      // view_trial has code 53, the highest local code, and (53 - 1) / 50 is 1 as well.
      case  LAYOUT_VIEWTRIAL: {
        if ("layout/view_trial_0".equals(tag)) {
          return new ViewTrialBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_trial is invalid. Received: " + tag);
      }
    }
    // Only codes 51 to 53 reach this method from getDataBinder, and each has a case that returns
    // or throws, so the shown caller does not reach this return.
    return null;
  }

  /**
   * Lists other mappers that androidx data binding consults alongside this one for layouts this
   * class does not know.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper that is added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance of the base adapters library's mapper is created on each call and is not
    // cached here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Single-root lookup. It turns layoutId into a local code, rejects views without a tag, then
   * picks the group method by code range. The result is a binding, or null when the layout id is
   * not in layoutCodes.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 when layoutId has no entry, for example a layout id from
    // another module or one never put in the static block.
    int localizedLayoutId = layoutCodes.get(layoutId);
    // A code of 0 means an unknown layout, so the method skips the tag check entirely and falls
    // through to return null.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so an untagged view of an unknown layout
      // gives null and not an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout with no tag on its root cannot be checked, so this throws a
        // RuntimeException. A tag that is present but wrong throws IllegalArgumentException in the
        // group methods instead.
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits the codes into blocks of 50. For code 1, (1 - 1) / 50 = 0 and the
      // first group is used. For code 50, 49 / 50 = 0. For code 51, 50 / 50 = 1 and the second
      // group is used. For code 53, 52 / 50 = 1. Subtracting 1 first is what keeps code 50 in the
      // first group.
      switch((localizedLayoutId - 1) / 50) {
        case 0:  {
          return createBindingForFirstGroup(bindingComponent, view, localizedLayoutId, tag);
        }
        // Only values 0 and 1 can occur while the highest code is 53. A code of 101 or above would
        // give 2, match no case and fall through to return null.
        case 1:  {
          return createBindingForSecondGroup(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the layout id is unknown, or when a group method returns null.
    return null;
  }

  /**
   * Multi-root lookup, used when a layout produces several root views. It binds only view_feature
   * and view_time_choose, whose binding classes take the whole array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before the layout lookup, so views[0] below always
    // exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same layoutCodes table as the single-view overload is used, and 0 again means the layout
    // id is unknown.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is read and checked; tags on the other views in the array
      // are not looked at here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view overload, a known layout whose first root has no tag is an error
        // and not a null result.
        throw new RuntimeException("view must have a tag");
      }
      // This switch uses the local code directly, with no group split, because it has only two
      // cases. Any other known layout, such as activity_main, matches no case and falls through to
      // return null, even though its tag was just found to be non-null.
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWFEATURE: {
          if ("layout/view_feature_0".equals(tag)) {
            // The caller's whole array goes to the constructor, unlike the single-view path, which
            // wraps one view.
            return new ViewFeatureBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_feature is invalid. Received: " + tag);
        }
        // view_time_choose has code 51. This path is not split by group, so it is reached here
        // without the division used in the single-view overload.
        case  LAYOUT_VIEWTIMECHOOSE: {
          if ("layout/view_time_choose_0".equals(tag)) {
            // The whole array is passed, so the binding sees every root the caller supplied.
            return new ViewTimeChooseBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_time_choose is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown layout ids and for known layouts that this overload does not bind.
    return null;
  }
}
