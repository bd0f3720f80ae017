/*
 * Drives MainActivity's tabs under Robolectric: the settings profile and avatar, timer periods and
 * quick lock, the statistics total and history, sharing the picture, and the tooltip tour. The
 * activity is opened with intents built by its companion. Setup and teardown match the dialog
 * tests: install time now, permissions granted, providers started, every screen closed after each
 * test. Test data is written through App.database on its thread before a screen opens. Results are
 * read back the same way or found in the view tree, with Host.waitFor and Host.settle letting
 * background work and the main looper catch up first. Two helpers, open and findText, wait for a
 * tab's fragment and search views by their text.
 */
package com.cybenia.spottytime.ui.mainScreen;

import static com.cybenia.spottytime.Host.onDatabaseThread;
import static com.cybenia.spottytime.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.spottytime.App;
import com.cybenia.spottytime.Host;
import com.cybenia.spottytime.R;
import com.cybenia.spottytime.android_components.services.LockService;
import com.cybenia.spottytime.config.SettingsViewModel;
import com.cybenia.spottytime.core.store.AppSettings;
import com.cybenia.spottytime.core.store.m.AlarmEntity;
import com.cybenia.spottytime.core.store.m.PointsTransactionEntity;
import com.cybenia.spottytime.history.LevelImages;
import com.cybenia.spottytime.ui.customViews.LockableViewPager;
import com.cybenia.spottytime.ui.mainScreen.statistics.StatisticsViewModel;
import com.cybenia.spottytime.ui.mainScreen.rewards.RewardStatus;
import com.cybenia.spottytime.ui.mainScreen.rewards.UserRewardEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * MainActivity and its tabs, started as StartActivity starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * One minute in milliseconds, the unit for the alarm timestamps below.
     */
    private static final long MINUTE = 60_000L;

    private final Application app = RuntimeEnvironment.getApplication();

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
     * Reads the stored AppSettings on the database thread, passing the result out through a
     * one-element array; returns null while no row exists.
     */
    private static AppSettings settings() throws InterruptedException {
        AppSettings[] settings = new AppSettings[1];
        onDatabaseThread(() -> settings[0] = App.database.appSettingsDao().get());
        return settings[0];
    }

    /**
     * Returns only once a tab fragment is placed in mainFragmentsPlaceholder, so callers can look
     * up that tab's views right away.
     */
    private MainActivity open(Intent intent) throws InterruptedException {
        MainActivity main = Host.open(MainActivity.class, intent);
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.mainFragmentsPlaceholder) != null);
        return main;
    }

    /**
     * Depth-first search that checks the view itself before its children, in child order, and
     * returns the first TextView whose text equals the given string exactly; contentEquals
     * compares characters, so styled text matches too. Returns null when nothing matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void savingANameAndAMottoStoresThemAndTheMottoDeveloperTurnsDeveloperModeOn() throws Exception {
        MainActivity main = open(MainActivity.Companion.createIntent(app, MainActivity.Tab.SETTINGS));
        // The stored profile reaches the fields from a background thread; the user types after it
        Host.settle();
        Host.settle();
        ((EditText) main.findViewById(R.id.name_edit_text)).setText("Ann");
        ((EditText) main.findViewById(R.id.motto_edit_text)).setText("developer");
        // Waits until the edits have enabled the save button before clicking it.
        waitFor(() -> main.findViewById(R.id.saveButton).isEnabled());
        main.findViewById(R.id.saveButton).performClick();
        // The save completes on a background thread, so the stored name is polled.
        waitFor(() -> {
            try {
                return "Ann".equals(settings().getName());
            } catch (InterruptedException e) {
                return false;
            }
        });
        AppSettings stored = settings();
        assertEquals("Ann", stored.getName());
        assertEquals("developer", stored.getMotto());
        // The motto "developer" is expected to switch developer mode on as part of the same save.
        assertTrue(stored.getDeveloperMode());

        // A tab opened later, as from the homepage, keeps the stored profile
        open(MainActivity.Companion.createIntent(app, MainActivity.Tab.TIMERS));
        // Opening another tab must not overwrite the stored name and motto with empty fields.
        Host.settle();
        assertEquals("Ann", settings().getName());
        assertEquals("developer", settings().getMotto());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedPhotoIsCopiedTurnedUprightAndShownAsTheAvatar() throws Exception {
        // Landscape, 40 wide by 20 high, so a 90-degree turn is visible as swapped dimensions.
        Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        File jpeg = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(jpeg.getAbsolutePath());
        // Marks the JPEG as needing a 90-degree turn; an upright copy must therefore be 20 by 40.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The shadow content resolver serves the JPEG's bytes for the picked URI when the screen
        // opens it.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new FileInputStream(jpeg));

        MainActivity main = open(MainActivity.Companion.createIntent(app, MainActivity.Tab.SETTINGS));
        main.findViewById(R.id.add_image_btn).performClick();
        // The add-image button starts a pick for result; its intent is captured and answered with
        // the picked URI, as a gallery would.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        waitFor(() -> {
            try {
                // The image path stays empty until the copy has been written and saved.
                return !settings().getImagePath().isEmpty();
            } catch (InterruptedException e) {
                return false;
            }
        });
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Decodes only the width and height, without allocating pixels.
        bounds.inJustDecodeBounds = true;
        // The stored image path is resolved relative to the app's files directory.
        BitmapFactory.decodeFile(new File(app.getFilesDir(), settings().getImagePath()).getPath(), bounds);
        // A 90-degree turn of 40 by 20 gives 20 wide and 40 high.
        assertEquals("turned upright", 20, bounds.outWidth);
        assertEquals(40, bounds.outHeight);
        // Picasso loads it once the avatar has been laid out, in a frame of the display's clock
        ImageView avatar = main.findViewById(R.id.avatar_image_view);
        // At most 100 rounds, each advancing the main looper 20 ms and sleeping 20 ms of real
        // time, so roughly two seconds in the worst case.
        for (int i = 0; i < 100 && avatar.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertNotNull(avatar.getDrawable());
    }

    @Test
    public void aPeriodAddedForADayShowsInThatDaysListAndAQuickLockStartsTheLock() throws Exception {
        MainActivity main = open(MainActivity.Companion.createIntent(app, MainActivity.Tab.TIMERS));
        Calendar calendar = Calendar.getInstance();
        // Zero-based index of tomorrow in the week's display order: +7 keeps the difference
        // non-negative and +1 moves on a day. Wednesday (4) with a Sunday start (1) gives (4 - 1 +
        // 8) % 7 = 4, day5; Saturday (7) gives 0, day1.
        int tomorrow = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 8) % 7;
        int[] dayIds = {R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5, R.id.day6, R.id.day7};
        main.findViewById(dayIds[tomorrow]).performClick();
        main.findViewById(R.id.addLockPeriod).performClick();
        waitFor(() -> main.findViewById(R.id.saveLockPeriod) != null);
        int[] pickers = {R.id.startTimeHourPicker, R.id.startTimeMinutesPicker, R.id.endTimeHourPicker, R.id.endTimeMinutesPicker};
        // Hour and minute values for a 10:00 to 11:00 period.
        int[] time = {10, 0, 11, 0};
        for (int i = 0; i < 4; i++) {
            ((NumberPicker) main.findViewById(pickers[i])).setValue(time[i]);
        }
        main.findViewById(R.id.saveLockPeriod).performClick();
        waitFor(() -> main.findViewById(R.id.lockConfirmOk) != null);
        main.findViewById(R.id.lockConfirmOk).performClick();
        // Waits until the confirmation has closed before checking the back stack.
        waitFor(() -> main.findViewById(R.id.lockConfirmOk) == null);
        assertEquals("Back doesn't bring the saved dialog back", 0, main.getSupportFragmentManager().getBackStackEntryCount());
        AlarmEntity[] stored = new AlarmEntity[1];
        // Long.MAX_VALUE as the bound takes every stored alarm; the only one is the period just
        // saved.
        onDatabaseThread(() -> stored[0] = App.database.alarmDao().getAlarmsBefore(Long.MAX_VALUE).get(0));
        // 10:00 to 11:00 must be stored as exactly 60 minutes apart.
        assertEquals(60 * MINUTE, stored[0].getEndTimestamp() - stored[0].getStartTimestamp());
        // Selects tomorrow again so its period list is shown and refreshed.
        main.findViewById(dayIds[tomorrow]).performClick();
        RecyclerView list = main.findViewById(R.id.periodList);
        waitFor(() -> findText(list, "10:00") != null);
        assertTrue("tomorrow's list shows the period", findText(list, "10:00") != null);
        // The first row must be as wide as the list itself.
        assertEquals("the row fills the list's width", list.getWidth(), list.getChildAt(0).getWidth());

        main.findViewById(R.id.quickLock10).performClick();
        waitFor(() -> main.findViewById(R.id.quickLockStart) != null);
        main.findViewById(R.id.quickLockStart).performClick();
        Intent[] service = new Intent[1];
        // The assignment inside the condition keeps the started service intent for the assertion
        // below.
        waitFor(() -> (service[0] = shadowOf(app).getNextStartedService()) != null);
        assertEquals(LockService.class.getName(), service[0].getComponent().getClassName());
    }

    @Test
    public void statisticsShowThePointTotalAndTheHistoryListsALockAndAPurchase() throws Exception {
        // A one-hour lock that ended ten minutes ago earns 60 points; an alarm-less transaction
        // spends 20, so the total should read 40.
        long end = System.currentTimeMillis() - 10 * MINUTE;
        onDatabaseThread(() -> {
            AlarmEntity alarm = new AlarmEntity(0, end - 60 * MINUTE, end);
            alarm.setId((int) App.database.alarmDao().insertAlarm(alarm));
            App.database.pointsTransactionDao().insertNow(new PointsTransactionEntity(0, alarm.getId(), 60.0));
            App.database.pointsTransactionDao().insertNow(new PointsTransactionEntity(0, null, -20.0));
        });
        UserRewardEntity[] rewards = new UserRewardEntity[1];
        // The rewards row is created in the background; the test waits for it before editing it.
        waitFor(() -> {
            try {
                onDatabaseThread(() -> rewards[0] = App.database.userRewardDao().get());
            } catch (InterruptedException e) {
                return false;
            }
            return rewards[0] != null;
        });
        // Marks the helmet bought one minute after the lock ended, giving the history a purchase
        // next to the lock.
        rewards[0].getBasic().getHelmet().setRewardStatus(RewardStatus.BOUGHT);
        rewards[0].getBasic().getHelmet().setTimeOfBuying(end + MINUTE);
        onDatabaseThread(() -> App.database.userRewardDao().insert(rewards[0]));
        MainActivity main = open(MainActivity.Companion.createIntent(app, MainActivity.Tab.STATISTICS));
        TextView total = main.findViewById(R.id.points_tv);
        // 60 earned minus 20 spent is 40.
        waitFor(() -> total.getText().toString().contains("40"));
        assertTrue(total.getText().toString(), total.getText().toString().contains("40"));

        ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        // The history page is filled in the background, so the test waits for its adapter to hold
        // at least two rows.
        waitFor(() -> {
            RecyclerView history = main.findViewById(R.id.recycler_view);
            return history != null && history.getAdapter() != null && history.getAdapter().getItemCount() >= 2;
        });
        RecyclerView history = main.findViewById(R.id.recycler_view);
        // Exactly the lock and the purchase, no more.
        assertEquals(2, history.getAdapter().getItemCount());
    }

    @Test
    public void closedTabsNoLongerFollowTheViewModelsOfTheirScreen() throws Exception {
        MainActivity main = open(MainActivity.Companion.createIntent(app, MainActivity.Tab.STATISTICS));
        waitFor(() -> main.findViewById(R.id.pager) != null);
        // Kept after its tab is closed, to check that it no longer reacts to the view model.
        LockableViewPager closedPager = main.findViewById(R.id.pager);
        main.findViewById(R.id.timersTab).performClick();
        waitFor(() -> main.findViewById(R.id.pager) == null);
        // Locks paging through the statistics view model's state; the pager that was already
        // removed must stay unlocked.
        new ViewModelProvider(main).get(StatisticsViewModel.class).getState().getValue().isPageSwitchingLocked().set(true);
        assertFalse("the closed statistics tab's pager", closedPager.isLocked());

        main.findViewById(R.id.settingsTab).performClick();
        Host.settle();
        // The settings state object is held so it can be checked after the screen is gone.
        SettingsViewModel.SettingsState profile = main.getSettingsViewModel().getState().getValue();
        // Destroying the screen clears its view models
        Host.closeAll();
        // Changes the name in the database after the screen was destroyed; the held state must not
        // pick it up.
        AppSettings stored = settings();
        stored.setName("Bea");
        onDatabaseThread(() -> App.database.appSettingsDao().save(stored));
        Host.settle();
        assertNotEquals("the cleared profile", "Bea", profile.getName().get());
    }

    @Test
    public void sharingThePictureWithoutInstagramOpensItsStorePage() throws Exception {
        // The picture's layers, which StartActivity stores
        onDatabaseThread(() -> App.database.layeredImageDao().insertAll(LevelImages.companion.getLevels()));
        MainActivity main = open(MainActivity.Companion.createIntent(app, MainActivity.Tab.STATISTICS));
        waitFor(() -> main.findViewById(R.id.resultsTitle) != null);
        main.findViewById(R.id.resultsTitle).performClick();
        Intent[] opened = new Intent[1];
        // Polls until the share click has started an activity, and keeps its intent.
        waitFor(() -> (opened[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        // The data string must point at the sharing app's package, meaning its store page opens
        // instead of a share.
        assertTrue(opened[0].getDataString(), opened[0].getDataString().endsWith("com.instagram.android"));
    }

    @Test
    public void aPictureThatCannotBeWrittenIsNotShared() throws Exception {
        onDatabaseThread(() -> App.database.layeredImageDao().insertAll(LevelImages.companion.getLevels()));
        // Registers an activity that answers ACTION_SEND for image/jpeg, so here the sharing app
        // counts as installed.
        ResolveInfo instagram = new ResolveInfo();
        instagram.activityInfo = new ActivityInfo();
        instagram.activityInfo.packageName = "com.instagram.android";
        instagram.activityInfo.name = "com.instagram.android.Share";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/jpeg"), instagram);
        // A folder stands where the picture is written
        new File(app.getExternalCacheDir(), "shared_image.jpg").mkdirs();
        MainActivity main = open(MainActivity.Companion.createIntent(app, MainActivity.Tab.STATISTICS));
        waitFor(() -> main.findViewById(R.id.resultsTitle) != null);
        main.findViewById(R.id.resultsTitle).performClick();
        Host.settle();
        // Writing the picture fails, so no share or store activity may be started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void skippingTheTourMarksEveryTooltipShown() throws Exception {
        // Tutorial and gender are both marked done so neither dialog covers the tour, and zero
        // tooltips shown makes the tour start.
        AppSettings settings = new AppSettings();
        settings.setTutorialShowed(true);
        settings.setIsGenderSelected(true);
        settings.setNumberOfTooltipsShown(0);
        onDatabaseThread(() -> App.database.appSettingsDao().save(settings));
        open(MainActivity.Companion.createTabTooltipIntent(app, MainActivity.Tab.SETTINGS));
        PopupWindow[] tooltip = new PopupWindow[1];
        // Waits for the newest popup window to be showing and to contain a Skip button.
        waitFor(() -> (tooltip[0] = shadowOf(app).getLatestPopupWindow()) != null && tooltip[0].isShowing()
                && findText(tooltip[0].getContentView(), "Skip") != null);
        findText(tooltip[0].getContentView(), "Skip").performClick();
        // The skip is stored in the background, so the tooltip limit is polled.
        waitFor(() -> {
            try {
                return settings().hasReachedTooltipLimit();
            } catch (InterruptedException e) {
                return false;
            }
        });
        assertTrue(settings().hasReachedTooltipLimit());
    }
}
