/*
 * Shows the trial-is-over dialog, with a purchase action and a close action that finishes the
 * whole activity. In onCreate it observes the settings of a SettingsViewModel kept in this
 * fragment's own store. As soon as the account state is anything other than LIMITED, it removes
 * itself through the activity's fragment manager. The view binding receives this fragment as its
 * listener and a fixed expired-days value.
 */
package com.cybenia.spottytime.ui.dialogs;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;

import com.cybenia.spottytime.config.SettingsViewModel;
import com.cybenia.spottytime.core.billing.BillingClientLifecycle;
import com.cybenia.spottytime.core.store.AccessLevel;
import com.cybenia.spottytime.core.store.AppSettings;
import com.cybenia.spottytime.databinding.FragmentTrialIsOverBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;

public final class TrialOverFragment extends BaseDialogFragment implements TrialDialogListener {
    private HashMap viewCache;
    private FragmentTrialIsOverBinding binding;
    /**
     * Created on first access, which happens in onCreate, in this fragment's own store.
     */
    private final kotlin.Lazy trialViewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SettingsViewModel.class), new TrialOverStoreProvider(new TrialOverFragmentProvider(this)), null);

    // Removes the dialog once the account is no longer limited.
    static final class LimitedAccessObserver implements Observer<AppSettings> {
        final TrialOverFragment fragment;

        LimitedAccessObserver(TrialOverFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onChanged(AppSettings appSettings) {
            // requireContext throws IllegalStateException if the fragment is detached when the
            // settings change.
            Context context = this.fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            AccessLevel accountState = AppSettings.getAccountState$default(appSettings, context, 0L, 2, null);
            // Any state other than LIMITED, premium included, dismisses the dialog; a LIMITED
            // emission leaves it in place.
            if (accountState != AccessLevel.LIMITED) {
                androidx.fragment.app.FragmentActivity activity = this.fragment.getActivity();
                if (activity != null) {
                    // commit schedules the removal instead of running it at once, so the fragment
                    // stays attached until the fragment manager executes the transaction.
                    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                    transaction.remove(this.fragment);
                    transaction.commit();
                }
            }
        }
    }

    private final SettingsViewModel getTrialViewModel() {
        return (SettingsViewModel) this.trialViewModelDelegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        FragmentTrialIsOverBinding inflate = FragmentTrialIsOverBinding.inflate(layoutInflater);
        Intrinsics.checkNotNullExpressionValue(inflate, "FragmentTrialIsOverBinding.inflate(inflater)");
        this.binding = inflate;
        if (inflate != null) {
            // The fragment itself becomes the binding's viewModel, exposing onPrimaryAction and
            // onClose.
            inflate.setViewModel(this);
            FragmentTrialIsOverBinding trialIsOverBinding = this.binding;
            if (trialIsOverBinding != null) {
                // The expired-days value is the constant 3, not read from the view model.
                trialIsOverBinding.setExpiredDays(3);
                FragmentTrialIsOverBinding trialIsOverBinding2 = this.binding;
                if (trialIsOverBinding2 != null) {
                    View view = trialIsOverBinding2.getRoot();
                    Intrinsics.checkNotNullExpressionValue(view, "binding.root");
                    return view;
                }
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

    @Override
    public void onPrimaryAction() {
        // Purchase runs through the BillingClientLifecycle obtained for the Application, with the
        // activity hosting the flow; a detached fragment does nothing.
        Activity activity = getActivity();
        if (activity != null) {
            BillingClientLifecycle.Companion companion = BillingClientLifecycle.Companion;
            Intrinsics.checkNotNullExpressionValue(activity, "it");
            Application application = activity.getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "it.application");
            companion.getInstance(application).launchBillingFlow(activity);
        }
    }

    @Override
    public void onClose() {
        // Finishes the host activity instead of going back, so closing leaves the whole screen,
        // not just this dialog.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered in onCreate with the fragment as owner, so there is one observer per fragment
        // instance; it is kept across view recreation and removed when the fragment is destroyed.
        getTrialViewModel().getSettingsLiveData().observe(this, new LimitedAccessObserver(this));
    }
}
