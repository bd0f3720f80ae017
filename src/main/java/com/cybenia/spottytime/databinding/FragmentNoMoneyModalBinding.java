/*
 * Declares the binding for the no-money modal: four bindable variables (a PlanTier click handler,
 * a limited flag, PermissionDialogActions, and the SingleReward being shown) plus eight view
 * references that the concrete binding fills in and updates. The subclass reads these variables
 * when it binds the text and price and when it handles clicks. Both inflate methods inflate
 * R.layout.fragment_no_money_modal without a parent; the one-argument form uses the default
 * binding component.
 */
package com.cybenia.spottytime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.ui.customViews.constraintCardView.CardView;
import com.cybenia.spottytime.ui.dialogs.PermissionDialogActions;
import com.cybenia.spottytime.ui.mainScreen.rewards.PlanTier;
import com.cybenia.spottytime.ui.mainScreen.rewards.SingleReward;

public abstract class FragmentNoMoneyModalBinding extends ViewDataBinding {
    /**
     * Each variable may be null. The subclass's setter stores it, marks a dirty bit and requests a
     * rebind.
     */
    @Bindable
    protected PlanTier clickHandler;
    @Bindable
    protected Boolean limited;
    @Bindable
    protected PermissionDialogActions dialogHandler;
    @Bindable
    protected SingleReward viewModel;
    public final ImageView closeIcon;
    public final TextView costText;
    public final TextView descriptionText;
    public final Button confirmButton;
    public final TextView actionText;
    public final TextView ribbonText;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Of the fourteen views passed in, eight are kept; cardView, textView and the unnamed view
     * through view4 parameters are accepted and dropped.
     */
    protected FragmentNoMoneyModalBinding(final Object data, final View root, final int n, final View view, final CardView cardView, final ImageView closeIcon, final TextView costText, final TextView textView, final View view2, final View view3, final TextView descriptionText, final Button confirmButton, final TextView actionText, final View view4, final TextView ribbonText, final TextView subtitleText, final TextView titleText) {
        super(data, root, n);
        this.closeIcon = closeIcon;
        this.costText = costText;
        this.descriptionText = descriptionText;
        this.confirmButton = confirmButton;
        this.actionText = actionText;
        this.ribbonText = ribbonText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @NonNull
    public static FragmentNoMoneyModalBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNoMoneyModalBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final Object o) {
        // With a null parent and attachToRoot false, the caller must attach the returned root
        // itself; the cast assumes this layout binds to this class.
        return (FragmentNoMoneyModalBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_no_money_modal, null, false, o);
    }

    @Nullable
    public Boolean getLimited() {
        // Returns the stored flag as it is, so callers can get null.
        return this.limited;
    }

    public abstract void setClickHandler(@Nullable final PlanTier p0);

    public abstract void setDialogHandler(@Nullable final PermissionDialogActions p0);

    public abstract void setLimited(@Nullable final Boolean p0);

    public abstract void setViewModel(@Nullable final SingleReward p0);
}
