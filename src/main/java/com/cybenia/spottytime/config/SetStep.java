/*
 * Settings update used by cycleStep to write a tooltip count that cycleStep has already computed.
 */
package com.cybenia.spottytime.config;

import com.cybenia.spottytime.core.store.AppSettings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SetStep extends Lambda<AppSettings> implements Function1<AppSettings, AppSettings> {
    final int step;

    SetStep(final int i) {
        super(1);
        this.step = i;
    }

    public final AppSettings apply(AppSettings appSettings) {
        // The write is skipped once AppSettings reports that the tooltip limit is reached, which
        // leaves the stored count as it is.
        if (!appSettings.hasReachedTooltipLimit()) {
            appSettings.setNumberOfTooltipsShown(this.step);
        }
        return appSettings;
    }

    @Override
    public AppSettings invoke(AppSettings appSettings) {
        apply(appSettings);
        return appSettings;
    }
}
