/*
 * Holds the placeholder row that the timers list shows when empty; it only wraps the inflated
 * binding's root view.
 */
package com.cybenia.spottytime.ui.mainScreen.tabFragments.spottytime;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.spottytime.databinding.ViewHolderNoTimersBinding;

public final class NoTimersViewHolder extends RecyclerView.ViewHolder {
    public NoTimersViewHolder(ViewHolderNoTimersBinding viewHolderNoTimersBinding) {
        super(viewHolderNoTimersBinding.getRoot());
    }
}
