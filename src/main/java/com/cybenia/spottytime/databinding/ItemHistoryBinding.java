package com.cybenia.spottytime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;

/**
 * Base binding for view_history_item_v2. The imageView and view parameters are accepted but not
 * stored.
 */
public abstract class ItemHistoryBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final ImageView iconImage;
    public final TextView timeText;
    public final TextView durationText;
    public final HistoryTimeItemBinding container;

    protected ItemHistoryBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView imageView, ConstraintLayout rootLayout, TextView titleText, ImageView iconImage
            , View view, TextView timeText, TextView durationText, HistoryTimeItemBinding container
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.timeText = timeText;
        this.durationText = durationText;
        this.container = container;
    }

    public static ItemHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.f_2.e());
    }

    @Deprecated
    public static ItemHistoryBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The result must be cast to this type, because the layout maps to an ItemHistoryBinding
        // subclass.
        return (ItemHistoryBinding) ViewDataBinding.M(inflater, R.layout.view_history_item_v2, root, attachToRoot, bindingComponent);
    }

}
