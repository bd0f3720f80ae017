/*
 * Abstract binding for the trial offer dialog. It keeps two buttons and six text views from the
 * fragment_trial layout and declares setters for a text value and a TrialDialogListener, which a
 * concrete subclass binds. A subclass constructor passes fifteen views, and the other seven are
 * not stored. inflate builds the layout without attaching it to a parent.
 */
package com.cybenia.spottytime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.ui.dialogs.TrialDialogListener;

public abstract class FragmentTrialBinding extends ViewDataBinding {
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView featureText1;

  @NonNull
  public final TextView featureText2;

  @NonNull
  public final TextView featureText3;

  @NonNull
  public final TextView featureText4;

  @NonNull
  public final TextView featureText5;

  @NonNull
  public final TextView footerText;

  /**
   * Values stored for the subclass; nothing in this class reads them.
   */
  protected String text;

  protected TrialDialogListener dialogModel;

  protected FragmentTrialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, com.cybenia.spottytime.ui.customViews.constraintCardView.CardView cardView,
      Guideline footerGuide, View footerView, ImageView icon, TextView lockImageView,
      Button primaryButton, Button secondaryButton, Guideline spaceGuide, TextView titleText,
      TextView messageText, TextView priceText, TextView rewardText, TextView statusText,
      TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    // Fields are filled by position: primaryButton becomes confirmButton, secondaryButton becomes
    // closeButton, and titleText through statusText fill featureText1 to featureText5 in order.
    // The argument order fixes which view each field holds.
    this.confirmButton = primaryButton;
    this.closeButton = secondaryButton;
    this.featureText1 = titleText;
    this.featureText2 = messageText;
    this.featureText3 = priceText;
    this.featureText4 = rewardText;
    this.featureText5 = statusText;
    this.footerText = footerText;
  }

  public abstract void setText(@Nullable String text);

  public abstract void setDialogModel(@Nullable TrialDialogListener dialogModel);

  @NonNull
  public static FragmentTrialBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the process-wide default binding component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Uses a null parent and attachToParent false, so the caller must attach the returned root to
    // a container.
    return (FragmentTrialBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_trial, null, false, bindingComponent);
  }
}
