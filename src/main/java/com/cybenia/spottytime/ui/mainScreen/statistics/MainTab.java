/*
 * Two main-screen tabs, each storing its position: results at 0 and history at 1.
 */
package com.cybenia.spottytime.ui.mainScreen.statistics;

public enum MainTab {
    TAB_RESULTS(0),
    TAB_HISTORY(1);

    private final int index;

    MainTab(int position) {
        index = position;
    }

    public final int getIndex() {
        return index;
    }

}
