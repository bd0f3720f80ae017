package com.cybenia.spottytime.config;

import kotlin.jvm.internal.Intrinsics;

public final class AppConfig {
    public static final AppConfig INSTANCE;
    private static final int FAST_DELAY;
    private static final int MEDIUM_DELAY;
    private static final int SLOW_DELAY;
    // Debug builds use much smaller values than release builds.
    private static final int FIRST_LIMIT = Intrinsics.areEqual("release", "debug") ? 15 : 1500;
    private static final int SECOND_LIMIT = Intrinsics.areEqual("release", "debug") ? 11 : 1650;
    private static final int THIRD_LIMIT = Intrinsics.areEqual("release", "debug") ? 12 : 1800;
    private static final int FOURTH_LIMIT = Intrinsics.areEqual("release", "debug") ? 15 : 2250;
    private static final int FIFTH_LIMIT = Intrinsics.areEqual("release", "debug") ? 18 : 2700;
    private static final int SIXTH_LIMIT = Intrinsics.areEqual("release", "debug") ? 14 : 4200;
    private static final int SEVENTH_LIMIT = Intrinsics.areEqual("release", "debug") ? 16 : 4800;
    private static final int EIGHTH_LIMIT = Intrinsics.areEqual("release", "debug") ? 20 : 6000;
    private static final int NINTH_LIMIT = Intrinsics.areEqual("release", "debug") ? 24 : 7200;
    /**
     * The build type here equals "release", so this is always 60 and HOURS_FACTOR is 60 / 60.0 =
     * 1.0; any other build type gives 5 and a factor of 5 / 60.0, about 0.083.
     */
    private static final int SECONDS_PER_MINUTE = Intrinsics.areEqual("release", "release") ? 60 : 5;
    /**
     * Depends on SECONDS_PER_MINUTE being set first, which the declaration order guarantees.
     */
    private static final double HOURS_FACTOR = AppConfig.SECONDS_PER_MINUTE / 60.0D;
    private static final Long[] STEP_VALUES;
    private static final long INTERVAL = Intrinsics.areEqual("release", "debug") ? 12 : 60 * 2;
    /**
     * Only the "customerTestVersion" build type gets 5 * 1000 = 5000 ms; this build gets 30 * 1000
     * = 30000 ms.
     */
    private static final long TIMEOUT_MS = (Intrinsics.areEqual("release", "customerTestVersion") ? 5 : 30) * 1000;

    private AppConfig() {
    }

    public final long getInterval() {
        return INTERVAL;
    }

    public final int getSlowDelay() {
        return SLOW_DELAY;
    }

    public final int getFourthLimit() {
        return FOURTH_LIMIT;
    }

    public final int getEighthLimit() {
        return EIGHTH_LIMIT;
    }

    public final int getFastDelay() {
        return FAST_DELAY;
    }

    public final int getSecondLimit() {
        return SECOND_LIMIT;
    }

    public final int getSixthLimit() {
        return SIXTH_LIMIT;
    }

    public final int getFirstLimit() {
        return FIRST_LIMIT;
    }

    public final int getFifthLimit() {
        return FIFTH_LIMIT;
    }

    public final int getNinthLimit() {
        return NINTH_LIMIT;
    }

    public final int getMediumDelay() {
        return MEDIUM_DELAY;
    }

    public final int getThirdLimit() {
        return THIRD_LIMIT;
    }

    public final int getSeventhLimit() {
        return SEVENTH_LIMIT;
    }

    /**
     * Returns the shared array itself, so writing to an element changes it for every caller.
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
        FAST_DELAY = 1000;
        MEDIUM_DELAY = 1100;
        SLOW_DELAY = 1300;
        INSTANCE = new AppConfig();
        // Steps are ascending and start at 0; in this build they are 0, 1000, 4900, 13300, 35500.
        STEP_VALUES = Intrinsics.areEqual("release", "debug") ? new Long[]{0L, 15L, 30L, 45L, 60L} : new Long[]{0L, 1000L, 4900L, 13300L, 35500L};
    }
}
