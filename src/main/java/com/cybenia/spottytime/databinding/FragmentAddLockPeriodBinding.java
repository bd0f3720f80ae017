/*
 * Base binding for the add-lock-period screen. It keeps the click handler and five of the screen's
 * views, and its static inflate methods build the matching layout. Its subclass attaches click
 * listeners to the views and passes clicks on to the handler.
 */
package com.cybenia.spottytime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.ui.LockPeriodActions;
import com.cybenia.spottytime.ui.customViews.TimeChooseView;
import com.cybenia.spottytime.ui.customViews.constraintCardView.CardView;

public abstract class FragmentAddLockPeriodBinding extends ViewDataBinding {

    // Variables
    protected LockPeriodActions mHandler;
    /**
     * Only rootLayout is marked NonNull; the other view fields carry no nullability annotation.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final TextView successText;
    public final TextView leftButton;
    public final TimeChooseView timeChooseView;
    public final TextView titleText;


    protected FragmentAddLockPeriodBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout, Barrier barrier, View bottOfHeader, TextView successText, View footer, View header, TextView lockTitle, CardView mainContainer, TextView maxTitle, TextView leftButton, TimeChooseView timeChooseView, TextView titleText, View topOfFooter, TextView unlockTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.successText = successText;
        this.leftButton = leftButton;
        this.timeChooseView = timeChooseView;
        this.titleText = titleText;
    }

    /**
     * The implementation stores the handler. Its click callbacks read the handler at the moment of
     * a click, so one set later still takes effect.
     */
    public abstract void setHandler(@Nullable LockPeriodActions Handler);

    @NonNull
    public static FragmentAddLockPeriodBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component set through DataBindingUtil, then calls the overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAddLockPeriodBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to its
        // own container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_lock_period, null, false, bindingComponent);
    }
}
