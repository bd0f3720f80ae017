package com.cybenia.spottytime.ui.dialogs;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.t;
import androidx.fragment.app.y;
import androidx.lifecycle.w;

import com.cybenia.spottytime.config.SettingsViewModel;
import com.cybenia.spottytime.core.billing.BillingClientLifecycle;
import com.cybenia.spottytime.core.store.AccessLevel;
import com.cybenia.spottytime.core.store.AppSettings;
import com.cybenia.spottytime.databinding.TrialIsOverBinding;

import j.y.c.l_2;
import j.y.c.q;

import java.util.HashMap;

public final class TrialOverFragment extends BaseDialogFragment implements TrialDialogListener {
    private HashMap viewCache;
    private TrialIsOverBinding binding;
    private final j.f_2 trialViewModelDelegate = y.a(this, q.b(SettingsViewModel.class), new TrialOverStoreProvider(new TrialOverFragmentProvider(this)), null);

    // Removes the dialog once the account is no longer limited.
    static final class LimitedAccessObserver implements w<AppSettings> {
        final TrialOverFragment fragment;

        LimitedAccessObserver(TrialOverFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void d(AppSettings appSettings) {
            // Throws if the fragment is detached when settings change.
            Context context = this.fragment.y1();
            l_2.d(context, "requireContext()");
            AccessLevel accountState = AppSettings.getAccountState$default(appSettings, context, 0L, 2, null);
            if (accountState != AccessLevel.LIMITED) {
                androidx.fragment.app.d_2 activity = this.fragment.B();
                if (activity != null) {
                    t transaction = activity.I().j();
                    transaction.o(this.fragment);
                    // The transaction is committed asynchronously, so removal follows on a later
                    // frame.
                    transaction.h();
                }
            }
        }
    }

    private final SettingsViewModel getTrialViewModel() {
        return (SettingsViewModel) this.trialViewModelDelegate.getValue();
    }

    @Override
    public View D0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        l_2.e(layoutInflater, "inflater");
        TrialIsOverBinding inflate = TrialIsOverBinding.inflate(layoutInflater);
        l_2.d(inflate, "FragmentTrialIsOverBinding.inflate(inflater)");
        this.binding = inflate;
        if (inflate != null) {
            inflate.setViewModel(this);
            TrialIsOverBinding trialIsOverBinding = this.binding;
            if (trialIsOverBinding != null) {
                // The number of expired days is always 3 and does not come from the settings.
                trialIsOverBinding.setExpiredDays(3);
                TrialIsOverBinding trialIsOverBinding2 = this.binding;
                if (trialIsOverBinding2 != null) {
                    View view = trialIsOverBinding2.getRoot();
                    l_2.d(view, "binding.root");
                    return view;
                }
                l_2.o("binding");
                throw null;
            }
            l_2.o("binding");
            throw null;
        }
        l_2.o("binding");
        throw null;
    }

    @Override
    public void G0() {
        super.G0();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onPrimaryAction() {
        Activity activity = B();
        if (activity != null) {
            BillingClientLifecycle.Companion companion = BillingClientLifecycle.Companion;
            l_2.d(activity, "it");
            Application application = activity.getApplication();
            l_2.d(application, "it.application");
            // Uses the same application-wide billing client as the trial dialog.
            companion.getInstance(application).launchBillingFlow(activity);
        }
    }

    @Override
    public void onClose() {
        Activity activity = B();
        // Closing finishes the whole activity, unlike the other trial dialogs, which only go back.
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void z0(Bundle bundle) {
        super.z0(bundle);
        // Registered in onCreate with the fragment lifecycle, so it is added once per instance and
        // also runs while no view exists.
        getTrialViewModel().getSettingsLiveData().h(this, new LimitedAccessObserver(this));
    }
}
