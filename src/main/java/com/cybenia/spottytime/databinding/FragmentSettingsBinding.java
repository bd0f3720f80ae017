/*
 * Holds typed references to the views of the fragment_settings layout, plus two bindable
 * variables: a presenter and a settings model. A concrete binding passes every view to the
 * constructor, which stores eleven of them in public final fields. Values reach presenter and
 * settings only through the abstract setters, which a subclass implements. The getters read those
 * fields back unchanged. Creation starts at inflate, which hands the default binding component to
 * inflateWithComponent; that method inflates the layout with no parent.
 */
package com.cybenia.spottytime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.config.SettingsViewModel;
import com.cybenia.spottytime.ui.mainScreen.contract.MainScreenContract;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings("unchecked")
public abstract class FragmentSettingsBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView avatarImageView;

    @NonNull
    public final ViewTooltipBinding nameTooltip;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView borderMotto;

    @NonNull
    public final ImageView borderName;

    @NonNull
    public final EditText mottoEditText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final EditText nameEditText;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final ViewTooltipBinding mottoTooltip;

    @NonNull
    public final TextView titleText;

    @Bindable
    protected MainScreenContract presenter;

    @Bindable
    protected SettingsViewModel settings;

    /**
     * Several views (topGuideline, topSpacer, textView5, view3, footerText, footerSpacer,
     * guideline5) are taken but not stored; the EditText passed as editText is exposed as
     * mottoEditText.
     */
    protected FragmentSettingsBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            TextView titleText,
            ImageView iconImage,
            CircleImageView avatarImage,
            ImageView borderMotto,
            ImageView borderName,
            ConstraintLayout contentLayout,
            Guideline topGuideline, View topSpacer,
            ViewTooltipBinding toolbarInclude,
            EditText editText,
            TextView textView5,
            View view3,
            EditText lastNameEdit,
            ViewTooltipBinding bottomInclude,
            TextView footerText,
            View footerSpacer,
            Button saveButton,
            Guideline guideline5
            ) {
        // Java requires the base constructor to run first; it receives the root view and the
        // number of observable local fields the binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.avatarImageView = avatarImage;
        this.borderMotto = borderMotto;
        this.borderName = borderName;
        this.contentLayout = contentLayout;
        // Fields are filled by argument position, not by name: the toolbarInclude argument becomes
        // mottoTooltip and bottomInclude becomes nameTooltip. A subclass must therefore pass views
        // in exactly this order.
        this.mottoTooltip = toolbarInclude;
        this.mottoEditText = editText;
        // In the same way, the lastNameEdit argument is stored as nameEditText.
        this.nameEditText = lastNameEdit;
        this.nameTooltip = bottomInclude;
        this.saveButton = saveButton;
    }

    /**
     * Both setters are abstract, so each concrete binding decides how a value, including null, is
     * stored and reflected in the views.
     */
    public abstract void setPresenter(@Nullable MainScreenContract presenter);
    public abstract void setSettings(@Nullable SettingsViewModel settings);

    @Nullable
    public MainScreenContract getPresenter() {
        // Returns the field as is; it is null when nothing has been assigned.
        return presenter;
    }

    @Nullable
    public SettingsViewModel getSettings() {
        return settings;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies DataBindingUtil's default component, so callers don't need the deprecated
        // overload.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSettingsBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToParent false returns a binding whose root is detached, so the
        // caller must attach the root view itself.
        return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, bindingComponent);
    }
}
