/*
 * Binding for the time chooser layout, with four number pickers plus a label, a unit text and a
 * view that blocks touches. Unlike the other bindings, its inflate methods take a parent and an
 * attachToRoot flag.
 */
package com.cybenia.spottytime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.ui.customViews.NumberPickerView;

/**
 * Base type for the time chooser: hour and minute pickers for the start and for the end.
 */
public abstract class ViewTimeChooseBinding extends ViewDataBinding {

    /**
     * touchBlockingView, labelText and unitText are not marked NonNull, so a layout variant may
     * leave them null.
     */
    public final View touchBlockingView;
    public final TextView labelText;

    @NonNull
    public final NumberPickerView endTimeHourPicker;
    @NonNull
    public final NumberPickerView endTimeMinutesPicker;
    @NonNull
    public final NumberPickerView startTimeHourPicker;
    public final TextView unitText;
    @NonNull
    public final NumberPickerView startTimeMinutesPicker;


    protected ViewTimeChooseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NumberPickerView hourPicker, NumberPickerView minutePicker, NumberPickerView secondPicker, NumberPickerView periodPicker, TextView labelText, TextView unitText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        // The parameter names differ from the fields. hourPicker becomes startTimeHourPicker,
        // minutePicker becomes startTimeMinutesPicker, secondPicker becomes endTimeMinutesPicker,
        // periodPicker becomes endTimeHourPicker and divider becomes touchBlockingView.
        this.startTimeHourPicker = hourPicker;
        this.startTimeMinutesPicker = minutePicker;
        this.endTimeMinutesPicker = secondPicker;
        this.endTimeHourPicker = periodPicker;
        this.labelText = labelText;
        this.unitText = unitText;
        // Stored from the divider parameter, which is the last one.
        this.touchBlockingView = divider;
    }

    @NonNull
    public static ViewTimeChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the caller's parent and flag through unchanged; with attachToRoot true, the
        // inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewTimeChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The parent is also used for layout parameters when attachToRoot is false.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_time_choose, root, attachToRoot, bindingComponent);
    }
}
