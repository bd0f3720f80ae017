/*
 * Shows how many trial days remain and offers a close action. The count comes from a
 * SettingsViewModel held in this fragment's own store. It is turned into a plural days string and
 * handed to the binding, along with this fragment as the dialog listener. Closing hands control to
 * the host activity's back handling.
 */
package com.cybenia.spottytime.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.config.SettingsViewModel;
import com.cybenia.spottytime.databinding.FragmentTrialsDaysLeftBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;

public final class TrialDaysLeftFragment extends BaseDialogFragment implements TrialDialogListener {
    private HashMap viewCache;
    private FragmentTrialsDaysLeftBinding binding;
    /**
     * Created on first access, which happens in onCreateView.
     */
    private final kotlin.Lazy trialViewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SettingsViewModel.class), new DaysLeftStoreProvider(new DaysLeftFragmentProvider(this)), null);

    private final SettingsViewModel getTrialViewModel() {
        return (SettingsViewModel) this.trialViewModelDelegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        FragmentTrialsDaysLeftBinding inflate = FragmentTrialsDaysLeftBinding.inflate(layoutInflater);
        Intrinsics.checkNotNullExpressionValue(inflate, "FragmentTrialsDaysLeftBinding.inflate(inflater)");
        this.binding = inflate;
        SettingsViewModel trialViewModel = getTrialViewModel();
        // requireContext throws IllegalStateException if the fragment is not attached, so this
        // must run while attached, as it does in onCreateView.
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        int preferenceValue = trialViewModel.getTrialDaysLeft(context);
        FragmentTrialsDaysLeftBinding fragmentTrialsDaysLeftBinding = this.binding;
        if (fragmentTrialsDaysLeftBinding != null) {
            Context context2 = requireContext();
            Intrinsics.checkNotNullExpressionValue(context2, "requireContext()");
            // The count both picks the plural form and fills its placeholder. In English, 1
            // selects the one form and 5 the other form, and each is formatted with the number.
            fragmentTrialsDaysLeftBinding.setDaysLeft(context2.getResources().getQuantityString(R.plurals.days, preferenceValue, new Object[]{Integer.valueOf(preferenceValue)}));
            FragmentTrialsDaysLeftBinding fragmentTrialsDaysLeftBinding2 = this.binding;
            if (fragmentTrialsDaysLeftBinding2 != null) {
                // Registers this fragment as the binding's TrialDialogListener.
                fragmentTrialsDaysLeftBinding2.setDialog(this);
                FragmentTrialsDaysLeftBinding fragmentTrialsDaysLeftBinding3 = this.binding;
                if (fragmentTrialsDaysLeftBinding3 != null) {
                    View view = fragmentTrialsDaysLeftBinding3.getRoot();
                    Intrinsics.checkNotNullExpressionValue(view, "binding.root");
                    return view;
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

    @Override
    public void onPrimaryAction() {
    }

    @Override
    public void onClose() {
        // The activity's back-press handling decides where the user lands; with no activity
        // attached, closing does nothing.
        ComponentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
