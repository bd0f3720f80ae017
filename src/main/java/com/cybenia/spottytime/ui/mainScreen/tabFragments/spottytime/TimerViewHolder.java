/*
 * Wraps one timer row's data binding. The binding's root becomes the holder's item view, and the
 * adapter sets the lock period and duration text through getBinding.
 */
package com.cybenia.spottytime.ui.mainScreen.tabFragments.spottytime;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.spottytime.databinding.ViewHolderTimerBinding;

/**
 * ViewHolder representing timers in Timers list
 */
public final class TimerViewHolder extends RecyclerView.ViewHolder {
    private final ViewHolderTimerBinding binding;

    public TimerViewHolder(ViewHolderTimerBinding viewHolderTimerBinding) {
        super(viewHolderTimerBinding.getRoot());
        this.binding = viewHolderTimerBinding;
    }

    public final ViewHolderTimerBinding getBinding() {
        return this.binding;
    }
}
