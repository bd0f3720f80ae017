/*
 * Settings update that carries a fixed flag and overwrites the developer-mode setting with it.
 * setDeveloperMode builds one per call, and runSettingsUpdate saves the result; loadDeveloperMode
 * later reads the flag back.
 */
package com.cybenia.spottytime.config;

import com.cybenia.spottytime.core.store.AppSettings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SetDeveloperMode extends Lambda<AppSettings> implements Function1<AppSettings, AppSettings> {
    final boolean enabled;

    SetDeveloperMode(final boolean enabled) {
        super(1);
        this.enabled = enabled;
    }

    public final AppSettings apply(AppSettings appSettings) {
        appSettings.setDeveloperMode(this.enabled);
        return appSettings;
    }

    @Override
    public AppSettings invoke(AppSettings appSettings) {
        apply(appSettings);
        return appSettings;
    }
}
