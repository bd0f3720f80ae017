package com.cybenia.spottytime.ui.mainScreen.rewards;

/**
 * What a reward is; each rewards set holds one of each.
 */
public enum ItemType {
    HELMET,
    SUIT,
    BICYCLE,
    PET
}
