/*
 * Drives the app's modal dialogs under Robolectric, each from the screen or view model that opens
 * it, and checks what they store in the database or which activity they start. Before each test
 * the install time is set to now, permissions are granted and the providers are started. After
 * each test every screen Host opened is closed. Database reads and writes run through
 * Host.onDatabaseThread. Background effects are awaited with Host.waitFor before any assertion. A
 * dialog is identified by the fragment type sitting in the modal container.
 */
package com.cybenia.spottytime.ui.dialogs;

import static com.cybenia.spottytime.Host.onDatabaseThread;
import static com.cybenia.spottytime.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.os.Process;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.cybenia.spottytime.App;
import com.cybenia.spottytime.Host;
import com.cybenia.spottytime.R;
import com.cybenia.spottytime.core.store.AppSettings;
import com.cybenia.spottytime.core.store.m.AlarmEntity;
import com.cybenia.spottytime.core.store.m.PointsTransactionEntity;
import com.cybenia.spottytime.ui.homepage.HomepageActivity;
import com.cybenia.spottytime.ui.mainScreen.MainActivity;
import com.cybenia.spottytime.ui.mainScreen.rewards.Gender;
import com.cybenia.spottytime.ui.mainScreen.rewards.PlanTier;
import com.cybenia.spottytime.ui.mainScreen.rewards.RewardStatus;
import com.cybenia.spottytime.ui.mainScreen.rewards.RewardsViewModel;
import com.cybenia.spottytime.ui.mainScreen.rewards.UserRewardEntity;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

