/*
 * Declares what the main screen layout exposes once inflated: its buy drawer, the included buy
 * layout, the drawer, the three tab views, the toolbar container and a top-level buy view,
 * together with a bindable slot for the navigation callbacks. A subclass builds the views from its
 * bound-view array, passes them to this constructor, and implements setNavigationActions, which is
 * the only way a navigation handler is supplied.
 */
package com.cybenia.spottytime.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.cybenia.spottytime.ui.customViews.TabView;
import com.cybenia.spottytime.ui.mainScreen.MainActivity;
import com.google.android.material.navigation.NavigationView;

public abstract class MainActivityBinding extends ViewDataBinding {
  @NonNull
  public final NavigationView buyDialog;

  @NonNull
  public final ViewBuyMainBinding buyMain;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TabView settingsTab;

  @NonNull
  public final TabView statisticsTab;

  @NonNull
  public final TabView timersTab;

  @NonNull
  public final ConstraintLayout toolbarContainer;

  @NonNull
  public final View topLevelBuyButton;

  /**
   * Holds the handler that tab clicks are routed to; it stays null until setNavigationActions is
   * called, and while it is null the subclass treats tab clicks as no-ops.
   */
  @Bindable
  protected MainActivity.NavigationActions mNavigationListener;

  /**
   * Only eight of the views passed in are kept as fields, and the tabs are mapped by position, so
   * tabOne becomes settingsTab, tabTwo becomes timersTab and tabThree becomes statisticsTab, while
   * the view passed as toolbarBg becomes topLevelBuyButton.
   */
  protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavigationView navigationView, ViewBuyMainBinding buyMain, DrawerLayout drawerLayout,
      FrameLayout mainFragmentsPlaceholder, FragmentContainerView modalContainer, TabView tabOne,
      TabView tabThree, TabView tabTwo, Toolbar toolbar, View toolbarBackground,
      ConstraintLayout toolbarContainer, View toolbarBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyDialog = navigationView;
    this.buyMain = buyMain;
    this.drawerLayout = drawerLayout;
    this.settingsTab = tabOne;
    this.statisticsTab = tabThree;
    this.timersTab = tabTwo;
    this.toolbarContainer = toolbarContainer;
    this.topLevelBuyButton = toolbarBg;
  }

  public abstract void setNavigationActions(
      @Nullable MainActivity.NavigationActions navigationListener);
}
