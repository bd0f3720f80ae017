/*
 * Settings update that sets the shown-tooltip count to zero whatever it was. resetStep runs it
 * with the caller's observer, which then receives completion or failure on the main thread.
 */
package com.cybenia.spottytime.config;

import com.cybenia.spottytime.core.store.AppSettings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ResetStep extends Lambda<AppSettings> implements Function1<AppSettings, AppSettings> {
    public static final ResetStep INSTANCE = new ResetStep();

    ResetStep() {
        super(1);
    }

    public final AppSettings apply(AppSettings appSettings) {
        appSettings.setNumberOfTooltipsShown(0);
        return appSettings;
    }

    @Override
    public AppSettings invoke(AppSettings appSettings) {
        apply(appSettings);
        return appSettings;
    }
}
