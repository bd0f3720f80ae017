package com.cybenia.spottytime.ui.common.tooltip;

/** Receives the next and skip clicks of a tutorial tooltip. */
public interface SectionState {

    /**
     * All four do nothing by default; a screen overrides only those it uses.
     */
    default void onNextTooltipClicked() {
    }

    default void onSkipTooltipsClicked() {
    }

    default void finishToStatistics() {
    }

    default void finishToTimers() {
    }
}
