package com.cybenia.spottytime.ui.base.helpers;

/** A page that shows the tooltip video overlay. */
public interface TooltipListener {

    void hideOverlay();
}
