/*
 * Shows the gender choice dialog and, once a gender is picked, moves the user on to the tutorial.
 * A tap on either option registers genderObserver on the RewardsViewModel rewards data and passes
 * the gender on. When rewards arrive, the SettingsViewModel records that the choice was made, and
 * a TutorialDialog is added as a modal over a BaseActivity host. Both view models are created
 * lazily in this fragment's own store, so they live as long as the fragment.
 */
package com.cybenia.spottytime.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;

import com.cybenia.spottytime.config.SettingsViewModel;
import com.cybenia.spottytime.databinding.FragmentGenderSelectionBinding;
import com.cybenia.spottytime.extensions.ActivityUtilsKt;
import com.cybenia.spottytime.ui.base.BaseActivity;
import com.cybenia.spottytime.ui.mainScreen.rewards.Gender;
import com.cybenia.spottytime.ui.mainScreen.rewards.RewardsViewModel;
import com.cybenia.spottytime.ui.mainScreen.rewards.UserRewardEntity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;

public final class GenderSelectionFragment extends BaseDialogFragment implements GenderSelectionListener {
    private HashMap viewCache;
    private FragmentGenderSelectionBinding binding;
    /**
     * Created on the first getGenderViewModel call; the provider chain resolves to this fragment's
     * own ViewModelStore.
     */
    private final kotlin.Lazy genderViewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RewardsViewModel.class), new GenderStoreProvider(new GenderFragmentProvider(this)), null);
    private final kotlin.Lazy trialViewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SettingsViewModel.class), new GenderOwnerStoreProvider(new GenderOwnerFragmentProvider(this)), null);
    // Moves on once the rewards for the chosen gender arrive.
    private final Observer<UserRewardEntity> genderObserver = new Observer<UserRewardEntity>() {
        @Override
        public final void onChanged(UserRewardEntity userRewardEntity) {
            finishAndShowNext();
        }
    };

    private final SettingsViewModel getTrialViewModel() {
        return (SettingsViewModel) this.trialViewModelDelegate.getValue();
    }

    private final RewardsViewModel getGenderViewModel() {
        return (RewardsViewModel) this.genderViewModelDelegate.getValue();
    }

    /**
     * Runs on every rewards emission. If the host activity is not a BaseActivity, the choice is
     * still marked but no tutorial is shown.
     */
    private final void finishAndShowNext() {
        getTrialViewModel().markGenderSelected();
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity != null && (activity instanceof BaseActivity)) {
            ((BaseActivity) activity).addModalFragment(new TutorialDialog());
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        FragmentGenderSelectionBinding inflate = FragmentGenderSelectionBinding.inflate(layoutInflater);
        Intrinsics.checkNotNullExpressionValue(inflate, "FragmentGenderSelectionBinding.inflate(inflater)");
        this.binding = inflate;
        // The fragment becomes the binding's viewModel, so the layout can reach the
        // GenderSelectionListener methods on it.
        if (inflate != null) {
            inflate.setViewModel(this);
            androidx.fragment.app.FragmentActivity activity = getActivity();
            if (activity != null) {
                ActivityUtilsKt.hideKeyboard(activity);
            }
            FragmentGenderSelectionBinding genderSelectionBinding = this.binding;
            if (genderSelectionBinding != null) {
                return genderSelectionBinding.getRoot();
            }
            // Lateinit-style guard that is reached only if binding is still unset.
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
    public void onMaleSelected() {
        // The observer is registered before the gender is passed on, so a rewards value produced
        // by onGenderSelected is not missed. It is tied to the fragment's lifecycle, not the
        // view's, and LiveData accepts the same observer being added again with the same owner, so
        // repeated taps do not fail.
        getGenderViewModel().getRewards().observe(this, this.genderObserver);
        getGenderViewModel().onGenderSelected(Gender.MALE);
    }

    @Override
    public void onFemaleSelected() {
        // The same order as for the male choice: observe first, then report the gender.
        getGenderViewModel().getRewards().observe(this, this.genderObserver);
        getGenderViewModel().onGenderSelected(Gender.FEMALE);
    }
}
