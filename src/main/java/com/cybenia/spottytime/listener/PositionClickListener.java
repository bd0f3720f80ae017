package com.cybenia.spottytime.listener;

import android.view.View;

/**
 * Click listener that hands the clicked view and its fixed source id to one handler.
 */
public final class PositionClickListener implements View.OnClickListener {
    private final OnItemClickListener listener;
    private final int sourceId;

    public PositionClickListener(OnItemClickListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onItemClick(sourceId, view);
    }

    /**
     * Same shape as OnItemClickListener.Listener, but a separate type, so one cannot be passed for
     * the other.
     */
    public interface OnItemClickListener {
        void onItemClick(int sourceId, View view);
    }
}
