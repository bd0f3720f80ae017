/*
 * Opens the app's first screens through Host and checks where StartActivity sends the user for
 * each stored state, how onboarding's pager and skip behave, and what the congratulations screen
 * shows for a finished lock. State is written to the database with onDatabaseThread before a
 * screen opens, and results that arrive later are awaited with waitFor rather than read at once.
 */
package com.cybenia.spottytime.ui;

import static com.cybenia.spottytime.Host.onDatabaseThread;
import static com.cybenia.spottytime.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cybenia.spottytime.App;
import com.cybenia.spottytime.Host;
import com.cybenia.spottytime.R;
import com.cybenia.spottytime.android_components.services.LockService;
import com.cybenia.spottytime.core.store.AppSettings;
import com.cybenia.spottytime.core.store.m.AlarmEntity;
import com.cybenia.spottytime.core.store.m.PointsTransactionEntity;
import com.cybenia.spottytime.history.LevelImages;
import com.cybenia.spottytime.ui.congratulation.CongratulationsActivity;
import com.cybenia.spottytime.ui.dialogs.levelup.LevelUpDialog;
import com.cybenia.spottytime.ui.homepage.HomepageActivity;
import com.cybenia.spottytime.ui.mainScreen.MainActivity;
import com.cybenia.spottytime.ui.onboarding.OnboardingActivity;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The start routing, onboarding and the congratulations screen, from StartActivity as the app
 * starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    /**
     * Intent extra keys read back from the MainActivity intent: the tab to open and whether to
     * show the tooltips.
     */
    private static final String TAB = "com.cybenia.spottytime.ui.mainScreen.tab";
    private static final String TOOLTIPS = "com.cybenia.spottytime.task.tooltips";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every test starts on the install day, with Host's providers started before any screen opens.
     */
    @Before
    public void installedToday() {
        Host.installedAt(System.currentTimeMillis());
        Host.startProviders();
    }

    /**
     * Closes the screens a test opened so none carries into the next test.
     */
    @After
    public void closeScreens() {
        Host.closeAll();
    }

    /**
     * Waits until the activity has started another and returns that intent; the array lets the
     * lambda keep it.
     */
    private static Intent nextScreen(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Opens StartActivity with no intent and returns where it routes.
     */
    private static Intent startRoute() throws InterruptedException {
        return nextScreen(Host.open(StartActivity.class, null));
    }

    @Test
    public void aNewInstallRoutesToOnboarding() throws Exception {
        // With no settings saved, StartActivity goes to onboarding.
        assertEquals(OnboardingActivity.class.getName(), startRoute().getComponent().getClassName());
    }

    @Test
    public void afterTheTutorialAFirstLaunchOpensTheSettingsTabWithTheTourAndLaterTheHomepage() throws Exception {
        // Tutorial done, first launch and no tooltips shown yet lead to the settings tab with the
        // tour flag set.
        AppSettings settings = new AppSettings();
        settings.setTutorialShowed(true);
        settings.setFirstLaunch(true);
        settings.setNumberOfTooltipsShown(0);
        onDatabaseThread(() -> App.database.appSettingsDao().save(settings));
        Intent first = startRoute();
        assertEquals(MainActivity.class.getName(), first.getComponent().getClassName());
        assertEquals(MainActivity.Tab.SETTINGS, first.getSerializableExtra(TAB));
        assertTrue(first.getBooleanExtra(TOOLTIPS, false));

        // Only the first launch flag changes, and the same route now goes to the homepage.
        settings.setFirstLaunch(false);
        onDatabaseThread(() -> App.database.appSettingsDao().save(settings));
        assertEquals(HomepageActivity.class.getName(), startRoute().getComponent().getClassName());
    }

    @Test
    public void aRunningLockIsResumedAtTheStart() throws Exception {
        long now = System.currentTimeMillis();
        // Started a minute ago with ten to run, so the start screen resumes LockService and
        // finishes itself instead of routing.
        onDatabaseThread(() -> App.database.alarmDao().insertAlarm(new AlarmEntity(0, now - 60_000L, now + 600_000L)));
        Activity start = Host.open(StartActivity.class, null);
        Intent[] service = new Intent[1];
        waitFor(() -> (service[0] = shadowOf(app).getNextStartedService()) != null);
        assertEquals(LockService.class.getName(), service[0].getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void onboardingPagesAndSkipMarkTheTutorialShown() throws Exception {
        // Default settings, then four pages; next and back move one page each, awaited since the
        // pager may animate.
        onDatabaseThread(() -> App.database.appSettingsDao().save(new AppSettings()));
        OnboardingActivity onboarding = Host.open(OnboardingActivity.class, null);
        ViewPager pager = onboarding.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        onboarding.findViewById(R.id.onboardingNext).performClick();
        waitFor(() -> pager.getCurrentItem() == 1);
        assertEquals(1, pager.getCurrentItem());
        onboarding.findViewById(R.id.onboardingBack).performClick();
        waitFor(() -> pager.getCurrentItem() == 0);
        assertEquals(0, pager.getCurrentItem());

        // Skip goes on to MainActivity and stores tutorialShowed, read back on the database
        // thread.
        onboarding.findViewById(R.id.onboardingSkip).performClick();
        assertEquals(MainActivity.class.getName(), nextScreen(onboarding).getComponent().getClassName());
        AppSettings[] stored = new AppSettings[1];
        onDatabaseThread(() -> stored[0] = App.database.appSettingsDao().get());
        assertTrue(stored[0].getTutorialShowed());
    }

    @Test
    public void onboardingClosedAtOnceLeavesNoPlayerBehind() throws Exception {
        ActivityController<OnboardingActivity> onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup();
        PlayerView first = onboarding.get().findViewById(R.id.video4);
        // Paused, stopped and destroyed right after setup, then 200 ms of main-looper time for
        // delayed work; the video view must hold no player afterwards.
        onboarding.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNull(first.getPlayer());
    }

    @Test
    public void aFinishedLockShowsItsPointsAndTheLevelUpItGained() throws Exception {
        // A 30-minute lock that ended a second ago, with a single 1000-point transaction, enough
        // to reach level 1.
        long end = System.currentTimeMillis() - 1_000L;
        AlarmEntity alarm = new AlarmEntity(0, end - 30 * 60_000L, end);
        onDatabaseThread(() -> {
            alarm.setId((int) App.database.alarmDao().insertAlarm(alarm));
            App.database.pointsTransactionDao().insertNow(new PointsTransactionEntity(0, alarm.getId(), 1000.0));
            // The level images are stored so the level-up dialog has its levels.
            App.database.layeredImageDao().insertAll(LevelImages.companion.getLevels());
        });
        Intent intent = CongratulationsActivity.Companion.createIntent(app, alarm);
        CongratulationsActivity screen = Host.open(CongratulationsActivity.class, intent);
        TextView message = screen.findViewById(R.id.congratulationMessage);
        // The message and the dialog fragment both appear after loading, so the wait covers both.
        waitFor(() -> message.getText().length() > 0
                && screen.getSupportFragmentManager().findFragmentById(R.id.modalContainer) != null);
        assertTrue(message.getText().toString(), message.getText().toString().contains("1000 coins"));
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.modalContainer) instanceof LevelUpDialog);
    }
}
