package com.cybenia.spottytime.ui.mainScreen.rewards;

/**
 * The user's gender; the pictures are drawn for it. The ordinal is what GenderMapper stores.
 */
public enum Gender {
    MALE,
    FEMALE
}
