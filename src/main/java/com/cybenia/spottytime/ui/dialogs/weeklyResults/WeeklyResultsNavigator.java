package com.cybenia.spottytime.ui.dialogs.weeklyResults;

/**
 * The weekly results dialog's button: go on to the statistics tab.
 */
public interface WeeklyResultsNavigator {
    void openStatistics();
}
