/*
 * Base binding for the time-periods screen. It keeps four nullable variables: days, fragment,
 * selectedIndex and purchased. A subclass fills them through the abstract setters. Views are
 * exposed as public final fields, and emptyState is a nested binding, not a view. The two static
 * inflate methods build the fragment_time_periods layout with no parent.
 */
package com.cybenia.spottytime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.ui.customViews.RoundBackgroundTextView;
import com.cybenia.spottytime.ui.mainScreen.tabFragments.spottytime.TimePeriodsFragment;

import java.util.ArrayList;

/**
 * Base type for the time periods screen, holding the day states, selected index, fragment and
 * purchased variables.
 */
public abstract class FragmentTimePeriodsBinding extends ViewDataBinding {
    /**
     * One entry per day; null until setDays is called.
     */
    @Nullable
    protected ArrayList<Boolean> days;
    /**
     * Holds whatever setFragment received; getFragment returns it unchanged.
     */
    @Nullable
    protected TimePeriodsFragment.PeriodSelection fragment;
    /**
     * Boxed so that null can stand for no selection, which a plain int could not.
     */
    @Nullable
    protected Integer selectedIndex;
    /**
     * Boxed Boolean, so null, true and false are three separate states a setter can receive.
     */
    @Nullable
    protected Boolean purchased;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout addLockPeriod;
    @NonNull
    public final TextView dayLabel;
    @NonNull
    public final TextView endLabel;
    @NonNull
    public final TextView hourLabel;
    @NonNull
    public final TextView minuteLabel;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final TextView startLabel;
    @NonNull
    public final TextView totalLabel;
    @NonNull
    public final RoundBackgroundTextView startTag;
    @NonNull
    public final RoundBackgroundTextView endTag;
    @NonNull
    public final RoundBackgroundTextView repeatTag;
    @NonNull
    public final RoundBackgroundTextView weekTag;
    @NonNull
    public final RecyclerView periodList;
    /**
     * Wraps the included layout's own binding, so its views are reached through this object.
     */
    @NonNull
    public final ItemBuyFullVersionBinding emptyState;

    /**
     * Returns the last value passed to setFragment, possibly null.
     */
    @Nullable
    public TimePeriodsFragment.PeriodSelection getFragment() {
        return fragment;
    }
    public abstract void setFragment(@Nullable TimePeriodsFragment.PeriodSelection fragment);

    /**
     * Returns null until setSelectedIndex has been called with a value.
     */
    @Nullable
    public Integer getSelectedIndex() {
        return selectedIndex;
    }
    /**
     * Accepts null, which puts the selection back to the unset state.
     */
    public abstract void setSelectedIndex(@Nullable Integer selectedIndex);

    /**
     * A null value is allowed, matching the nullable field.
     */
    public abstract void setPurchased(@Nullable Boolean purchased);

    /**
     * The list is passed in by the caller, and this method stores nothing on its own.
     */
    public abstract void setDays(@Nullable ArrayList<Boolean> days);

    /**
     * Assignments follow parameter names, not parameter order, so a caller must pass the views in
     * exactly this order.
     */
    protected FragmentTimePeriodsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView tagMaxText, ConstraintLayout addLockPeriod, TextView startLabel, TextView endLabel, TextView dayLabel, TextView hourLabel, TextView minuteLabel, TextView secondLabel, TextView totalLabel, ConstraintLayout tagContainer, RoundBackgroundTextView startTag, RoundBackgroundTextView endTag, RoundBackgroundTextView repeatTag, RoundBackgroundTextView weekTag, ConstraintLayout footer, RecyclerView periodList, ItemBuyFullVersionBinding emptyState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addLockPeriod = addLockPeriod;
        this.startLabel = startLabel;
        this.endLabel = endLabel;
        this.dayLabel = dayLabel;
        this.hourLabel = hourLabel;
        this.minuteLabel = minuteLabel;
        this.secondLabel = secondLabel;
        this.totalLabel = totalLabel;
        this.startTag = startTag;
        this.endTag = endTag;
        this.repeatTag = repeatTag;
        this.weekTag = weekTag;
        this.periodList = periodList;
        this.emptyState = emptyState;
    }

    @NonNull
    public static FragmentTimePeriodsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTimePeriodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and not attached, so the caller adds getRoot() to its container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_time_periods, null, false, bindingComponent);
    }
}