/**
 * The dialogs, each from the screen that opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * One minute in milliseconds; for example 60 * MINUTE is 3,600,000 ms, the length of the
     * one-hour alarm below.
     */
    private static final long MINUTE = 60_000L;

    /**
     * Robolectric's application for the running test, used as the context for intents, system
     * services and the view model.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Common starting state for every test; tests that need another install time or missing
     * permissions overwrite it afterwards.
     */
    @Before
    public void installedTodayWithPermissions() {
        Host.installedAt(System.currentTimeMillis());
        Host.grantPermissions();
        Host.startProviders();
    }

    @After
    public void closeScreens() {
        Host.closeAll();
    }

    /**
     * Returns whatever fragment sits in modalContainer, or null; instanceof is false for null, so
     * the waitFor calls keep polling until the expected dialog is placed.
     */
    private static Fragment modal(androidx.fragment.app.FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.modalContainer);
    }

    /**
     * The one-element array carries the DAO result out of the lambda, which can only capture
     * effectively final locals; the result is null until the rewards row exists.
     */
    private static UserRewardEntity storedRewards() throws InterruptedException {
        UserRewardEntity[] rewards = new UserRewardEntity[1];
        onDatabaseThread(() -> rewards[0] = App.database.userRewardDao().get());
        return rewards[0];
    }

    @Test
    public void choosingAGenderStoresItAndOpensTheTutorial() throws Exception {
        MainActivity main = Host.open(MainActivity.class,
                MainActivity.Companion.createTabTooltipIntent(app, MainActivity.Tab.SETTINGS));
        // The tooltip intent for the settings tab brings up gender selection first.
        waitFor(() -> modal(main) instanceof GenderSelectionFragment);
        // The rewards row is created in the background, so the gender read after the click only
        // comes from a stored row once it exists.
        waitFor(() -> {
            try {
                return storedRewards() != null;
            } catch (InterruptedException e) {
                // An interrupted read counts as not ready, so polling goes on.
                return false;
            }
        });
        main.findViewById(R.id.femaleChoice).performClick();
        waitFor(() -> modal(main) instanceof TutorialDialog);
        assertTrue(modal(main) instanceof TutorialDialog);
        assertEquals(Gender.FEMALE, storedRewards().getGender());
        AppSettings[] settings = new AppSettings[1];
        onDatabaseThread(() -> settings[0] = App.database.appSettingsDao().get());
        assertTrue(settings[0].isGenderSelected());
    }

    @Test
    public void aRewardIsBoughtWithEnoughPointsAndOtherwiseTheNoMoneyEventComes() throws Exception {
        long end = System.currentTimeMillis() - MINUTE;
        onDatabaseThread(() -> {
            App.database.prepare();
            // A one-hour alarm that ended a minute ago; the id returned by insertAlarm is set on
            // the entity so the 1500-point transaction refers to that stored alarm.
            AlarmEntity alarm = new AlarmEntity(0, end - 60 * MINUTE, end);
            alarm.setId((int) App.database.alarmDao().insertAlarm(alarm));
            App.database.pointsTransactionDao().insertNow(new PointsTransactionEntity(0, alarm.getId(), 1500.0));
        });
        waitFor(() -> {
            try {
                return storedRewards() != null;
            } catch (InterruptedException e) {
                return false;
            }
        });
        // Built directly with the application instead of through a ViewModelProvider, so it is
        // tied to no screen.
        RewardsViewModel rewards = new RewardsViewModel(app);
        AtomicInteger noMoney = new AtomicInteger();
        // observeForever has no lifecycle owner, so every insufficient-funds event is counted for
        // the rest of the test.
        rewards.getInsufficientFundsEvents().observeForever(event -> noMoney.incrementAndGet());

        // Snapshot taken before any purchase; its costs and entities are used for both purchases.
        UserRewardEntity before = storedRewards();
        rewards.buySingleReward(before.getBasic().getHelmet(), PlanTier.BASIC);
        waitFor(() -> {
            try {
                return storedRewards().getBasic().getHelmet().getRewardStatus() == RewardStatus.BOUGHT;
            } catch (InterruptedException e) {
                return false;
            }
        });
        assertEquals(RewardStatus.BOUGHT, storedRewards().getBasic().getHelmet().getRewardStatus());
        Double[] balance = new Double[1];
        onDatabaseThread(() -> balance[0] = App.database.pointsTransactionDao().sumUntil(System.currentTimeMillis()));
        // The balance must drop by exactly the helmet's cost (delta 0.0): a cost of 500 would
        // leave 1000.0.
        assertEquals(1500.0 - before.getBasic().getHelmet().getCost(), balance[0], 0.0);

        // The test expects the remaining balance not to cover the suit, so exactly one event
        // arrives and the suit stays LOCKED.
        rewards.buySingleReward(before.getBasic().getSuit(), PlanTier.BASIC);
        waitFor(() -> noMoney.get() > 0);
        assertEquals(1, noMoney.get());
        assertEquals(RewardStatus.LOCKED, storedRewards().getBasic().getSuit().getRewardStatus());
    }

    @Test
    public void aLimitedAccountGetsTheTrialOverDialog() throws Exception {
        // Installed four days ago: 4 * 24 * 60 * MINUTE = 345,600,000 ms before now.
        Host.installedAt(System.currentTimeMillis() - 4 * 24 * 60 * MINUTE);
        onDatabaseThread(() -> App.database.appSettingsDao().save(new AppSettings()));
        HomepageActivity home = Host.open(HomepageActivity.class, null);
        waitFor(() -> modal(home) instanceof TrialOverFragment);
        assertTrue(modal(home) instanceof TrialOverFragment);
    }

    @Test
    public void withoutUsageAccessThePopUpOpensItsSettingsAndTheGrantLeadsOnToDrawingOverApps() throws Exception {
        // As on a new device: neither is granted
        ShadowSettings.setCanDrawOverlays(false);
        // Both app ops go back to MODE_DEFAULT for this uid and package, undoing the grant made in
        // setup.
        AppOpsManager ops = app.getSystemService(AppOpsManager.class);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        onDatabaseThread(() -> App.database.appSettingsDao().save(new AppSettings()));
        MainActivity main = Host.open(MainActivity.class, MainActivity.Companion.createIntent(app, MainActivity.Tab.SETTINGS));
        waitFor(() -> modal(main) instanceof PopUpSettingsFragment);
        main.findViewById(R.id.popUpPositive).performClick();
        // The positive button sends the user to the usage-access settings first.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        // Granting now, with no further click, is expected to make the screen start the
        // overlay-permission settings next.
        Host.grantPermissions();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void aScreenLeftBeforeTheGrantStartsNothingWhenUsageAccessComes() throws Exception {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        onDatabaseThread(() -> App.database.appSettingsDao().save(new AppSettings()));
        // Built with an ActivityController instead of Host.open, so the test drives each lifecycle
        // step itself.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class,
                MainActivity.Companion.createIntent(app, MainActivity.Tab.SETTINGS)).setup();
        waitFor(() -> modal(screen.get()) instanceof PopUpSettingsFragment);
        // Back from the settings without a grant, then the screen is closed
        screen.pause().stop().restart().start().resume();
        Host.settle();
        screen.pause().stop().destroy();
        // getNextStartedActivity removes each activity it returns, so the empty loop drains
        // everything started so far; the later null check then sees only starts caused by the
        // grant.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        Host.grantPermissions();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theAboutButtonOpensTheAboutDialog() throws Exception {
        MainActivity main = Host.open(MainActivity.class, MainActivity.Companion.createIntent(app, MainActivity.Tab.SETTINGS));
        // Waits until the settings tab has inflated the button before clicking it.
        waitFor(() -> main.findViewById(R.id.aboutButton) != null);
        main.findViewById(R.id.aboutButton).performClick();
        waitFor(() -> modal(main) instanceof AboutFragment);
        assertTrue(modal(main) instanceof AboutFragment);
    }
}
