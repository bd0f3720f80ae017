/*
 * Declares the typed handles of a history timeline row: root layout, date label, icon, start time,
 * a text view and the included time item binding. Instances come from inflate, which resolves
 * R.layout.view_history_item_v2 through the data binding runtime and casts the result, so that
 * layout must map to a subclass of this type.
 */
package com.cybenia.spottytime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;

public abstract class ViewHistoryItemV2Binding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final TextView date;
    public final ImageView icon;
    public final TextView startTime;
    public final TextView textView;
    public final ViewHistoryTimeItemBinding historyTotalTime;

    /**
     * Argument names differ from the fields: titleText becomes date, iconImage icon, timeText
     * startTime, durationText textView and container historyTotalTime.
     */
    protected ViewHistoryItemV2Binding(Object bindingComponent, View root, int localFieldCount
            , ImageView imageView, ConstraintLayout rootLayout, TextView titleText, ImageView iconImage
            , View view, TextView timeText, TextView durationText, ViewHistoryTimeItemBinding container
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.date = titleText;
        this.icon = iconImage;
        this.startTime = timeText;
        this.textView = durationText;
        this.historyTotalTime = container;
    }

    public static ViewHistoryItemV2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the default component held by DataBindingUtil.
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewHistoryItemV2Binding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The result must be cast to this type, because the layout maps to an ViewHistoryItemV2Binding
        // subclass.
        return (ViewHistoryItemV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.view_history_item_v2, root, attachToRoot, bindingComponent);
    }

}
