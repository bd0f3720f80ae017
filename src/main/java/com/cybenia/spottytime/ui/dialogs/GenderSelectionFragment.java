package com.cybenia.spottytime.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.y;
import androidx.lifecycle.w;

import com.cybenia.spottytime.config.SettingsViewModel;
import com.cybenia.spottytime.databinding.GenderSelectionBinding;
import com.cybenia.spottytime.extensions.ActivityUtilsKt;
import com.cybenia.spottytime.ui.base.BaseActivity;
import com.cybenia.spottytime.ui.mainScreen.rewards.Gender;
import com.cybenia.spottytime.ui.mainScreen.rewards.RewardsViewModel;
import com.cybenia.spottytime.ui.mainScreen.rewards.UserRewardEntity;

import j.y.c.l_2;
import j.y.c.q;

import java.util.HashMap;

public final class GenderSelectionFragment extends BaseDialogFragment implements GenderSelectionListener {
    private HashMap viewCache;
    private GenderSelectionBinding binding;
    private final j.f_2 genderViewModelDelegate = y.a(this, q.b(RewardsViewModel.class), new GenderStoreProvider(new GenderFragmentProvider(this)), null);
    private final j.f_2 trialViewModelDelegate = y.a(this, q.b(SettingsViewModel.class), new GenderOwnerStoreProvider(new GenderOwnerFragmentProvider(this)), null);
    // Moves on once the rewards for the chosen gender arrive.
    private final w<UserRewardEntity> genderObserver = new w<UserRewardEntity>() {
        @Override
        public final void d(UserRewardEntity userRewardEntity) {
            GenderSelectionFragment.closeDialog(GenderSelectionFragment.this);
        }
    };

    public static final void closeDialog(GenderSelectionFragment genderSelectionFragment) {
        genderSelectionFragment.finishAndShowNext();
    }

    private final SettingsViewModel getTrialViewModel() {
        return (SettingsViewModel) this.trialViewModelDelegate.getValue();
    }

    private final RewardsViewModel getGenderViewModel() {
        return (RewardsViewModel) this.genderViewModelDelegate.getValue();
    }

    private final void finishAndShowNext() {
        // The option is enabled before the tutorial is shown, so the next dialog sees the updated
        // setting.
        getTrialViewModel().enableOptionOne();
        androidx.fragment.app.d_2 activity = B();
        // The tutorial appears only when the host is a base activity; otherwise nothing follows.
        if (activity != null && (activity instanceof BaseActivity)) {
            BaseActivity.addModalFragment$default((BaseActivity) activity, new TutorialDialog(), false, 2, null);
        }
    }

    @Override
    public View D0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        l_2.e(layoutInflater, "inflater");
        GenderSelectionBinding inflate = GenderSelectionBinding.inflate(layoutInflater);
        l_2.d(inflate, "FragmentGenderSelectionBinding.inflate(inflater)");
        this.binding = inflate;
        if (inflate != null) {
            // The fragment itself handles the gender buttons.
            inflate.setViewModel(this);
            androidx.fragment.app.d_2 activity = B();
            if (activity != null) {
                // Hides any open keyboard left by the previous screen.
                ActivityUtilsKt.hideKeyboard(activity);
            }
            GenderSelectionBinding genderSelectionBinding = this.binding;
            if (genderSelectionBinding != null) {
                return genderSelectionBinding.getRoot();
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
    public void onMaleSelected() {
        // Observes with the fragment lifecycle; tapping again adds the same observer instance,
        // which the live data accepts without duplicating it.
        getGenderViewModel().getRewards().h(this, this.genderObserver);
        // Subscribing before the selection ensures the resulting rewards are not missed.
        getGenderViewModel().onGenderSelected(Gender.MALE);
    }

    @Override
    public void onFemaleSelected() {
        getGenderViewModel().getRewards().h(this, this.genderObserver);
        getGenderViewModel().onGenderSelected(Gender.FEMALE);
    }
}
