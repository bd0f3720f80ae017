package com.cybenia.spottytime.ui.dialogs.lock_confirmation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;

import com.cybenia.spottytime.App;
import com.cybenia.spottytime.core.store.LockPeriod;
import com.cybenia.spottytime.core.store.m.AlarmEntity;
import com.cybenia.spottytime.core.store.m.AlarmFactory;
import com.cybenia.spottytime.databinding.FragmentLockConfirmationBinding;
import com.cybenia.spottytime.extensions.TimeUtils;
import com.cybenia.spottytime.ui.base.popup.PopUpHostFragment;
import com.cybenia.spottytime.ui.dialogs.BaseDialogFragment;
import com.cybenia.spottytime.ui.dialogs.PermissionDialogActions;

/**
 * Confirms a lock period that passed the overlap check; confirming stores and arms its alarm.
 */
public final class LockConfirmationFragment extends BaseDialogFragment implements PermissionDialogActions {
    private static final String KEY_LOCK_PERIOD = "com.cybenia.spottytime.ui.lock_period";
    private static final String KEY_WEEKDAY = "com.cybenia.spottytime.ui.weekday";

    public static LockConfirmationFragment newInstance(LockPeriod lockPeriod, int weekday) {
        Bundle arguments = new Bundle();
        // The LockPeriod goes in as a Serializable; the cast in openSettings relies on this.
        arguments.putSerializable(KEY_LOCK_PERIOD, lockPeriod);
        // A day index that TimeUtils.getWeekDay maps to a Calendar day, as in the timers tab.
        arguments.putInt(KEY_WEEKDAY, weekday);
        LockConfirmationFragment fragment = new LockConfirmationFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentLockConfirmationBinding binding = FragmentLockConfirmationBinding.inflate(inflater);
        binding.setViewModel(this);
        return binding.getRoot();
    }

    /**
     * The alarm is built as the host built it for the overlap check. A period that has already
     * begun starts the lock at once; the scheduler shows any error.
     */
    @Override
    public void openSettings() {
        LockPeriod lockPeriod = (LockPeriod) requireArguments().getSerializable(KEY_LOCK_PERIOD);
        int weekday = requireArguments().getInt(KEY_WEEKDAY);
        AlarmEntity alarm = AlarmFactory.Companion.createAlarmForDay(TimeUtils.Companion.getWeekDay(weekday), lockPeriod);
        // Nothing waits for the scheduling to finish; the dialogs close at once.
        App.companion.getAlarmRepository().scheduleAlarm(alarm, () -> {
        });
        // Closes this dialog and the add dialog beneath it.
        androidx.fragment.app.FragmentActivity activity = getActivity();
        // Outside a PopUpHostFragment, confirming still schedules the alarm but closes nothing.
        if (activity instanceof PopUpHostFragment) {
            ((PopUpHostFragment) activity).closePopUp();
        }
    }

    @Override
    public void dismissDialog() {
        ComponentActivity activity = getActivity();
        if (activity != null) {
            // Cancelling closes only this dialog, by a back press, and stores nothing.
            activity.onBackPressed();
        }
    }
}
