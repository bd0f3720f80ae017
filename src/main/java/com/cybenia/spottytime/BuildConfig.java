package com.cybenia.spottytime;

/**
 * The build's constants, written by hand here since the build has no Android plugin to make them.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.cybenia.spottytime";
    public static final String BUILD_TYPE = "release";
}
