/*
 * Shows four onboarding pages in a ViewPager. Each page has its own PlayerView, and they share one
 * SimpleExoPlayer. On every page change, and again 100 ms after each resume, playPage loads that
 * page's asset video into the player and attaches the player to that page's view alone. Next on
 * the last page, or skip, marks the tutorial as shown; the first settings value then picks the
 * next screen: the settings tab on first launch, the main screen over the homepage while the
 * tooltip limit is not reached, otherwise the homepage.
 */
package com.cybenia.spottytime.ui.onboarding;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.TaskStackBuilder;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.config.SettingsViewModel;
import com.cybenia.spottytime.core.store.AppSettings;
import com.cybenia.spottytime.databinding.ActivityOnboardingBinding;
import com.cybenia.spottytime.ui.base.BaseActivity;
import com.cybenia.spottytime.ui.dialogs.BaseDialogFragment;
import com.cybenia.spottytime.ui.homepage.HomepageActivity;
import com.cybenia.spottytime.ui.mainScreen.MainActivity;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.AssetDataSource;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.SimpleExoPlayer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Activity with the onboarding videos.
 */
public final class OnboardingActivity extends BaseActivity<ActivityOnboardingBinding> {
    /**
     * Holds the intent builders; it is built through the marker-taking constructor because the
     * no-argument one is private.
     */
    public static final Launcher Companion = new Launcher(null);
    /**
     * Asset URIs in page order: index i is played on page i.
     */
    private static final ArrayList<String> VIDEO_URLS;
    /**
     * Assigned in onCreate; the observer detaches itself on the first value it receives.
     */
    private LiveData<AppSettings> settingsLiveData;
    /**
     * Created on first use; maps a view id to the view found for it.
     */
    private HashMap viewCache;
    /**
     * Created on the first playPage call, reused for every page, and released in onDestroy.
     */
    private SimpleExoPlayer player;
    private final Lazy settingsViewModel;
    private final OnboardingPagerAdapter pagerAdapter;
    private final DataSource.Factory playerFactory;
    /**
     * Refilled in page order on each resume; an entry is null when its id is not found.
     */
    private final ArrayList<PlayerView> playerViews;
    /**
     * One source per page, built once in the constructor and indexed by pager position.
     */
    private final ArrayList<ProgressiveMediaSource> mediaSources;
    private final Observer<AppSettings> settingsObserver;
    /**
     * Bound to the looper of the thread that constructs the activity, so the delayed runnable from
     * onResume runs there.
     */
    private final Handler handler;

    static {
        String[] paths = {"assets:///SpottyTime_onboarding_4.mp4", "assets:///SpottyTime_onboarding_1.mp4", "assets:///SpottyTime_onboarding_2.mp4", "assets:///SpottyTime_onboarding_3.mp4"};
        VIDEO_URLS = CollectionsKt.arrayListOf(paths);
    }

    public OnboardingActivity() {
        super(R.layout.activity_onboarding);
        class OnboardingActivityViewModelInitializer extends Lambda<SettingsViewModel> implements Function0<SettingsViewModel> {
            OnboardingActivityViewModelInitializer() {
                super(0);
            }

            @Override
            public final SettingsViewModel invoke() {
                // Scoped to this activity, so the same SettingsViewModel outlives configuration
                // changes; lazy creates it only on first use.
                ViewModel viewModel = new ViewModelProvider(OnboardingActivity.this).get(SettingsViewModel.class);
                return (SettingsViewModel) viewModel;
            }
        }

        this.settingsViewModel = LazyKt.lazy(new OnboardingActivityViewModelInitializer());
        this.pagerAdapter = new OnboardingPagerAdapter();
        // Every data source reads from this activity's assets, matching the assets URIs in
        // VIDEO_URLS.
        this.playerFactory = new DataSource.Factory() {
            @Override // com.google.android.exoplayer2.upstream.DataSource.Factory
            public final DataSource createDataSource() {
                return new AssetDataSource(OnboardingActivity.this);
            }
        };
        this.playerViews = new ArrayList<>();
        this.handler = new Handler();
        // Builds four sources, one per URI, each from a factory over the same asset data source
        // factory.
        ProgressiveMediaSource[] sources = new ProgressiveMediaSource[4];
        ProgressiveMediaSource.Factory sourceFactory = new ProgressiveMediaSource.Factory(this.playerFactory);
        ArrayList<String> videoUrls = VIDEO_URLS;
        Uri firstUri = Uri.parse(videoUrls.get(0));
        sources[0] = sourceFactory.createMediaSource(MediaItem.fromUri(firstUri));
        sources[1] = new ProgressiveMediaSource.Factory(this.playerFactory).createMediaSource(MediaItem.fromUri(Uri.parse(VIDEO_URLS.get(1))));
        sources[2] = new ProgressiveMediaSource.Factory(this.playerFactory).createMediaSource(MediaItem.fromUri(Uri.parse(VIDEO_URLS.get(2))));
        sources[3] = new ProgressiveMediaSource.Factory(this.playerFactory).createMediaSource(MediaItem.fromUri(Uri.parse(VIDEO_URLS.get(3))));
        this.mediaSources = CollectionsKt.arrayListOf(sources);
        this.settingsObserver = new Observer<AppSettings>() {
            @Override
            public void onChanged(AppSettings appSettings) {
                // Removing itself first means only the first value delivered decides where to go;
                // on a null value it is still removed and no screen opens.
                OnboardingActivity.this.settingsLiveData.removeObserver(this);
                if (appSettings != null) {
                    if (appSettings.isFirstLaunch()) {
                        OnboardingActivity.this.openMainSettings();
                    } else if (!appSettings.hasReachedTooltipLimit()) {
                        OnboardingActivity.this.openMainWithBackStack();
                    } else {
                        OnboardingActivity.this.goToHomepage();
                    }
                }
            }
        };
    }

