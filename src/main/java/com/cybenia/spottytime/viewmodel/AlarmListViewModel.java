/*
 * Feeds the alarm list screen: a week of alarms from the DAO becomes seven day flags, and loadDay
 * builds a sorted LockPeriod list for one chosen day. Both results are MediatorLiveData fed by DAO
 * LiveData sources. loadDay swaps those sources on every call, so only the latest day's queries
 * update dayResult. Duplicate checks and quick locks go to the AlarmScheduler taken from App.
 */
package com.cybenia.spottytime.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.cybenia.spottytime.App;
import com.cybenia.spottytime.core.store.LockPeriod;
import com.cybenia.spottytime.core.store.LockPeriodComparator;
import com.cybenia.spottytime.core.store.dao.AlarmDao;
import com.cybenia.spottytime.core.store.m.AlarmEntity;
import com.cybenia.spottytime.core.store.m.AlarmEntityKt;
import com.cybenia.spottytime.core.store.m.AlarmFactory;
import com.cybenia.spottytime.analytics.AlarmScheduler;
import com.cybenia.spottytime.utils.time.DayTimeUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public final class AlarmListViewModel extends AndroidViewModel {
    private LiveData<List<AlarmEntity>> dayAlarms;
    private final MediatorLiveData<List<LockPeriod>> dayResult;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final AlarmDao alarmRepository;
    private final AlarmScheduler alarmController;
    private LiveData<List<AlarmEntity>> upcomingAlarms;
    private final MediatorLiveData<ArrayList<Boolean>> weekFlags;
    private final LiveData<List<AlarmEntity>> weekAlarms;
    private LiveData<List<AlarmEntity>> weekdayAlarms;

    public AlarmListViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        App.Companion companion = App.companion;
        this.alarmRepository = companion.getDatabase().alarmDao();
        this.alarmController = companion.getAlarmRepository();
        // The three day sources start as empty MutableLiveData, so the first loadDay has objects
        // to pass to removeSource; removing a source that was never added does nothing.
        this.upcomingAlarms = new MutableLiveData<>();
        this.dayAlarms = new MutableLiveData<>();
        this.weekdayAlarms = new MutableLiveData<>();
        // The week window is fixed at construction: 604800000 ms is seven days from now, and it
        // does not slide while the view model lives.
        this.weekAlarms = this.alarmRepository.getAlarmsBetween(System.currentTimeMillis(), System.currentTimeMillis() + 604800000L);
        this.dayResult = new MediatorLiveData<>();
        this.weekFlags = new MediatorLiveData<>();
        this.weekFlags.addSource(this.weekAlarms, new Observer<List<AlarmEntity>>() {
            @Override
            public final void onChanged(List<AlarmEntity> list) {
                // One slot per day, each false until an alarm in the window marks its day's index.
                ArrayList result = CollectionsKt.arrayListOf(new Boolean[]{false, false, false, false, false, false, false});
                if (list != null) {
                    for (AlarmEntity alarm : list) {
                        result.set(AlarmEntityKt.getDayOfWeek(alarm), true);
                    }
                }
                Calendar cal = GregorianCalendar.getInstance();
                Intrinsics.checkNotNullExpressionValue(cal, "GregorianCalendar.getInstance()");
                // Week starts on Monday: move the first day to the end
                if (cal.getFirstDayOfWeek() == Calendar.MONDAY) {
                    // Example: [true, false, false, false, false, false, false] becomes [false,
                    // false, false, false, false, false, true].
                    Boolean poll = (Boolean) result.remove(0);
                    Intrinsics.checkNotNullExpressionValue(poll, "result.removeAt(0)");
                    result.add(6, poll);
                }
                AlarmListViewModel.this.getWeekFlags().setValue(result);
            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Releases any subscriptions held in the composite once the view model is cleared.
        this.disposables.dispose();
    }

    public final MediatorLiveData<ArrayList<Boolean>> getWeekFlags() {
        return this.weekFlags;
    }

    public final MediatorLiveData<List<LockPeriod>> getDayResult() {
        return this.dayResult;
    }

    /**
     * The answer reaches the caller only through the given observer; this method returns nothing.
     */
    public final void observeAlarm(AlarmEntity alarmEntity, SingleObserver<Boolean> observer) {
        Intrinsics.checkNotNullParameter(alarmEntity, "alarmEntity");
        Intrinsics.checkNotNullParameter(observer, "observer");
        this.alarmController.checkDuplicated(alarmEntity, observer);
    }

    /**
     * dayOfWeek is an index from 0 to 6, counted from the locale's first day of the week, as
     * isToday interprets it.
     */
    public final void loadDay(int dayOfWeek) {
        long now = System.currentTimeMillis();
        // All three earlier sources are detached first; otherwise observers from a previously
        // loaded day would keep overwriting dayResult.
        this.dayResult.removeSource(this.upcomingAlarms);
        this.dayResult.removeSource(this.dayAlarms);
        this.dayResult.removeSource(this.weekdayAlarms);
        if (isToday(dayOfWeek)) {
            DayTimeUtils dayTime = DayTimeUtils.INSTANCE;
            long dayStart = dayTime.getStartOfWeekDay(dayOfWeek);
            // 24 hours from the day's start covers the whole day, including alarms already past,
            // while upcomingAlarms covers the span from now to the day's end.
            this.dayAlarms = this.alarmRepository.getAlarmsBetween(dayStart, 86400000L + dayStart);
            this.upcomingAlarms = this.alarmRepository.getAlarmsBetween(now, dayTime.getEndOfWeekDay(dayOfWeek));
            // A change in either source rebuilds the list from both current values, because
            // mergeAlarms reads the fields rather than the list that changed.
            this.dayResult.addSource(this.dayAlarms, new Observer<List<AlarmEntity>>() {
                @Override
                public final void onChanged(List<AlarmEntity> list) {
                    AlarmListViewModel.this.getDayResult().setValue(mergeAlarms(upcomingAlarms, dayAlarms));
                }
            });
            this.dayResult.addSource(this.upcomingAlarms, new Observer<List<AlarmEntity>>() {
                @Override
                public final void onChanged(List<AlarmEntity> list) {
                    AlarmListViewModel.this.getDayResult().setValue(mergeAlarms(upcomingAlarms, dayAlarms));
                }
            });
            // Returning here keeps weekdayAlarms from being attached alongside today's two
            // sources.
            return;
        }
        long dayStart = DayTimeUtils.INSTANCE.getStartOfWeekDay(dayOfWeek);
        this.weekdayAlarms = this.alarmRepository.getAlarmsBetween(dayStart, 86400000L + dayStart);
        this.dayResult.addSource(this.weekdayAlarms, new Observer<List<AlarmEntity>>() {
            @Override
            public final void onChanged(List<AlarmEntity> list) {
                // Any day other than today uses only the single full-day query, converted to
                // LockPeriods and sorted.
                AlarmListViewModel.this.getDayResult().setValue(CollectionsKt.sortedWith(AlarmFactory.Companion.toLockPeriods(list), new LockPeriodComparator()));
            }
        });
    }

    /**
     * A source that has no value yet counts as empty, so the first emission of either query
     * already yields a list. Entries from both sources are concatenated, converted to LockPeriods
     * and sorted with LockPeriodComparator.
     */
    private final List<LockPeriod> mergeAlarms(LiveData<List<AlarmEntity>> liveData, LiveData<List<AlarmEntity>> liveData2) {
        List<AlarmEntity> first = liveData.getValue();
        List firstOrEmpty = first == null ? CollectionsKt.emptyList() : first;
        List second = liveData2.getValue();
        if (second == null) {
            second = CollectionsKt.emptyList();
        }
        List entities = new ArrayList<>();
        entities.addAll(firstOrEmpty);
        entities.addAll(second);
        return CollectionsKt.sortedWith(AlarmFactory.Companion.toLockPeriods(entities), new LockPeriodComparator());
    }

    /**
     * Compares the index with DAY_OF_WEEK (Sunday 1 to Saturday 7) minus the first day of the
     * week. Sunday-first: Saturday gives 7-1=6. Monday-first: Sunday gives 1-2=-1, which no index
     * can match, so index 6 is checked against SUNDAY directly.
     */
    private final boolean isToday(int dayOfWeek) {
        Calendar cal = GregorianCalendar.getInstance();
        if (dayOfWeek != 6) {
            Intrinsics.checkNotNullExpressionValue(cal, "cal");
            return dayOfWeek == cal.get(Calendar.DAY_OF_WEEK) - cal.getFirstDayOfWeek();
        }
        Intrinsics.checkNotNullExpressionValue(cal, "cal");
        if (cal.getFirstDayOfWeek() == Calendar.MONDAY) {
            return cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
        }
        Intrinsics.checkNotNullExpressionValue(cal, "cal");
        return dayOfWeek == cal.get(Calendar.DAY_OF_WEEK) - cal.getFirstDayOfWeek();
    }

    /**
     * minutes passes through unchanged as a float, so fractions of a minute reach the scheduler.
     */
    public final void startQuickLock(float minutes) {
        this.alarmController.startLockForMinutes(minutes);
    }
}
