/*
 * Hosts the home screen. On creation it refreshes settings, binds the homepage view model as the
 * layout listener and sets up a cross-fading image switcher. It then reacts to three live streams:
 * background drawables from the homepage view model go into the switcher, settings changes choose
 * between the trial-over dialog and a one-time trial intro, and purchase lists from the billing
 * lifecycle go to PurchaseObserver. Dialogs pass through addModalFragment, which puts them in the
 * modal container. The homepage view model is created lazily on first access, through the store
 * and factory helpers.
 */
package com.cybenia.spottytime.ui.homepage;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import com.android.billingclient.api.Purchase;
import com.cybenia.spottytime.R;
import com.cybenia.spottytime.config.SettingsViewModel;
import com.cybenia.spottytime.core.billing.BillingClientLifecycle;
import com.cybenia.spottytime.core.store.AppSettings;
import com.cybenia.spottytime.databinding.ActivityHomepageBinding;
import com.cybenia.spottytime.ui.base.BaseActivity;
import com.cybenia.spottytime.ui.dialogs.BaseDialogFragment;
import com.cybenia.spottytime.ui.dialogs.TrialDaysLeftFragment;
import com.cybenia.spottytime.ui.dialogs.TrialOverFragment;

import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Home page that selects the right fragment to be shown depending on current state of the application.
 */
public final class HomepageActivity extends BaseActivity<ActivityHomepageBinding> {

    public static final Launcher Companion = new Launcher(null);

    /**
     * Stops showIntroOnce from adding the intro twice in one activity instance; each new instance
     * starts with false, so a recreated activity can show the intro again.
     */
    private boolean introShown;

    /**
     * Resolved on the first getValue: ViewModelLazy takes the store and factory from the two
     * helper functions, then returns the cached view model on later calls.
     */
    private final Lazy<HomepageViewModel> homepageViewModel;

    private final HomepageViewModel getHomepageViewModel() {
        return homepageViewModel.getValue();
    }

    private final void showIntroOnce() {
        if (!introShown) {
            // Passing false records the intro on the back stack, so Back pops it.
            addModalFragment(new TrialDaysLeftFragment(), false);
            introShown = true;
        }
    }

    public HomepageActivity() {
        super(R.layout.activity_homepage);

        DefaultViewModelFactory factoryProducer = new DefaultViewModelFactory(this);
        // Only builds the lazy holder; no view model exists until getHomepageViewModel is first
        // called, which onCreate does after super.onCreate.
        homepageViewModel = new ViewModelLazy<HomepageViewModel>(
                Reflection.getOrCreateKotlinClass(HomepageViewModel.class), new ViewModelStoreProvider(this), factoryProducer);
    }

    /** Gives helper classes of this screen access to the settings view model. */
    public static final SettingsViewModel getStoreController(HomepageActivity activity) {
        return activity.getViewModel();
    }

    @Override
    public void addModalFragment(BaseDialogFragment fragment, boolean skipBackStack) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        final String tag = fragment.getClass().getCanonicalName();

        // replace swaps out whatever fragment is in modalContainer at the time, and the canonical
        // class name serves as both the fragment tag and the back stack entry name.
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction().replace(R.id.modalContainer, fragment, tag);
        Intrinsics.checkNotNullExpressionValue(fm, "supportFragmentManager\n \u2026Container, fragment, tag)");
        // When skipBackStack is true, no back stack entry is recorded, so Back does not return to
        // the fragment that was replaced.
        if (!skipBackStack) {
            fm.addToBackStack(tag);
        }
        // commit is asynchronous; the transaction runs later on the main thread.
        fm.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Refreshing happens before the observers below are registered; the settings observer
        // receives the current value once the activity is started.
        getViewModel().refreshSettings();

        getBinding().setListener(getHomepageViewModel());

        ImageSwitcher imageSwitcher = getBinding().imageSwitcher;
        Intrinsics.checkNotNullExpressionValue(imageSwitcher, "binding.backgroundView");
        // Both fades last 400 ms, so the new background fades in over the same span as the old one
        // fades out.
        AlphaAnimation in = new AlphaAnimation(0.0f, 1.0f);
        in.setDuration(400L);
        imageSwitcher.setInAnimation(in);

        AlphaAnimation out = new AlphaAnimation(1.0f, 0.0f);
        out.setDuration(400L);
        imageSwitcher.setOutAnimation(out);

        // ImageSwitcher calls this factory to build its child ImageViews; each one fills the
        // width, sizes its height to the content and crops around the center.
        getBinding().imageSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public final View makeView() {
                ImageView imageView = new ImageView(HomepageActivity.this);
                imageView.setAdjustViewBounds(true);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                return imageView;
            }
        });

        getHomepageViewModel().getDrawableLiveData().observe(this, new Observer<Drawable>() {
            @Override
            public final void onChanged(Drawable drawable) {
                // A null drawable is ignored, so the current background stays in place.
                if (drawable != null) {
                    getBinding().imageSwitcher.setImageDrawable(drawable);
                }
            }
        });

        getViewModel().getSettingsLiveData().observe(this, new Observer<AppSettings>() {
            @Override
            public final void onChanged(AppSettings settings) {
                // mask 2 leaves the time argument at its default value
                switch (AppSettings.getAccountState$default(settings, HomepageActivity.this, 0L, 2, null)) {
                    // LIMITED shows the trial-over dialog with no back stack entry; states that
                    // have no case here change nothing.
                    case LIMITED:
                        addModalFragment(new TrialOverFragment(), true);
                        break;
                    case TRIAL:
                        // Settings can be emitted many times, and showIntroOnce keeps repeated
                        // TRIAL updates from stacking intro dialogs.
                        showIntroOnce();
                        break;
                }
            }
        });

        BillingClientLifecycle.Companion companion = BillingClientLifecycle.Companion;
        Application application = getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "application");
        BillingClientLifecycle lifecycle = companion.getInstance(application);
        // The purchase list is observed with this activity as the lifecycle owner, so updates stop
        // once the activity is destroyed.
        lifecycle.getPurchases().observe(this, new PurchaseObserver<List<? extends Purchase>>(lifecycle, this));
    }

    /** Lets Kotlin callers write HomepageActivity.createIntent(context). */
    public static final Intent createIntent(Context context) {
        return Companion.createIntent(context);
    }

    /**
     * Builds intents that launch this activity.
     */
    public static final class Launcher {

        private Launcher() {
        }

        public final Intent createIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, HomepageActivity.class);
            // NEW_TASK together with CLEAR_TASK clears the existing task before starting, so the
            // home page becomes the task's root activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            return intent;
        }

        public /* synthetic */ Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }
}
