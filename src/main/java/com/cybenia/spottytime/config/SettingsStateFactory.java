/*
 * Supplier for SettingsViewModel's lazy state holder. On the first getState call it builds a
 * LiveData holding a SettingsState whose mask 15 sets all four low bits, so every observable field
 * is freshly created.
 */
package com.cybenia.spottytime.config;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SettingsStateFactory extends Lambda<MutableLiveData<SettingsViewModel.SettingsState>> implements Function0<MutableLiveData<SettingsViewModel.SettingsState>> {
    public static final SettingsStateFactory INSTANCE = new SettingsStateFactory();

    SettingsStateFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<SettingsViewModel.SettingsState> invoke() {
        return new MutableLiveData<>(new SettingsViewModel.SettingsState(null, null, null, null, 15, null));
    }
}
