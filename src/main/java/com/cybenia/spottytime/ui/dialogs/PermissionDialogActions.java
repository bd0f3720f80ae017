/*
 * Actions of a permission dialog: close it or open system settings.
 */
package com.cybenia.spottytime.ui.dialogs;

public interface PermissionDialogActions {
    void dismissDialog();

    void openSettings();
}
