package com.cybenia.spottytime.ui.dialogs;

/**
 * Callbacks for a dialog with confirm, cancel, neutral and dismiss choices.
 */
public interface DialogActions {
    void onCancel();

    void onConfirm();

    void onDismiss();

    void onNeutral();
}
