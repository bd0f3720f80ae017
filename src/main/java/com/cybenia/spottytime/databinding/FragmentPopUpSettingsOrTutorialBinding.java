/*
 * Declares the binding for the settings-or-tutorial pop-up. It exposes the icon, message, title
 * and two button views as public fields and holds the PopUpSettingsContent view model that the
 * subclass binds through setViewModel. It inflates its layout through the data binding runtime.
 */
package com.cybenia.spottytime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.ui.customViews.constraintCardView.CardView;
import com.cybenia.spottytime.ui.dialogs.PopUpSettingsContent;

public abstract class FragmentPopUpSettingsOrTutorialBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView messageText;
    public final TextView positiveButton;
    public final TextView negativeButton;
    public final TextView titleText;

    /**
     * Written only by the subclass's setViewModel, which also marks the binding dirty before
     * requesting a rebind.
     */
    protected PopUpSettingsContent viewModel;

    protected FragmentPopUpSettingsOrTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             View botOfHeader, View footer, ImageView iconView,
                                             CardView mainContainer, TextView messageText, TextView positiveButton,
                                             TextView negativeButton, TextView titleText, View topOfFooter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.messageText = messageText;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.titleText = titleText;
    }

    public abstract void setViewModel(PopUpSettingsContent model);

    /**
     * Uses the app-wide default binding component. The root is inflated without a parent and is
     * not attached, so the caller must add it to a view tree.
     */
    public static FragmentPopUpSettingsOrTutorialBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPopUpSettingsOrTutorialBinding inflateWithComponent(LayoutInflater inflater, Object component) {
        // inflateInternal returns the binding the runtime creates for this layout id, so the cast
        // to this type holds for that layout.
        return (FragmentPopUpSettingsOrTutorialBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pop_up_settings_or_tutorial, null, false, component);
    }
}
