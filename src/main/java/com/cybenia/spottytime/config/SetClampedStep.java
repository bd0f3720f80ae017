/*
 * Settings update that writes a fixed tooltip count, clamped into 0..12, whatever the stored count
 * is. setStep builds one per call with the requested step.
 */
package com.cybenia.spottytime.config;

import com.cybenia.spottytime.core.store.AppSettings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SetClampedStep extends Lambda<AppSettings> implements Function1<AppSettings, AppSettings> {
    final int step;

    SetClampedStep(final int i) {
        super(1);
        this.step = i;
    }

    public final AppSettings apply(AppSettings appSettings) {
        int i;
        int i2 = this.step;
        // Example: a step of -2 stores 0, 15 stores 12, and 5 stores 5.
        if (i2 < 0) {
            i = 0;
        } else if (i2 > 12) {
            i = 12;
        } else {
            i = i2;
        }
        appSettings.setNumberOfTooltipsShown(i);
        return appSettings;
    }

    @Override
    public AppSettings invoke(AppSettings appSettings) {
        apply(appSettings);
        return appSettings;
    }
}
