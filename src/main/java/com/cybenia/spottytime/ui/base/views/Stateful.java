package com.cybenia.spottytime.ui.base.views;

/** Screen that moves the tutorial on and saves settings. */
public interface Stateful {

    void openLockState();

    void saveSettingsAndHideTooltip();

    void closeModalsAndSaveSettings();
}
