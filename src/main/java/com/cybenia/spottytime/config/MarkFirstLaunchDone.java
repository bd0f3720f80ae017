/*
 * Settings update that clears the first-launch flag on the loaded settings. markFirstLaunchDone
 * runs it through runSettingsUpdate, which saves the same mutated instance off the main thread.
 */
package com.cybenia.spottytime.config;

import com.cybenia.spottytime.core.store.AppSettings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MarkFirstLaunchDone extends Lambda<AppSettings> implements Function1<AppSettings, AppSettings> {
    public static final MarkFirstLaunchDone INSTANCE = new MarkFirstLaunchDone();

    MarkFirstLaunchDone() {
        super(1);
    }

    public final AppSettings apply(AppSettings appSettings) {
        appSettings.setFirstLaunch(false);
        return appSettings;
    }

    @Override
    public AppSettings invoke(AppSettings appSettings) {
        apply(appSettings);
        return appSettings;
    }
}
