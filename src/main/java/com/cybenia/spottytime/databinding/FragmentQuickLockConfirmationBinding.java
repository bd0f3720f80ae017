/*
 * Declares the binding for the quick-lock confirmation dialog. It exposes the confirm, cancel and
 * title text views and holds the bindable PermissionDialogActions that receives the clicks. It
 * inflates the layout through the data binding runtime.
 */
package com.cybenia.spottytime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.ui.customViews.constraintCardView.CardView;
import com.cybenia.spottytime.ui.dialogs.PermissionDialogActions;

public abstract class FragmentQuickLockConfirmationBinding extends ViewDataBinding {
  /**
   * Written only by the subclass's setDialog; getDialog returns it as is.
   */
  @Bindable
  protected PermissionDialogActions mDialog;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView titleView;

  /**
   * Of the nine views passed in, three are kept as fields; titleView comes from the title
   * parameter.
   */
  protected FragmentQuickLockConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View botOfHeader, CardView card, View footer, View header, TextView confirmButton,
      TextView cancelButton, TextView text, TextView title, View topOfFooter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.titleView = title;
  }

  @NonNull
  public static FragmentQuickLockConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component. The root is inflated without a parent and left
    // unattached.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQuickLockConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentQuickLockConfirmationBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_quick_lock_confirmation, null, false, bindingComponent);
  }

  /**
   * The implementation stores the actions object that clicks are forwarded to. While it is null,
   * clicks do nothing.
   */
  public abstract void setDialog(@Nullable PermissionDialogActions Dialog);

  @Nullable
  public PermissionDialogActions getDialog() {
    return mDialog;
  }
}
