package com.cybenia.spottytime.ui.mainScreen.contract;

import com.cybenia.spottytime.ui.common.presentation.SectionState;
import com.cybenia.spottytime.ui.common.presentation.TimerPresenter;

/**
 * Main screen contract that combines timer and section-state handling with a request to open the
 * history.
 */
public interface MainScreenContract extends TimerPresenter, SectionState {

    void onHistoryRequested();
}
