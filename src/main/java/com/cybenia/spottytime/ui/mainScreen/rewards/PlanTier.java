package com.cybenia.spottytime.ui.mainScreen.rewards;

/**
 * The tier of a rewards set, from the cheapest.
 */
public enum PlanTier {
    BASIC,
    STANDARD,
    PREMIUM
}
