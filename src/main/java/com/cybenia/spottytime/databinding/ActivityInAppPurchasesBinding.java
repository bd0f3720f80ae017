/*
 * Abstract data-binding base for the in-app purchases screen; its constructor forwards the binding
 * component, root view and local field count to ViewDataBinding, and the subclass supplies the
 * mapped views.
 */
package com.cybenia.spottytime.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

public abstract class ActivityInAppPurchasesBinding extends ViewDataBinding {
  protected ActivityInAppPurchasesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleBar, PageIndicatorView pageIndicator, ViewPager pager,
      ProgressBar progressPageIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
