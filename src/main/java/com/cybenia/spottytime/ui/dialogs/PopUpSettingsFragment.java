package com.cybenia.spottytime.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.databinding.PopUpSettingsOrTutorialBinding;
import com.cybenia.spottytime.extensions.ActivityUtilsKt;
import com.cybenia.spottytime.ui.base.popup.PopUpHostFragment;

import j.y.c.l_2;

import java.util.HashMap;

public final class PopUpSettingsFragment extends BaseDialogFragment implements PopUpSettingsContent {
    private HashMap viewCache;
    private PopUpSettingsOrTutorialBinding binding;

    @Override
    public View D0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        l_2.e(layoutInflater, "inflater");
        PopUpSettingsOrTutorialBinding inflate = PopUpSettingsOrTutorialBinding.inflate(layoutInflater);
        l_2.d(inflate, "FragmentPopUpSettingsOrT…Binding.inflate(inflater)");
        this.binding = inflate;
        if (inflate != null) {
            ImageView imageView = inflate.iconView;
            Context context = I();
            // With no context the icon is cleared instead of failing.
            imageView.setImageDrawable(context != null ? context.getDrawable(2131230965) : null);
            PopUpSettingsOrTutorialBinding popUpSettingsOrTutorialBinding = this.binding;
            if (popUpSettingsOrTutorialBinding != null) {
                // The fragment supplies the title, message and button actions to the layout.
                popUpSettingsOrTutorialBinding.setViewModel(this);
                androidx.fragment.app.d_2 activity = B();
                if (activity != null) {
                    ActivityUtilsKt.hideKeyboard(activity);
                }
                PopUpSettingsOrTutorialBinding popUpSettingsOrTutorialBinding2 = this.binding;
                if (popUpSettingsOrTutorialBinding2 != null) {
                    return popUpSettingsOrTutorialBinding2.getRoot();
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
    public int getMessage() {
        return R.string.dialog_settings_message;
    }

    // Usage access comes first; once it is granted the overlay permission screen is opened.
    @Override
    public void openSettings() {
        Intent intent;
        Activity settingsHost;
        androidx.fragment.app.d_2 activity = B();
        // Before API 23 there is no overlay permission screen, so usage access is always opened
        // there, as it is when the activity is missing or usage access is not granted.
        if (activity == null || !ActivityUtilsKt.isUsagePermissionGranted(activity) || Build.VERSION.SDK_INT < 23) {
            settingsHost = B();
            // A detached fragment opens nothing.
            if (settingsHost != null) {
                intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
            } else {
                return;
            }
        } else {
            settingsHost = B();
            if (settingsHost != null) {
                intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
            } else {
                return;
            }
        }
        settingsHost.startActivity(intent);
    }

    @Override
    public int getTitle() {
        return R.string.dialog_settings_title;
    }

    @Override
    public void dismissDialog() {
        androidx.fragment.app.d_2 activity = B();
        // Only a host implementing the pop-up interface can close it; otherwise the tap is
        // ignored.
        PopUpHostFragment popUpHostFragment = (PopUpHostFragment) (!(activity instanceof PopUpHostFragment) ? null : activity);
        if (popUpHostFragment != null) {
            popUpHostFragment.closePopUp();
        }
    }
}
