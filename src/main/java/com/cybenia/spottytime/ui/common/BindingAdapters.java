package com.cybenia.spottytime.ui.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.ui.base.ViewBindingsKt;

/**
 * Binding adapters of the settings and timers layouts.
 */
public final class BindingAdapters {

    private BindingAdapters() {
    }

    /**
     * The drawable goes to ViewBindingsKt.setLeftDrawable; this adapter adds nothing else.
     */
    public static void setDrawable(TextView view, Drawable drawable) {
        ViewBindingsKt.setLeftDrawable(view, drawable);
    }

    // Each click flips the flag, whose change saves the settings.
    public static void setSaving(Button button, ObservableBoolean saveClick) {
        ViewBindingsKt.bindToggleOnClick(button, saveClick);
    }

    /**
     * A day of the timers tab: the chosen day is filled, a dot marks a day with lock periods, and
     * the days are dimmed while the offer of the full version is shown instead of the list.
     */
    public static void bindDay(TextView view, boolean selected, Boolean hasLocks, Boolean limited) {
        Context context = view.getContext();
        view.setSelected(selected);
        // Background and text colour both follow selected, so a reused view is fully reset on each
        // bind.
        view.setBackgroundResource(selected ? R.drawable.button_background : R.drawable.chip_background);
        view.setTextColor(ContextCompat.getColor(context, selected ? R.color.White : R.color.colorWoodsmoke));
        // hasLocks may be null. Null leaves no dot, the same as false.
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                Boolean.TRUE.equals(hasLocks) ? ContextCompat.getDrawable(context, R.drawable.badge_dot) : null);
        // limited may be null as well. Only TRUE dims the day, to half opacity.
        view.setAlpha(Boolean.TRUE.equals(limited) ? 0.5f : 1f);
    }
}
