package com.cybenia.spottytime.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.y;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.config.SettingsViewModel;
import com.cybenia.spottytime.databinding.FragmentTrialsDaysLeftBinding;

import j.y.c.l_2;
import j.y.c.q;

import java.util.HashMap;

public final class TrialDaysLeftFragment extends BaseDialogFragment implements TrialDialogListener {
    private HashMap viewCache;
    private FragmentTrialsDaysLeftBinding binding;
    private final j.f_2 trialViewModelDelegate = y.a(this, q.b(SettingsViewModel.class), new DaysLeftStoreProvider(new DaysLeftFragmentProvider(this)), null);

    private final SettingsViewModel getTrialViewModel() {
        return (SettingsViewModel) this.trialViewModelDelegate.getValue();
    }

    @Override
    public View D0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        l_2.e(layoutInflater, "inflater");
        FragmentTrialsDaysLeftBinding inflate = FragmentTrialsDaysLeftBinding.inflate(layoutInflater);
        l_2.d(inflate, "FragmentTrialsDaysLeftBinding.inflate(inflater)");
        this.binding = inflate;
        // The value read here sets both the plural form and the number shown, e.g. 1 gives the
        // singular form and 5 the plural.
        SettingsViewModel trialViewModel = getTrialViewModel();
        // Throws if the fragment is not attached, which cannot happen while its view is being
        // created.
        Context context = y1();
        l_2.d(context, "requireContext()");
        int preferenceValue = trialViewModel.getPreferenceValue(context);
        FragmentTrialsDaysLeftBinding fragmentTrialsDaysLeftBinding = this.binding;
        if (fragmentTrialsDaysLeftBinding != null) {
            Context context2 = y1();
            l_2.d(context2, "requireContext()");
            fragmentTrialsDaysLeftBinding.setDaysLeft(context2.getResources().getQuantityString(R.plurals.days, preferenceValue, new Object[]{Integer.valueOf(preferenceValue)}));
            FragmentTrialsDaysLeftBinding fragmentTrialsDaysLeftBinding2 = this.binding;
            if (fragmentTrialsDaysLeftBinding2 != null) {
                fragmentTrialsDaysLeftBinding2.setDialog(this);
                FragmentTrialsDaysLeftBinding fragmentTrialsDaysLeftBinding3 = this.binding;
                if (fragmentTrialsDaysLeftBinding3 != null) {
                    View view = fragmentTrialsDaysLeftBinding3.getRoot();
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
    }

    @Override
    public void onClose() {
        // Closing goes through back handling, not fragment removal.
        ComponentActivity activity = B();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
