package com.cybenia.spottytime.ui.dialogs;

import androidx.fragment.app.Fragment;

import j.y.c.m_2;

// Supplies the fragment itself as the owner of the view model store.
public final class DaysLeftFragmentProvider extends m_2<Fragment> implements j.y.b.a<Fragment> {
    /**
     * Held for the lazy view model delegate; the fragment is returned unchanged.
     */
    final Fragment fragment;

    public DaysLeftFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment b() {
        return this.fragment;
    }
}
