package com.cybenia.spottytime.ui.mainScreen;

import static com.cybenia.spottytime.Host.onDatabaseThread;
import static com.cybenia.spottytime.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.spottytime.App;
import com.cybenia.spottytime.Host;
import com.cybenia.spottytime.R;
import com.cybenia.spottytime.android_components.services.LockService;
import com.cybenia.spottytime.core.store.AppSettings;
import com.cybenia.spottytime.core.store.LockPeriod;
import com.cybenia.spottytime.core.store.m.AlarmEntity;
import com.cybenia.spottytime.core.store.m.PointsTransactionEntity;
import com.cybenia.spottytime.ui.mainScreen.rewards.RewardStatus;
import com.cybenia.spottytime.ui.mainScreen.rewards.UserRewardEntity;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * MainActivity and its tabs, started as StartActivity starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private static final long MINUTE = 60_000L;

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void installedTodayWithPermissions() {
        Host.installedAt(System.currentTimeMillis());
        Host.grantPermissions();
        Host.startProviders();
    }

    private static AppSettings settings() throws InterruptedException {
        AppSettings[] settings = new AppSettings[1];
        onDatabaseThread(() -> settings[0] = App.database.appSettingsDao().get());
        return settings[0];
    }

    private MainActivity open(Intent intent) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.mainFragmentsPlaceholder) != null);
        return main;
    }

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
        waitFor(() -> main.findViewById(R.id.saveButton).isEnabled());
        main.findViewById(R.id.saveButton).performClick();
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
        assertTrue(stored.getDeveloperMode());
    }

    @Test
    public void aPeriodAddedForADayShowsInThatDaysListAndAQuickLockStartsTheLock() throws Exception {
        MainActivity main = open(MainActivity.Companion.createIntent(app, MainActivity.Tab.TIMERS));
        Calendar calendar = Calendar.getInstance();
        int tomorrow = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 8) % 7;
        main.confirmLockPeriod(new LockPeriod(10, 0, 11, 0), tomorrow);
        waitFor(() -> main.findViewById(R.id.lockConfirmOk) != null);
        main.findViewById(R.id.lockConfirmOk).performClick();
        int[] dayIds = {R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5, R.id.day6, R.id.day7};
        waitFor(() -> main.findViewById(R.id.lockConfirmOk) == null);
        main.findViewById(dayIds[tomorrow]).performClick();
        RecyclerView list = main.findViewById(R.id.periodList);
        waitFor(() -> findText(list, "10:00") != null);
        assertTrue("tomorrow's list shows the period", findText(list, "10:00") != null);

        main.findViewById(R.id.quickLock10).performClick();
        waitFor(() -> main.findViewById(R.id.quickLockStart) != null);
        main.findViewById(R.id.quickLockStart).performClick();
        Intent[] service = new Intent[1];
        waitFor(() -> (service[0] = shadowOf(app).getNextStartedService()) != null);
        assertEquals(LockService.class.getName(), service[0].getComponent().getClassName());
    }

    @Test
    public void statisticsShowThePointTotalAndTheHistoryListsALockAndAPurchase() throws Exception {
        long end = System.currentTimeMillis() - 10 * MINUTE;
        onDatabaseThread(() -> {
            AlarmEntity alarm = new AlarmEntity(0, end - 60 * MINUTE, end);
            alarm.setId((int) App.database.alarmDao().insertAlarm(alarm));
            App.database.summaryDao().insertNow(new PointsTransactionEntity(0, alarm.getId(), 60.0));
            App.database.summaryDao().insertNow(new PointsTransactionEntity(0, null, -20.0));
        });
        UserRewardEntity[] rewards = new UserRewardEntity[1];
        waitFor(() -> {
            try {
                onDatabaseThread(() -> rewards[0] = App.database.userRewardDao().get());
            } catch (InterruptedException e) {
                return false;
            }
            return rewards[0] != null;
        });
        rewards[0].getBasic().getHelmet().setRewardStatus(RewardStatus.BOUGHT);
        rewards[0].getBasic().getHelmet().setTimeOfBuying(end + MINUTE);
        onDatabaseThread(() -> App.database.userRewardDao().insert(rewards[0]));
        MainActivity main = open(MainActivity.Companion.createIntent(app, MainActivity.Tab.STATISTICS));
        TextView total = main.findViewById(R.id.points_tv);
        waitFor(() -> total.getText().toString().contains("40"));
        assertTrue(total.getText().toString(), total.getText().toString().contains("40"));

        ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        waitFor(() -> {
            RecyclerView history = main.findViewById(R.id.recycler_view);
            return history != null && history.getAdapter() != null && history.getAdapter().getItemCount() >= 2;
        });
        RecyclerView history = main.findViewById(R.id.recycler_view);
        assertEquals(2, history.getAdapter().getItemCount());
    }

    @Test
    public void skippingTheTourMarksEveryTooltipShown() throws Exception {
        AppSettings settings = new AppSettings();
        settings.setTutorialShowed(true);
        settings.setIsGenderSelected(true);
        settings.setNumberOfTooltipsShown(0);
        onDatabaseThread(() -> App.database.appSettingsDao().save(settings));
        open(MainActivity.Companion.createTabTooltipIntent(app, MainActivity.Tab.SETTINGS));
        PopupWindow[] tooltip = new PopupWindow[1];
        waitFor(() -> (tooltip[0] = shadowOf(app).getLatestPopupWindow()) != null && tooltip[0].isShowing()
                && findText(tooltip[0].getContentView(), "Skip") != null);
        findText(tooltip[0].getContentView(), "Skip").performClick();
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
