package com.cybenia.spottytime.ui.base.views;

/** Screen that opens the about page and logs out. */
public interface Navigable {

    void showAbout();

    void logout();
}
