package com.cybenia.spottytime.ui.base.callbacks;

/** Level-up dialog that can point a tooltip at its OK button. */
public interface LevelUpCallbacks {

    void showOkButtonTooltip();
}
