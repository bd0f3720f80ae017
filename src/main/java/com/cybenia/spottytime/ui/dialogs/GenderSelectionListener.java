/*
 * Callbacks for the two gender choices of the selection dialog.
 */
package com.cybenia.spottytime.ui.dialogs;

public interface GenderSelectionListener {
    void onFemaleSelected();

    void onMaleSelected();
}
