/*
 * Shows a dialog for a reward the user cannot afford, built by the Companion factory from a
 * SingleReward and PlanTier. A SettingsViewModel, scoped through FragmentProvider and
 * ViewModelStoreProvider, supplies AppSettings. The observer set up in onActivityCreated turns
 * those settings into the binding's limited flag. openSettings then branches on that flag: a
 * limited account starts a billing flow, and any other account closes the dialog and switches
 * MainActivity to its timers tab. dismissDialog only closes.
 */
package com.cybenia.spottytime.ui.mainScreen.purchase;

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
import com.cybenia.spottytime.databinding.FragmentNoMoneyModalBinding;
import com.cybenia.spottytime.ui.dialogs.BaseDialogFragment;
import com.cybenia.spottytime.ui.dialogs.PermissionDialogActions;
import com.cybenia.spottytime.ui.mainScreen.MainActivity;
import com.cybenia.spottytime.ui.mainScreen.rewards.PlanTier;
import com.cybenia.spottytime.ui.mainScreen.rewards.SingleReward;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import timber.log.Timber;

public final class NoMoneyDialog extends BaseDialogFragment implements PermissionDialogActions {
    public static final Companion Companion = new Companion();
    private HashMap viewCache;
    private SingleReward singleReward;
    private PlanTier rewardTitle;
    private FragmentNoMoneyModalBinding binding;
    /**
     * Created in the constructor but resolved only on the first getViewModel call, which happens
     * in onActivityCreated.
     */
    private final Lazy viewModel$delegate;

    public NoMoneyDialog() {
        // The view model is scoped to this fragment's own ViewModelStore
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // The null factory producer makes the lazy use the fragment's default view model factory.
        viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SettingsViewModel.class), new ViewModelStoreProvider(fragmentProvider), null);
    }

    private final void setSingleReward(SingleReward singleReward) {
        this.singleReward = singleReward;
    }

    private final void setRewardTitle(PlanTier rewardTitle) {
        this.rewardTitle = rewardTitle;
    }

    private final SettingsViewModel getViewModel() {
        return (SettingsViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Closes the dialog first, then opens the timers tab. If the activity is null or another type,
     * it only logs the activity, which shows as "null" when detached.
     */
    private void returnToMainScreen() {
        ComponentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }

        if (activity instanceof MainActivity) {
            ((MainActivity) activity).showTimersTab();
        } else {
            Timber.e("activity is not MainActivity, it is " + activity);
        }

    }

    /**
     * Gets a BillingClientLifecycle for the application and launches the billing flow from this
     * activity; does nothing when detached.
     */
    private void purchase() {
        Activity activity = this.getActivity();
        if (activity != null) {
            BillingClientLifecycle.Companion factory = BillingClientLifecycle.Companion;
            Application application = activity.getApplication();
            BillingClientLifecycle instance = factory.getInstance(application);
            instance.launchBillingFlow(activity);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentNoMoneyModalBinding inflated = FragmentNoMoneyModalBinding.inflate(inflater);
        this.binding = inflated;
        FragmentNoMoneyModalBinding current = this.binding;
        // The reward and tier go into the binding variables as named, and the dialog itself
        // becomes the dialog handler.
        current.setViewModel(this.singleReward);
        current = this.binding;
        current.setClickHandler(this.rewardTitle);
        current=this.binding;
        current.setDialogHandler(this);
        View root = current.getRoot();
        return root;
    }

    @Override
    public void openSettings() {
        // areEqual handles null, so while limited is still unset (before the observer's first
        // update) a tap returns to the main screen instead of purchasing.
        if (Intrinsics.areEqual(this.binding.getLimited(), java.lang.Boolean.TRUE)) {
            this.purchase();
        } else {
            this.returnToMainScreen();
        }

    }

    @Override
    public void dismissDialog() {
        ComponentActivity activity = this.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment is the lifecycle owner, and onActivityCreated runs after onCreateView, so
        // the binding exists when updates arrive.
        this.getViewModel().getSettingsLiveData().observe(this, new Observer<AppSettings>() {
            @Override
            public final void onChanged(AppSettings settings) {
                Context context = NoMoneyDialog.this.getContext();
                if (context != null) {
                    boolean limited = false;
                    AccessLevel state = null;
                    if (settings != null) {
                        // The account state is computed for the current time, so each settings
                        // update re-evaluates it at that moment.
                        state = settings.getAccountState(context, System.currentTimeMillis());
                    }

                    // Only LIMITED sets the flag; null settings or any other state leaves it
                    // false, for example so that openSettings returns to the main screen.
                    if (state == AccessLevel.LIMITED ) {
                        limited = true;
                    }

                    // Skipped when the fragment has no context, leaving the previous flag value in
                    // place.
                    binding.setLimited(Boolean.valueOf(limited));
                }

            }
        });
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Sets the fields that onCreateView later pushes into the binding, so it must be used
         * instead of the bare constructor.
         */
        public final NoMoneyDialog create(SingleReward singleReward, PlanTier rewardTitle) {
            NoMoneyDialog noMoneyDialog = new NoMoneyDialog();
            noMoneyDialog.setSingleReward(singleReward);
            noMoneyDialog.setRewardTitle(rewardTitle);
            return noMoneyDialog;
        }
    }
}
