package com.cybenia.spottytime.listener;

import android.view.View;

/**
 * Click listener that hands the clicked view and its fixed source id to one handler.
 */
public final class OnItemClickListener implements View.OnClickListener {
    private final Listener listener;
    private final int sourceId;

    public OnItemClickListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        // One handler can serve several views, and the id fixed at construction tells them apart.
        listener.onItemClick(sourceId, view);
    }

    public interface Listener {
        void onItemClick(int sourceId, View view);
    }
}
