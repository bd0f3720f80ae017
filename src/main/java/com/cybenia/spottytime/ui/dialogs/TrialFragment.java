/*
 * Shows the trial offer dialog with the number of trial days left, plus buttons to buy or go back.
 * The day count is set through the factory, kept across recreation by TrialFragment$$StateSaver,
 * and shown as plain text. The primary action starts the billing flow. Closing, or a settings
 * update that reports premium access, calls the activity's back handling. The settings view model
 * lives in this fragment's own store.
 */
package com.cybenia.spottytime.ui.dialogs;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;

import com.cybenia.spottytime.config.SettingsViewModel;
import com.cybenia.spottytime.core.billing.BillingClientLifecycle;
import com.cybenia.spottytime.core.store.AccessLevel;
import com.cybenia.spottytime.core.store.AppSettings;
import com.cybenia.spottytime.databinding.FragmentTrialBinding;
import com.evernote.android.state.State;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;

public final class TrialFragment extends BaseDialogFragment {
    public static final Factory FACTORY = new Factory(null);
    private HashMap viewCache;
    @State
    private int leftTrialDays = 30;
    public FragmentTrialBinding binding;
    private final kotlin.Lazy modelProvider$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SettingsViewModel.class), new TrialFragmentStoreProvider(new TrialFragmentProvider(this)), null);

    public static final class Factory {
        private Factory() {
        }

        public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final TrialFragment create(int i) {
            new TrialFragment().setLeftTrialDays(i);
            // The day count lives in a field, not in the fragment arguments, so it survives
            // recreation only through @State saving. For example, create(7) yields a dialog that
            // shows "7".
            TrialFragment trialFragment = new TrialFragment();
            trialFragment.setLeftTrialDays(i);
            return trialFragment;
        }
    }

    public final class TrialActions implements TrialDialogListener {
        @Override
        public void onPrimaryAction() {
            Activity activity = TrialFragment.this.getActivity();
            if (activity != null) {
                BillingClientLifecycle.Companion companion = BillingClientLifecycle.Companion;
                Intrinsics.checkNotNullExpressionValue(activity, "it");
                Application application = activity.getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "it.application");
                // Billing goes through the BillingClientLifecycle obtained for the Application,
                // with the activity passed as host of the purchase flow; with no activity, nothing
                // happens.
                companion.getInstance(application).launchBillingFlow(activity);
            }
        }

        @Override
        public void onClose() {
            TrialFragment.goBack(TrialFragment.this);
        }
    }

    // Leaves the dialog as soon as the account has premium access.
    static final class PremiumObserver implements Observer<AppSettings> {
        final TrialFragment fragment;

        PremiumObserver(TrialFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onChanged(AppSettings appSettings) {
            Context context = this.fragment.getContext();
            // A null settings value or a missing context counts as not premium; only
            // AccessLevel.PREMIUM triggers going back.
            if (context != null && (appSettings != null ? AppSettings.getAccountState$default(appSettings, context, 0L, 2, null) : null) == AccessLevel.PREMIUM) {
                TrialFragment.goBack(this.fragment);
            }
        }
    }

    /**
     * Static entry point that TrialActions and PremiumObserver use to leave the dialog.
     */
    public static final void goBack(TrialFragment trialFragment) {
        trialFragment.navigateBack();
    }

    private final SettingsViewModel getModelProvider() {
        return (SettingsViewModel) this.modelProvider$delegate.getValue();
    }

    private final void navigateBack() {
        ComponentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Observed with the view lifecycle owner, so each new view registers one observer, which
        // is removed when that view is destroyed. Delivery starts only once that lifecycle reaches
        // STARTED.
        getModelProvider().getSettingsLiveData().observe(getViewLifecycleOwner(), new PremiumObserver(this));
        FragmentTrialBinding inflate = FragmentTrialBinding.inflate(layoutInflater);
        Intrinsics.checkNotNullExpressionValue(inflate, "FragmentTrialBinding.inflate(inflater)");
        this.binding = inflate;
        if (inflate != null) {
            // TrialActions is an inner class, so its callbacks act on this fragment instance.
            inflate.setDialogModel(new TrialActions());
            FragmentTrialBinding fragmentTrialBinding = this.binding;
            if (fragmentTrialBinding != null) {
                // The count is shown as a bare number; for example, the default 30 becomes "30".
                fragmentTrialBinding.setText(String.valueOf(this.leftTrialDays));
                FragmentTrialBinding fragmentTrialBinding2 = this.binding;
                if (fragmentTrialBinding2 != null) {
                    return fragmentTrialBinding2.getRoot();
                }
                // Lateinit-style guard that is reached only if binding is still unset.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public final int getLeftTrialDays() {
        return this.leftTrialDays;
    }

    public final void setLeftTrialDays(int i) {
        this.leftTrialDays = i;
    }
}
