package com.cybenia.spottytime.ui.common.screen;

/** Presenter of a screen whose title can be clicked. */
public interface ScreenPresenter {

    /**
     * The only action of such a screen; implementers decide what it does.
     */
    void onTitleClick();
}
