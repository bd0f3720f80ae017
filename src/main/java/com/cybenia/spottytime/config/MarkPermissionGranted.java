/*
 * Settings update that sets the permission-granted flag on the loaded settings.
 * markPermissionGranted runs it through runSettingsUpdate, which saves the same mutated instance
 * off the main thread.
 */
package com.cybenia.spottytime.config;

import com.cybenia.spottytime.core.store.AppSettings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MarkPermissionGranted extends Lambda<AppSettings> implements Function1<AppSettings, AppSettings> {
    public static final MarkPermissionGranted INSTANCE = new MarkPermissionGranted();

    MarkPermissionGranted() {
        super(1);
    }

    public final AppSettings apply(AppSettings appSettings) {
        appSettings.setIsPermissionGranted(true);
        return appSettings;
    }

    @Override
    public AppSettings invoke(AppSettings appSettings) {
        apply(appSettings);
        return appSettings;
    }
}
