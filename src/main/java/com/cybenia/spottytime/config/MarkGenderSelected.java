/*
 * Settings update that sets the gender-selected flag on the loaded settings. markGenderSelected
 * runs it through runSettingsUpdate, which saves the same mutated instance off the main thread.
 */
package com.cybenia.spottytime.config;

import com.cybenia.spottytime.core.store.AppSettings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MarkGenderSelected extends Lambda<AppSettings> implements Function1<AppSettings, AppSettings> {
    public static final MarkGenderSelected INSTANCE = new MarkGenderSelected();

    MarkGenderSelected() {
        super(1);
    }

    public final AppSettings apply(AppSettings appSettings) {
        appSettings.setIsGenderSelected(true);
        return appSettings;
    }

    @Override
    public AppSettings invoke(AppSettings appSettings) {
        apply(appSettings);
        return appSettings;
    }
}
