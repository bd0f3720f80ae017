package com.cybenia.spottytime.ui;

/**
 * Clicks of the add-lock-period dialog: save the chosen period, or cancel.
 */
public interface LockPeriodActions {
    /**
     * Handlers for the dialog's cancel and confirm actions.
     */
    void cancel();

    void confirm();
}
