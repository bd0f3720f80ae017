/*
 * Declares the typed handles of the history time item layout, a time label and its root container,
 * which ViewHistoryItemV2Binding embeds as historyTotalTime.
 */
package com.cybenia.spottytime.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The type History time item binding.
 */
public abstract class ViewHistoryTimeItemBinding extends ViewDataBinding {
    /**
     * The Time.
     */
    public final android.widget.TextView historyTime;
    /**
     * The Container.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    /**
     * The time argument becomes historyTime; only it and container are kept as fields.
     */
    protected ViewHistoryTimeItemBinding(
            final Object _bindingComponent, final View _root, final int _localFieldCount,
            final TextView time, final ImageView move,
            final ConstraintLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.historyTime = time;
        this.container = container;
    }
}
