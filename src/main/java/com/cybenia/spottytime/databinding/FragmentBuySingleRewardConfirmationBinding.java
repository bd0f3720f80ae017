/*
 * Abstract binding for the reward purchase confirmation dialog. It exposes eight of the layout's
 * views as final fields and declares setters for three models that a concrete subclass binds.
 * Callers get an instance through inflate, which builds the
 * fragment_buy_single_reward_confirmation layout. A subclass constructor passes thirteen views in
 * argument order, and only eight of them are stored.
 */
package com.cybenia.spottytime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.ui.customViews.constraintCardView.CardView;
import com.cybenia.spottytime.ui.dialogs.PermissionDialogActions;
import com.cybenia.spottytime.ui.mainScreen.rewards.PlanTier;
import com.cybenia.spottytime.ui.mainScreen.rewards.SingleReward;

public abstract class FragmentBuySingleRewardConfirmationBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final ImageView rewardImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView costText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView rewardTypeText;
    @NonNull
    public final TextView cancelButton;
    /**
     * These models are stored for the subclass to read when it binds views; this base class never
     * reads them.
     */
    protected PermissionDialogActions dialogModel;
    protected SingleReward mainScreenModel;
    protected PlanTier mainScreenHeaderModel;

    protected FragmentBuySingleRewardConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View background
            , CardView cardView
            , ImageView firstImage
            , ImageView secondImage
            , TextView titleText
            , TextView subtitleText
            , View featuresGuide
            , View guideline
            , TextView messageText
            , Button confirmButton
            , TextView priceText
            , TextView rewardText
            , TextView statusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Fields are filled by argument position, not by parameter name: the first image becomes
        // closeIcon, the second becomes rewardImage, messageText becomes costText and statusText
        // becomes cancelButton. Reordering the subclass's arguments changes which view each field
        // holds.
        this.closeIcon = firstImage;
        this.rewardImage = secondImage;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.costText = messageText;
        this.priceText = priceText;
        this.rewardTypeText = rewardText;
        this.cancelButton = statusText;
    }

    public abstract void setDialogModel(@Nullable PermissionDialogActions dialogModel);

    public abstract void setMainScreenModel(@Nullable SingleReward mainScreenModel);

    public abstract void setHeaderModel(@Nullable PlanTier headerModel);

    @NonNull
    public static FragmentBuySingleRewardConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the process-wide default binding component, so the result matches calling
        // the two-argument overload with that component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBuySingleRewardConfirmationBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable Object bindingComponent) {
        // The layout is inflated with a null parent and attachToParent false, so the caller must
        // add the returned binding's root to a container itself. The cast relies on the layout's
        // binding class extending this one.
        return (FragmentBuySingleRewardConfirmationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_buy_single_reward_confirmation,
                null, false, bindingComponent);
    }
}
