/*
 * Holds build-dependent constants for item costs, timing and step thresholds in a singleton
 * reached through INSTANCE, whose getters only return values fixed when the class initializes.
 * Each value is picked by comparing BuildConfig.BUILD_TYPE with a build name, so debug, release
 * and other builds can get different numbers. The basic helmet, suit and bicycle costs are the
 * same in every build.
 */
package com.cybenia.spottytime.config;

import com.cybenia.spottytime.BuildConfig;

import kotlin.jvm.internal.Intrinsics;

public final class AppConfig {
    public static final AppConfig INSTANCE;
    private static final int BASIC_HELMET_COST;
    private static final int BASIC_SUIT_COST;
    private static final int BASIC_BICYCLE_COST;
    // Debug builds use much smaller values than release builds.
    private static final int BASIC_PET_COST = Intrinsics.areEqual(BuildConfig.BUILD_TYPE, "debug") ? 15 : 1500;
    private static final int STANDARD_HELMET_COST = Intrinsics.areEqual(BuildConfig.BUILD_TYPE, "debug") ? 11 : 1650;
    private static final int STANDARD_SUIT_COST = Intrinsics.areEqual(BuildConfig.BUILD_TYPE, "debug") ? 12 : 1800;
    private static final int STANDARD_BICYCLE_COST = Intrinsics.areEqual(BuildConfig.BUILD_TYPE, "debug") ? 15 : 2250;
    private static final int STANDARD_PET_COST = Intrinsics.areEqual(BuildConfig.BUILD_TYPE, "debug") ? 18 : 2700;
    private static final int PREMIUM_HELMET_COST = Intrinsics.areEqual(BuildConfig.BUILD_TYPE, "debug") ? 14 : 4200;
    private static final int PREMIUM_SUIT_COST = Intrinsics.areEqual(BuildConfig.BUILD_TYPE, "debug") ? 16 : 4800;
    private static final int PREMIUM_BICYCLE_COST = Intrinsics.areEqual(BuildConfig.BUILD_TYPE, "debug") ? 20 : 6000;
    private static final int PREMIUM_PET_COST = Intrinsics.areEqual(BuildConfig.BUILD_TYPE, "debug") ? 24 : 7200;
    /**
     * Only the release build type gets 60; debug and every other build type get 5.
     */
    private static final int SECONDS_PER_MINUTE = Intrinsics.areEqual(BuildConfig.BUILD_TYPE, "release") ? 60 : 5;
    /**
     * Must stay below SECONDS_PER_MINUTE, because static initializers run in textual order and an
     * earlier position would read 0. Release gives 60 / 60.0 = 1.0, other builds 5 / 60.0 ≈
     * 0.0833.
     */
    private static final double HOURS_FACTOR = AppConfig.SECONDS_PER_MINUTE / 60.0D;
    private static final Long[] STEP_VALUES;
    /**
     * Debug gives 12, every other build 60 * 2 = 120.
     */
    private static final long INTERVAL = Intrinsics.areEqual(BuildConfig.BUILD_TYPE, "debug") ? 12 : 60 * 2;
    /**
     * The customerTestVersion build gets 5 * 1000 = 5000 ms; debug, release and any other build
     * get 30 * 1000 = 30000 ms.
     */
    private static final long TIMEOUT_MS = (Intrinsics.areEqual(BuildConfig.BUILD_TYPE, "customerTestVersion") ? 5 : 30) * 1000;

    /**
     * Private so INSTANCE, built in the static block, is the only instance.
     */
    private AppConfig() {
    }

    public final long getInterval() {
        return INTERVAL;
    }

    public final int getBasicBicycleCost() {
        return BASIC_BICYCLE_COST;
    }

    public final int getStandardBicycleCost() {
        return STANDARD_BICYCLE_COST;
    }

    public final int getPremiumBicycleCost() {
        return PREMIUM_BICYCLE_COST;
    }

    public final int getBasicHelmetCost() {
        return BASIC_HELMET_COST;
    }

    public final int getStandardHelmetCost() {
        return STANDARD_HELMET_COST;
    }

    public final int getPremiumHelmetCost() {
        return PREMIUM_HELMET_COST;
    }

    public final int getBasicPetCost() {
        return BASIC_PET_COST;
    }

    public final int getStandardPetCost() {
        return STANDARD_PET_COST;
    }

    public final int getPremiumPetCost() {
        return PREMIUM_PET_COST;
    }

    public final int getBasicSuitCost() {
        return BASIC_SUIT_COST;
    }

    public final int getStandardSuitCost() {
        return STANDARD_SUIT_COST;
    }

    public final int getPremiumSuitCost() {
        return PREMIUM_SUIT_COST;
    }

    /**
     * Returns the shared array itself, so a write by any caller changes the values every other
     * caller sees.
     */
    public final Long[] getStepValues() {
        return STEP_VALUES;
    }

    public final double getHoursFactor() {
        return HOURS_FACTOR;
    }

    public final int getSecondsPerMinute() {
        return SECONDS_PER_MINUTE;
    }

    public final long getTimeoutMs() {
        return TIMEOUT_MS;
    }

    static {
        // These three costs get no build-type check, so debug builds keep the same values as
        // release.
        BASIC_HELMET_COST = 1000;
        BASIC_SUIT_COST = 1100;
        BASIC_BICYCLE_COST = 1300;
        // Runs after every field initializer above, so all costs and timing values are already set
        // when the instance exists.
        INSTANCE = new AppConfig();
        // Both builds give five ascending thresholds starting at 0; debug steps evenly by 15.
        STEP_VALUES = Intrinsics.areEqual(BuildConfig.BUILD_TYPE, "debug") ? new Long[]{0L, 15L, 30L, 45L, 60L} : new Long[]{0L, 1000L, 4900L, 13300L, 35500L};
    }
}
