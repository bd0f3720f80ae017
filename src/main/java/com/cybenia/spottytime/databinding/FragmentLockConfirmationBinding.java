/*
 * Declares the binding for the lock confirmation layout. It keeps the cancel and confirm buttons
 * and the title text, and holds the PermissionDialogActions that the concrete subclass calls when
 * those views are clicked. inflate uses R.layout.fragment_lock_confirmation and, in its
 * one-argument form, the default binding component.
 */
package com.cybenia.spottytime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.ui.customViews.constraintCardView.CardView;
import com.cybenia.spottytime.ui.dialogs.PermissionDialogActions;

public abstract class FragmentLockConfirmationBinding extends ViewDataBinding  {

    public final TextView cancelButton;
    public final TextView confirmButton;
    public final TextView titleText;
    protected PermissionDialogActions dialogViewModel;

    /**
     * Of the nine views passed in, only cancelButton, confirmButton and title are stored, with
     * title saved as titleText; the view named text is not kept.
     */
    protected FragmentLockConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount
                                          , View botOfHeader
                                          , CardView card
                                          , View footer
                                          , View header
                                          , TextView cancelButton
                                          , TextView confirmButton
                                          , TextView text
                                          , TextView title
                                          , View topOfFooter
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.titleText = title;
    }

    /**
     * getViewModel returns whatever the implementation stored, which may be null.
     */
    public abstract void setViewModel(PermissionDialogActions ViewModel);

    public PermissionDialogActions getViewModel() {
        return this.dialogViewModel;
    }

    public static FragmentLockConfirmationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLockConfirmationBinding inflate(LayoutInflater inflater, Object component) {
        // With a null parent and attachToRoot false, the caller must attach the returned root
        // itself; the cast assumes this layout binds to this class.
        return (FragmentLockConfirmationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_lock_confirmation, null, false, component);
    }
}
