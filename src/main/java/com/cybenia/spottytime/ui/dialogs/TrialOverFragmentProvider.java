package com.cybenia.spottytime.ui.dialogs;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;

// Supplies the fragment itself as the owner of the view model store.
public final class TrialOverFragmentProvider extends Lambda<Fragment> implements kotlin.jvm.functions.Function0<Fragment> {
    /**
     * Held for the lazy view model delegate; the fragment is returned unchanged.
     */
    final Fragment fragment;

    public TrialOverFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
