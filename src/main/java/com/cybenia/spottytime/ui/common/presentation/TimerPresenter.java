package com.cybenia.spottytime.ui.common.presentation;

/** Presenter of the settings tab. */
public interface TimerPresenter {

    /**
     * Called when the settings tab is closed.
     */
    void onSettingsClose();

    void showTooltips();

    /**
     * Called each time the settings tab becomes the selected tab.
     */
    void onTabSelected();
}