    private final SettingsViewModel getSettingsViewModel() {
        return (SettingsViewModel) this.settingsViewModel.getValue();
    }

    public final OnboardingPagerAdapter getPagerAdapter() {
        return this.pagerAdapter;
    }

    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Back goes to the homepage only when the intent carries GO_HOME_ON_BACK set to true, as
        // createHomeIntent sets it; otherwise normal back handling runs.
        if (extras == null || !extras.getBoolean("GO_HOME_ON_BACK")) {
            super.onBackPressed();
        } else {
            goToHomepage();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewPager viewPager = getBinding().pager;
        // A limit of 4 pages on each side keeps all four pages built, so every page's PlayerView
        // stays in the hierarchy for findCachedView.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(this.pagerAdapter);
        getBinding().pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageScrollStateChanged(int state) {
            }

            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageSelected(int position) {
                TextView textView = OnboardingActivity.this.getBinding().backButton;
                // 0 and 4 are View.VISIBLE and View.INVISIBLE: on page 0 the back button is hidden
                // but keeps its space.
                int visibility = 0;
                if (position == 0) {
                    visibility = 4;
                }
                textView.setVisibility(visibility);
                TextView textView2 = OnboardingActivity.this.getBinding().nextButton;
                OnboardingActivity onboardingActivity = OnboardingActivity.this;
                // With four pages, only index 3 labels the button start; the other pages show
                // next.
                textView2.setText(onboardingActivity.getString(position == onboardingActivity.getPagerAdapter().getCount() - 1 ? R.string.start : R.string.next));
                OnboardingActivity.this.playPage(position);
            }
        });
        getBinding().setOnboardingListener(new ControlsListener());
        // Read here but observed only when the user finishes or skips, through observeSettings.
        this.settingsLiveData = getSettingsViewModel().getSettingsLiveData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after every resume, so coming back to this screen finds the views again and
        // restarts the current page from the beginning.
        this.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                OnboardingActivity.this.playerViews.clear();
                // Array order matches mediaSources: the view at index i gets the video for page i.
                PlayerView[] views = new PlayerView[4];
                views[0] = (PlayerView) OnboardingActivity.this.findCachedView(R.id.video4);
                views[1] = (PlayerView) OnboardingActivity.this.findCachedView(R.id.video);
                views[2] = (PlayerView) OnboardingActivity.this.findCachedView(R.id.video2);
                views[3] = (PlayerView) OnboardingActivity.this.findCachedView(R.id.video3);
                OnboardingActivity.this.playerViews.addAll(CollectionsKt.arrayListOf(views));
                OnboardingActivity onboardingActivity = OnboardingActivity.this;
                ViewPager viewPager = onboardingActivity.getBinding().pager;
                onboardingActivity.playPage(viewPager.getCurrentItem());
            }
        }, 100L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A lookup still pending from onResume would build a player after this release.
        this.handler.removeCallbacksAndMessages(null);
        SimpleExoPlayer exoPlayer = this.player;
        if (exoPlayer != null) {
            exoPlayer.release();
        }
    }

    private final void observeSettings() {
        // The tutorial is marked shown before observing starts; the first value delivered
        // afterwards decides the next screen.
        getSettingsViewModel().markTutorialShown();
        this.settingsLiveData.observe(this, this.settingsObserver);
    }

    private final void goToHomepage() {
        startActivity(HomepageActivity.Companion.createIntent(this));
        // Finishing removes onboarding from the back stack.
        finish();
    }

    private final void playPage(int position) {
        // The player is built only once; later calls reuse it and just swap the source.
        if (this.player == null) {
            SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(this);
            SimpleExoPlayer newPlayer = builder.build();
            this.player = newPlayer;
            if (newPlayer != null) {
                newPlayer.setPlayWhenReady(true);
            }
        }
        SimpleExoPlayer exoPlayer = this.player;
        if (exoPlayer != null) {
            // Each page change swaps in that page's source and prepares it; play-when-ready was
            // set at build time, so playback starts once prepared.
            exoPlayer.setMediaSource(this.mediaSources.get(position));
            exoPlayer.prepare();
            Iterable<PlayerView> iterable = this.playerViews;
            int index = 0;
            // Only the view of the current page gets the player
            for (Object obj : iterable) {
                int nextIndex = index + 1;
                // The index only goes negative after int overflow, which throwIndexOverflow
                // reports.
                if (index >= 0) {
                    PlayerView playerView = (PlayerView) obj;
                    if (playerView != null) {
                        // Example: for position 2, only playerViews.get(2) gets the player, and
                        // the other views are detached.
                        if (index == position) {
                            playerView.setPlayer(exoPlayer);
                        } else {
                            playerView.setPlayer(null);
                        }
                    }
                    index = nextIndex;
                } else {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
            // Every page shown starts its video from the beginning.
            exoPlayer.seekTo(0L);
        }
    }

    private final void openMainSettings() {
        // Opens the main screen on its settings tab, then finishes onboarding.
        startActivity(MainActivity.Companion.createTabTooltipIntent(this, MainActivity.Tab.SETTINGS));
        finish();
    }

    private final void openMainWithBackStack() {
        // Stacks the homepage under the main screen, so back from the main screen lands on the
        // homepage.
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
        taskStackBuilder.addNextIntent(HomepageActivity.Companion.createIntent(this));
        taskStackBuilder.addNextIntent(MainActivity.Companion.createTabTooltipIntent(this, MainActivity.Tab.SETTINGS));
        taskStackBuilder.startActivities();
        finish();
    }

    @Override
    public void addModalFragment(BaseDialogFragment baseDialogFragment, boolean skipBackStack) {
        // Ignored on this screen
    }

    /**
     * Returns the cached view for the id, or looks it up and caches the result.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A cached null counts as a miss, so an id not yet found is looked up again on the next
        // call.
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    /**
     * Set as the layout's onboarding listener; sends each of the three controls to a pager move or
     * to observeSettings.
     */
    public final class ControlsListener implements OnboardingControls {
        public ControlsListener() {
        }

        @Override // com.cybenia.spottytime.ui.onboarding.OnboardingControls
        public void onSkip() {
            OnboardingActivity.this.observeSettings();
        }

        @Override // com.cybenia.spottytime.ui.onboarding.OnboardingControls
        public void onPrevious() {
            ViewPager viewPager = OnboardingActivity.this.getBinding().pager;
            // Does nothing on page 0.
            if (viewPager.getCurrentItem() != 0) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
            }
        }

        @Override // com.cybenia.spottytime.ui.onboarding.OnboardingControls
        public void onNext() {
            ViewPager viewPager = OnboardingActivity.this.getBinding().pager;
            // On the last page (index 3), next ends onboarding the same way skip does.
            if (viewPager.getCurrentItem() == OnboardingActivity.this.getPagerAdapter().getCount() - 1) {
                OnboardingActivity.this.observeSettings();
            } else {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
        }
    }

    /** Lets Kotlin callers write OnboardingActivity.createIntent(context). */
    public static final Intent createIntent(Context context) {
        return Companion.createIntent(context);
    }

    public static final class Launcher {
        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        public final Intent createIntent(Context context) {
            // Both flags clear any existing task.
            Intent intent = new Intent(context, OnboardingActivity.class);
            // This screen starts in a fresh task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            return intent;
        }

        public final Intent createHomeIntent(Context context) {
            Intent createIntent = createIntent(context);
            // Same fresh-task intent, plus the extra that onBackPressed checks.
            createIntent.putExtra("GO_HOME_ON_BACK", true);
            return createIntent;
        }
    }
}
