/*
 * Shows a pop-up that asks the user to grant permissions in system settings. The view binding gets
 * a settings icon and this fragment as its model, which supplies the title and message string ids
 * and the two actions. Opening settings picks the usage access screen or the overlay permission
 * screen, based on the current grant and the API level. Dismissing asks a PopUpHostFragment host
 * to close the pop-up.
 */
package com.cybenia.spottytime.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.databinding.FragmentPopUpSettingsOrTutorialBinding;
import com.cybenia.spottytime.extensions.ActivityUtilsKt;
import com.cybenia.spottytime.ui.base.popup.PopUpHostFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class PopUpSettingsFragment extends BaseDialogFragment implements PopUpSettingsContent {
    private HashMap viewCache;
    private FragmentPopUpSettingsOrTutorialBinding binding;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        FragmentPopUpSettingsOrTutorialBinding inflate = FragmentPopUpSettingsOrTutorialBinding.inflate(layoutInflater);
        Intrinsics.checkNotNullExpressionValue(inflate, "FragmentPopUpSettingsOrT…Binding.inflate(inflater)");
        this.binding = inflate;
        if (inflate != null) {
            ImageView imageView = inflate.iconView;
            Context context = getContext();
            // With no attached context, the icon is set to null instead of failing.
            imageView.setImageDrawable(context != null ? context.getDrawable(R.drawable.ic_permission_settings) : null);
            FragmentPopUpSettingsOrTutorialBinding popUpSettingsOrTutorialBinding = this.binding;
            if (popUpSettingsOrTutorialBinding != null) {
                // The fragment serves as the binding's viewModel, supplying getTitle, getMessage,
                // openSettings and dismissDialog.
                popUpSettingsOrTutorialBinding.setViewModel(this);
                androidx.fragment.app.FragmentActivity activity = getActivity();
                if (activity != null) {
                    ActivityUtilsKt.hideKeyboard(activity);
                }
                FragmentPopUpSettingsOrTutorialBinding popUpSettingsOrTutorialBinding2 = this.binding;
                if (popUpSettingsOrTutorialBinding2 != null) {
                    return popUpSettingsOrTutorialBinding2.getRoot();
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
    public int getMessage() {
        return R.string.dialog_settings_message;
    }

    // Usage access comes first; once it is granted the overlay permission screen is opened.
    @Override
    public void openSettings() {
        Intent intent;
        Activity settingsHost;
        androidx.fragment.app.FragmentActivity activity = getActivity();
        // Any one of these conditions picks usage access: no activity, usage access not granted,
        // or an API level below 23 (M), where the overlay settings action does not exist. For
        // example, API 29 with usage access granted opens the overlay screen, while API 22 opens
        // usage access even when it is granted.
        if (activity == null || !ActivityUtilsKt.isUsagePermissionGranted(activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            settingsHost = getActivity();
            if (settingsHost != null) {
                intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            } else {
                // There is no activity to start from, so nothing is opened.
                return;
            }
        } else {
            settingsHost = getActivity();
            if (settingsHost != null) {
                intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            } else {
                return;
            }
        }
        // The settings screen is started from the host activity with startActivity, so no result
        // is delivered back to this fragment.
        settingsHost.startActivity(intent);
    }

    @Override
    public int getTitle() {
        return R.string.dialog_settings_title;
    }

    @Override
    public void dismissDialog() {
        androidx.fragment.app.FragmentActivity activity = getActivity();
        // Only a host activity that implements PopUpHostFragment is asked to close; with any other
        // host, this call does nothing.
        PopUpHostFragment popUpHostFragment = (PopUpHostFragment) (!(activity instanceof PopUpHostFragment) ? null : activity);
        if (popUpHostFragment != null) {
            popUpHostFragment.closePopUp();
        }
    }
}
