package com.cybenia.spottytime.ui.base.interfaces;

/** A tab page that shows and dismisses the tutorial tooltip of a step. */
public interface OptionDialogListener {

    void onTooltipDismissed(int step);

    void showTooltipStep(int step);

    /**
     * Empty default, so pages with no results need not override it.
     */
    default void refreshResults() {
    }
}
