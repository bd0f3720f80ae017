package com.cybenia.spottytime.ui.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cybenia.spottytime.App;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;

public class BaseFragment extends Fragment {

    private long lastClickTime;
    private final long debounceMillis = 500L;
    private HashMap viewCache;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onDestroyView() {
        // Cleared when the view goes, not the fragment, so a recreated view can add its
        // subscriptions again.
        this.disposables.clear();
        super.onDestroyView();
        this.clearViewCache();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    protected final CompositeDisposable getDisposables() {
        return this.disposables;
    }

    // True when called again within the debounce interval of the previous call.
    protected final boolean isDebounced() {
        // Every call resets the timer, including debounced ones, so steady taps under 500 ms apart
        // are all rejected after the first.
        boolean debounced = System.currentTimeMillis() - this.lastClickTime < this.debounceMillis;
        this.lastClickTime = System.currentTimeMillis();
        return debounced;
    }

    protected final void trackScreen(int screenName) {
        FragmentActivity activity = this.getActivity();
        // Skipped when the fragment is detached, so no screen is reported.
        if (activity != null) {
            FragmentActivity it = activity;
            App.companion.getAnalytics().setScreen(it, this.getString(screenName));
        }

    }
}
