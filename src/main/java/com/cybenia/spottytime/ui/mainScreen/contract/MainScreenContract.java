/*
 * Joins the timer, section-state and screen presenter contracts into one interface and adds a
 * callback for asking to show history.
 */
package com.cybenia.spottytime.ui.mainScreen.contract;

import com.cybenia.spottytime.ui.common.tooltip.SectionState;
import com.cybenia.spottytime.ui.common.presentation.TimerPresenter;
import com.cybenia.spottytime.ui.common.screen.ScreenPresenter;

public interface MainScreenContract extends TimerPresenter, SectionState, ScreenPresenter {

    void onHistoryRequested();
}
