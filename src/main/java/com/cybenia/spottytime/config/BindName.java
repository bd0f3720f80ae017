/*
 * Recomputes whether the settings save button is enabled each time the name field changes.
 * SettingsViewModel.observeSettings attaches it to the name field, and it holds the state and view
 * model whose cached values the name is compared against.
 */
package com.cybenia.spottytime.config;

import androidx.databinding.ObservableField;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class BindName extends Lambda<Unit> implements Function1<ObservableField<String>, Unit> {
    final SettingsViewModel.SettingsState state;

    final SettingsViewModel viewModel;

    BindName(SettingsViewModel.SettingsState settingsState, SettingsViewModel settingsViewModel) {
        super(1);
        this.state = settingsState;
        this.viewModel = settingsViewModel;
    }

    /**
     * The changed field is ignored, because applySaveEnabled compares both the name and the motto
     * fields against the view model's cached pair.
     */
    public final void onNameChanged(ObservableField<String> field) {
        SettingsViewModel settingsViewModel = this.viewModel;
        SettingsViewModel.SettingsState settingsState = this.state;
        SettingsViewModel.applySaveEnabled(settingsViewModel, settingsState);
    }

    @Override
    public Unit invoke(ObservableField<String> field) {
        onNameChanged(field);
        return Unit.INSTANCE;
    }
}
