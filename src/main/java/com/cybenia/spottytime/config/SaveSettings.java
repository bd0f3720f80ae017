/*
 * Settings update that copies the screen's name and motto into the stored settings, then makes
 * those saved values the view model's new baseline so that the save button turns off. saveSettings
 * builds one per save from the current SettingsState, and runSettingsUpdate runs it on the io
 * thread before saving the returned instance.
 */
package com.cybenia.spottytime.config;

import com.cybenia.spottytime.App;
import com.cybenia.spottytime.core.store.AppSettings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SaveSettings extends Lambda<AppSettings> implements Function1<AppSettings, AppSettings> {
    final SettingsViewModel.SettingsState state;

    final SettingsViewModel viewModel;

    SaveSettings(SettingsViewModel.SettingsState settingsState, SettingsViewModel settingsViewModel) {
        super(1);
        this.state = settingsState;
        this.viewModel = settingsViewModel;
    }

    public final AppSettings apply(AppSettings appSettings) {
        String name = this.state.getName().get();
        // A field that holds null is stored as the empty string.
        if (name == null) {
            name = "";
        }
        appSettings.setName(name);
        String motto = this.state.getMotto().get();
        if (motto == null) {
            motto = "";
        }
        appSettings.setMotto(motto);
        // Only a motto of exactly "developer" turns developer mode on; any other motto leaves the
        // flag as it was, so it is never turned off here.
        if (Intrinsics.areEqual(appSettings.getMotto(), "developer")) {
            appSettings.setDeveloperMode(true);
        }
        // The cache is updated before applySaveEnabled, so the fields now equal the cache and the
        // button stays disabled until the next edit.
        SettingsViewModel.setCachedMotto(this.viewModel, appSettings.getMotto());
        SettingsViewModel.setCachedName(this.viewModel, appSettings.getName());
        SettingsViewModel settingsViewModel = this.viewModel;
        SettingsViewModel.SettingsState settingsState = this.state;
        SettingsViewModel.applySaveEnabled(settingsViewModel, settingsState);
        App.companion.getAnalytics().setUserProperties(appSettings.getName(), appSettings.getMotto());
        return appSettings;
    }

    @Override
    public AppSettings invoke(AppSettings appSettings) {
        apply(appSettings);
        return appSettings;
    }
}
