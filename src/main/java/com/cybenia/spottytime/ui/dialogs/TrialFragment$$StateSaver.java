/*
 * Saves and restores TrialFragment's leftTrialDays in a Bundle under the key LeftTrialDays,
 * through the Android-State InjectionHelper.
 */
package com.cybenia.spottytime.ui.dialogs;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class TrialFragment$$StateSaver<T extends TrialFragment> extends Injector.Object<T> {
    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final InjectionHelper HELPER = new InjectionHelper("com.cybenia.spottytime.ui.dialogs.TrialFragment$$StateSaver", BUNDLERS);

    @Override
    public void restore(T t, Bundle bundle) {
        // The restored value replaces the one set by the factory or the default of 30.
        t.setLeftTrialDays(HELPER.getInt(bundle, "LeftTrialDays"));
    }

    @Override
    public void save(T t, Bundle bundle) {
        HELPER.putInt(bundle, "LeftTrialDays", t.getLeftTrialDays());
    }
}
