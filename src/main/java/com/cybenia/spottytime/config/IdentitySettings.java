/*
 * Settings update that returns its input untouched. refreshSettings uses it so that
 * runSettingsUpdate saves the loaded row unchanged, or saves a default AppSettings when the store
 * has none.
 */
package com.cybenia.spottytime.config;

import com.cybenia.spottytime.core.store.AppSettings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IdentitySettings extends Lambda<AppSettings> implements Function1<AppSettings, AppSettings> {
    public static final IdentitySettings INSTANCE = new IdentitySettings();

    IdentitySettings() {
        super(1);
    }

    public final AppSettings apply(AppSettings appSettings) {
        return appSettings;
    }

    @Override
    public AppSettings invoke(AppSettings appSettings) {
        apply(appSettings);
        return appSettings;
    }
}
