/*
 * Callbacks of the trial dialogs: close, or take the primary action.
 */
package com.cybenia.spottytime.ui.dialogs;

public interface TrialDialogListener {
    void onClose();

    void onPrimaryAction();
}
