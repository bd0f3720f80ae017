package com.cybenia.spottytime.ui.mainScreen;

/** Host of the main tabs. */
public interface MainActivityInterface {

    void refreshTabs();
}
