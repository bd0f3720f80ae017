/*
 * Permission dialog actions plus string resource ids for the dialog's title and message.
 */
package com.cybenia.spottytime.ui.dialogs;

public interface PopUpSettingsContent extends PermissionDialogActions {
    int getMessage();

    int getTitle();
}
