/*
 * Declares the main screen's view contract by joining nine role interfaces into one type and
 * adding only selectTab. Any implementing screen must provide every inherited member as well as
 * that one method.
 */
package com.cybenia.spottytime.ui.mainScreen;

import com.cybenia.spottytime.ui.base.interfaces.Countable;
import com.cybenia.spottytime.ui.base.views.Described;
import com.cybenia.spottytime.ui.base.views.LockPeriodHost;
import com.cybenia.spottytime.ui.base.views.Navigable;
import com.cybenia.spottytime.ui.base.popup.PopUpHostFragment;
import com.cybenia.spottytime.ui.common.tooltip.SectionState;
import com.cybenia.spottytime.ui.base.views.Selectable;
import com.cybenia.spottytime.ui.base.views.Stateful;
import com.cybenia.spottytime.ui.common.title.Titled;

/**
 * Represents the MainScreen view.
 */
public interface MainScreenView extends Described, LockPeriodHost, Navigable, Stateful,
        Titled, Countable, SectionState, PopUpHostFragment, Selectable {

    void selectTab(int tabId);
}
