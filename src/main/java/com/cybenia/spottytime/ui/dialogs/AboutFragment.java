/*
 * Inflates its binding and hands itself to it as the dialog, so the layout's clicks land on the
 * DialogActions methods here. Each action builds an intent from the app's package name or string
 * resources. Close goes through the activity's back handling rather than dismissing the dialog
 * directly.
 */
package com.cybenia.spottytime.ui.dialogs;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.databinding.FragmentAboutBinding;

/**
 * About the app: rate it, share it or write to support.
 */
public final class AboutFragment extends BaseDialogFragment implements DialogActions {

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentAboutBinding binding = FragmentAboutBinding.inflate(inflater);
        binding.setDialog(this);
        return binding.getRoot();
    }

    @Override
    public void onClose() {
        // getActivity returns null once the fragment is detached, so a late click does nothing.
        ComponentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    // The store app opens the page; without one it opens in a browser.
    @Override
    public void onRate() {
        String packageName = requireContext().getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // Reached only when no activity handles the market scheme; if nothing handles the web
            // link either, this call throws.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @Override
    public void onShare() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text is the same web store link that onRate falls back to, built from the
        // running app's package name.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + requireContext().getPackageName());
        startActivity(Intent.createChooser(intent, getString(R.string.about_share)));
    }

    // Opens a new mail with the app's name as its subject; the user picks the mail app.
    @Override
    public void onContact() {
        // A mailto: URI with no address limits ACTION_SENDTO to mail apps and leaves the recipient
        // empty.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        startActivity(Intent.createChooser(intent, getString(R.string.about_contact)));
    }
}
