package com.cybenia.spottytime.ui.dialogs;

/**
 * Callbacks of the about dialog: close, contact support, rate and share the app.
 */
public interface DialogActions {
    void onClose();

    void onContact();

    void onRate();

    void onShare();
}
