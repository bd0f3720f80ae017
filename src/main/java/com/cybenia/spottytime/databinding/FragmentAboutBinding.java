/*
 * Declares the binding for the about layout. Its public final fields expose views from the
 * inflated hierarchy. The visible flag and the DialogActions handler are protected state that only
 * the abstract setters change. The inflate methods are the entry points: they inflate
 * R.layout.fragment_about detached from any parent and cast the result, so callers get a concrete
 * subclass whose setters record the value and schedule a rebind.
 */
package com.cybenia.spottytime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.ui.customViews.constraintCardView.CardView;
import com.cybenia.spottytime.ui.dialogs.DialogActions;

/**
 * The type Fragment about binding.
 */
public abstract class FragmentAboutBinding extends ViewDataBinding {
    /**
     * The Divider.
     */
    public final android.view.View divider;
    /**
     * The Title.
     */
    public final android.widget.TextView title;
    /**
     * The Need help.
     */
    public final android.widget.TextView needHelp;
    /**
     * The Contact support.
     */
    public final android.widget.TextView contactSupport;
    /**
     * The Text.
     */
    public final android.widget.TextView text;
    /**
     * The Contact button.
     */
    public final android.widget.Button contactButton;
    /**
     * The Visible.
     */
    protected boolean visible;
    /**
     * The Dialog.
     */
    protected DialogActions dialog;

    /**
     * The super call comes first, then each public field is copied from one specific parameter,
     * for example divider from orientationX1 and needHelp from statusChanged, so the argument
     * order used by the subclass decides which view each field holds.
     */
    protected FragmentAboutBinding(
            final Object _bindingComponent, final View _root, final int _localFieldCount,
            final View divider, final CardView card, final TextView title,
            final View orientationX1, final View orientationY1,
            final TextView bgView, final TextView statusChanged, final TextView alignParentEnd,
            final TextView circleImageView, final TextView contour,
            final View needClose, final Button contactUs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.divider = orientationX1;
        this.needHelp = statusChanged;
        this.contactSupport = alignParentEnd;
        this.text = circleImageView;
        this.contactButton = contactUs;
    }

    /**
     * Uses the process-wide default binding component and delegates to the two-argument overload.
     */
    public static FragmentAboutBinding inflate(
            final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAboutBinding inflate(
            final LayoutInflater layoutInflater, final Object _bindingComponent) {
        return (FragmentAboutBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.fragment_about, null, false, _bindingComponent);
    }

    public abstract void setVisible(boolean visible);

    public abstract void setDialog(DialogActions dialog);
}
