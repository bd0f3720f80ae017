/*
 * Abstract binding for the gender selection dialog. It keeps the female and male views, holds a
 * GenderSelectionListener as its bindable view model, and inflates the fragment_gender_selection
 * layout.
 */
package com.cybenia.spottytime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.ui.customViews.constraintCardView.CardView;
import com.cybenia.spottytime.ui.dialogs.GenderSelectionListener;

public abstract class FragmentGenderSelectionBinding extends ViewDataBinding {
  @NonNull
  public final View femaleView;

  @NonNull
  public final View maleView;

  /**
   * Set through setViewModel, which a subclass implements; it may be null.
   */
  @Bindable
  protected GenderSelectionListener mViewModel;

  protected FragmentGenderSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomOfHeader, CardView card, View femaleView, ImageView femaleImageView, View header, TextView hint,
      View maleView, ImageView maleImageView, TextView subtitle, TextView title) {
    // Only the two choice views are stored; the other views passed in are not kept.
    super(_bindingComponent, _root, _localFieldCount);
    this.femaleView = femaleView;
    this.maleView = maleView;
  }

  public abstract void setViewModel(@Nullable GenderSelectionListener viewModel);

  @NonNull
  public static FragmentGenderSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGenderSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // view hierarchy itself.
    return ViewDataBinding.<FragmentGenderSelectionBinding>inflateInternal(inflater, R.layout.fragment_gender_selection, null, false, component);
  }
}
