/*
 * Declares the binding for the subscription pop-up, exposing the two plan buttons, the close image
 * and the card as public fields. It inflates its layout through the data binding runtime and has
 * no variables to set.
 */
package com.cybenia.spottytime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.ui.customViews.constraintCardView.CardView;

public abstract class FragmentPopUpSubscriptionBinding extends ViewDataBinding {
  public final Button annualButton;

  public final ImageView closeImage;

  public final CardView cardView;

  public final Button monthlyButton;

  /**
   * The header and footer views arrive with the other slots but are not kept as fields.
   */
  protected FragmentPopUpSubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button annualButton, View headerView, ImageView closeImage, View footerView,
      CardView cardView, Button monthlyButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.annualButton = annualButton;
    this.closeImage = closeImage;
    this.cardView = cardView;
    this.monthlyButton = monthlyButton;
  }

  public static FragmentPopUpSubscriptionBinding inflate(LayoutInflater inflater) {
    // Inflates with the default component, without a parent and unattached, so the caller adds the
    // root to a view tree.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPopUpSubscriptionBinding inflateWithComponent(LayoutInflater inflater,
      Object component) {
    return (FragmentPopUpSubscriptionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pop_up_subscription, null, false, component);
  }
}
