/*
 * Settings update that lowers the shown-tooltip count by one. SettingsViewModel.decrementStep runs
 * it through runSettingsUpdate, which saves the instance returned by invoke.
 */
package com.cybenia.spottytime.config;

import com.cybenia.spottytime.core.store.AppSettings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DecrementStep extends Lambda<AppSettings> implements Function1<AppSettings, AppSettings> {
    public static final DecrementStep INSTANCE = new DecrementStep();

    DecrementStep() {
        super(1);
    }

    public final AppSettings apply(AppSettings appSettings) {
        // The count never drops below zero: 1 becomes 0, and 0 stays 0.
        if (appSettings.getNumberOfTooltipsShown() > 0) {
            appSettings.setNumberOfTooltipsShown(appSettings.getNumberOfTooltipsShown() - 1);
        }
        return appSettings;
    }

    @Override
    public AppSettings invoke(AppSettings appSettings) {
        apply(appSettings);
        return appSettings;
    }
}
