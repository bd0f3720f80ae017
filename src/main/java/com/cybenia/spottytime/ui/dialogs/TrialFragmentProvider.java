package com.cybenia.spottytime.ui.dialogs;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;

// Supplies the fragment itself as the owner of the view model store.
public final class TrialFragmentProvider extends Lambda<Fragment> implements kotlin.jvm.functions.Function0<Fragment> {
    /**
     * Held strongly for as long as the lazy view model delegate keeps this provider.
     */
    final Fragment fragment;

    public TrialFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
