/*
 * Confirmation dialog for a quick lock. The host sets the minutes before showing it, and the
 * data-bound layout calls back through PermissionDialogActions. Confirming hands the stored
 * minutes to the activity-scoped AlarmListViewModel and then closes the dialog.
 */
package com.cybenia.spottytime.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.cybenia.spottytime.databinding.FragmentQuickLockConfirmationBinding;
import com.cybenia.spottytime.viewmodel.AlarmListViewModel;

/**
 * Asks before locking the phone at once for the minutes set by the host.
 */
public final class QuickLockConfirmationFragment extends BaseDialogFragment implements PermissionDialogActions {
    /**
     * Held only in this field, not in an arguments bundle, so it stays 0 until setMinutes runs.
     */
    private int minutes;

    public final void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentQuickLockConfirmationBinding binding = FragmentQuickLockConfirmationBinding.inflate(inflater);
        binding.setDialog(this);
        return binding.getRoot();
    }

    // Confirms: the lock starts now, through the activity's AlarmListViewModel.
    @Override
    public void openSettings() {
        new ViewModelProvider(requireActivity()).get(AlarmListViewModel.class).startQuickLock(this.minutes);
        dismissDialog();
    }

    @Override
    public void dismissDialog() {
        ComponentActivity activity = getActivity();
        if (activity != null) {
            // Closing goes through the activity's back handling, as a back press would; once the
            // dialog is detached, nothing happens.
            activity.onBackPressed();
        }
    }
}
