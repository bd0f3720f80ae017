/*
 * Enumerates three access tiers, declared as LIMITED, TRIAL, then PREMIUM.
 */
package com.cybenia.spottytime.core.store;

public enum AccessLevel
{
    LIMITED,
    TRIAL,
    PREMIUM,
}
