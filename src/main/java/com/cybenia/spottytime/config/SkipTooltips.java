/*
 * Settings update that logs a debug line and then sets the tooltip count straight to 12, the upper
 * end that SetClampedStep allows. skipTooltips and skipTooltipsDefault run it with the caller's
 * observer.
 */
package com.cybenia.spottytime.config;

import com.cybenia.spottytime.core.store.AppSettings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class SkipTooltips extends Lambda<AppSettings> implements Function1<AppSettings, AppSettings> {
    public static final SkipTooltips INSTANCE = new SkipTooltips();

    SkipTooltips() {
        super(1);
    }

    public final AppSettings apply(AppSettings appSettings) {
        Timber.d("skipTooltips");
        appSettings.setNumberOfTooltipsShown(12);
        return appSettings;
    }

    @Override
    public AppSettings invoke(AppSettings appSettings) {
        apply(appSettings);
        return appSettings;
    }
}
