package com.cybenia.spottytime.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.databinding.FragmentPopUpSettingsOrTutorialBinding;
import com.cybenia.spottytime.ui.base.popup.PopUpHostFragment;

/**
 * Introduces the tooltip tour after the gender is chosen, on the same pop-up layout as the
 * permission dialog.
 */
public final class TutorialDialog extends BaseDialogFragment implements PopUpSettingsContent {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentPopUpSettingsOrTutorialBinding binding = FragmentPopUpSettingsOrTutorialBinding.inflate(inflater);
        // The layout's viewModel is this dialog, which supplies the title, the message and both
        // clicks.
        binding.setViewModel(this);
        return binding.getRoot();
    }

    @Override
    public int getTitle() {
        // Resource ids that the shared pop-up layout reads for its text.
        return R.string.tutorial_title;
    }

    @Override
    public int getMessage() {
        return R.string.tutorial_message;
    }

    // Either button closes the dialog; the tour's tooltips go on beneath it.
    @Override
    public void openSettings() {
        dismissDialog();
    }

    @Override
    public void dismissDialog() {
        androidx.fragment.app.FragmentActivity activity = getActivity();
        // Only a PopUpHostFragment can close it; in any other activity the click does nothing.
        if (activity instanceof PopUpHostFragment) {
            ((PopUpHostFragment) activity).closePopUp();
        }
    }
}
