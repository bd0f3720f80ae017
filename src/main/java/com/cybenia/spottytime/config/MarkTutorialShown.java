/*
 * Settings update that sets the tutorial-shown flag on the loaded settings. markTutorialShown runs
 * it through runSettingsUpdate, which saves the same mutated instance off the main thread.
 */
package com.cybenia.spottytime.config;

import com.cybenia.spottytime.core.store.AppSettings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MarkTutorialShown extends Lambda<AppSettings> implements Function1<AppSettings, AppSettings> {
    public static final MarkTutorialShown INSTANCE = new MarkTutorialShown();

    MarkTutorialShown() {
        super(1);
    }

    public final AppSettings apply(AppSettings appSettings) {
        appSettings.setTutorialShowed(true);
        return appSettings;
    }

    @Override
    public AppSettings invoke(AppSettings appSettings) {
        apply(appSettings);
        return appSettings;
    }
}
