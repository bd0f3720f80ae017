/*
 * Builds the history list in the background and tracks whether it holds entries the user has not
 * yet viewed. loadHistory makes a level-up entry where one applies and a lock-time entry for each
 * upcoming alarm. It then adds purchase entries for rewards, sorts everything newest first, stores
 * day totals, and posts the result to historyLiveData. One observer compares the saved viewed
 * count with the list size to set the notification flag. Another reloads history when the number
 * of active rewards grows. Both observers are registered forever in the constructor and removed in
 * onCleared.
 */
package com.cybenia.spottytime.ui.mainScreen.history;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.cybenia.spottytime.App;
import com.cybenia.spottytime.R;
import com.cybenia.spottytime.analytics.AlarmScheduler;
import com.cybenia.spottytime.analytics.PointsRepository;
import com.cybenia.spottytime.analytics.RewardManager;
import com.cybenia.spottytime.core.store.m.AlarmEntity;
import com.cybenia.spottytime.core.store.m.AlarmEntityKt;
import com.cybenia.spottytime.history.HistoryEntry;
import com.cybenia.spottytime.history.LevelUpEntry;
import com.cybenia.spottytime.history.LockTimeEntry;
import com.cybenia.spottytime.history.PurchaseEntry;
import com.cybenia.spottytime.prefs.PrefKey;
import com.cybenia.spottytime.ui.mainScreen.rewards.RewardFactory;
import com.cybenia.spottytime.ui.mainScreen.rewards.SingleReward;
import com.cybenia.spottytime.ui.mainScreen.rewards.UserRewardEntity;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class HistoryViewModel extends AndroidViewModel {

    private final AlarmScheduler settings = App.companion.getAlarmRepository();
    private final RewardManager repository = new RewardManager();
    private final PointsRepository calculator = new PointsRepository();
    /**
     * The last reward list. Its size is the baseline that decides whether a reward update triggers
     * a reload. addDaySummaries also replaces it on the io thread.
     */
    private List<SingleReward> items;

    private final LiveData<UserRewardEntity> resultLiveData = repository.getRewardsLiveData();
    private final Observer<UserRewardEntity> resultObserver = new Observer<UserRewardEntity>() {
        @Override
        public void onChanged(UserRewardEntity userRewardEntity) {
            // With 2 rewards held before and 3 arriving, history reloads. An equal or smaller
            // count does not reload.
            int oldSize = items != null ? items.size() : 0;
            items = repository.getActiveRewards(userRewardEntity);

            if (items != null && items.size() > oldSize) {
                loadHistory();
            }
        }
    };

    /**
     * Number of history entries the user has marked as viewed, read from preferences at startup.
     */
    private int viewedCount;
    private final Observer<ArrayList<HistoryEntry>> viewedObserver = new Observer<ArrayList<HistoryEntry>>() {
        @Override
        public void onChanged(ArrayList<HistoryEntry> entries) {
            HistoryViewModel.HistoryState state = getStateLiveData().getValue();
            if (state != null) {
                ObservableBoolean isNotificationShown = state.getNotificationShown();
                if (isNotificationShown != null) {
                    // With 5 viewed and a posted list of 7 entries the flag becomes true. With 7
                    // of 7 it becomes false.
                    isNotificationShown.set(viewedCount < entries.size());
                }
            }
        }
    };

    public HistoryViewModel(Application application) {
        super(application);

        // The count is read before the first load, so the first posted list is compared with the
        // saved value.
        viewedCount = App.companion.getSharedPreferencesRepository().loadInt(PrefKey.HISTORY_ITEMS_VIEWED);

        loadHistory();

        // observeForever needs no lifecycle owner, which is why onCleared must remove both
        // observers.
        resultLiveData.observeForever(resultObserver);
        historyLiveData.observeForever(viewedObserver);
    }

    /**
     * Although it is declared after the constructor, this field is set before the constructor body
     * runs, because all field initializers run right after super.
     */
    private final MutableLiveData<ArrayList<HistoryEntry>> historyLiveData = new MutableLiveData<>();

    public final MutableLiveData<ArrayList<HistoryEntry>> getHistoryLiveData() {
        return historyLiveData;
    }

    private final Lazy<MutableLiveData<HistoryState>> stateLazy =
            LazyKt.lazy(HistoryStateFactory.INSTANCE);

    /**
     * The first call builds the LiveData through HistoryStateFactory. Later calls return the same
     * instance.
     */
    public final MutableLiveData<HistoryViewModel.HistoryState> getStateLiveData() {
        return stateLazy.getValue();
    }

    /**
     * A count of zero is kept in memory but not written to preferences.
     */
    private void setViewedCount(int count) {
        if (count != 0) {
            App.companion.getSharedPreferencesRepository().saveInt(PrefKey.HISTORY_ITEMS_VIEWED, count);
        }

        viewedCount = count;

        HistoryViewModel.HistoryState state = getStateLiveData().getValue();
        if (state != null) {
            ObservableBoolean isNotificationShown = state.getNotificationShown();
            if (isNotificationShown != null) {
                ArrayList<HistoryEntry> list = historyLiveData.getValue();
                int historySize = list != null ? list.size() : 0;
                // This recomputes the flag here, because changing the count alone posts nothing to
                // historyLiveData.
                isNotificationShown.set(viewedCount < historySize);
            }
        }
    }

    /**
     * Marks every current entry as viewed by setting the count to the list size, which clears the
     * flag. An empty or unset list gives 0, which is not saved.
     */
    public void refreshViewedCount() {
        ArrayList<HistoryEntry> list = historyLiveData.getValue();
        int historySize = list != null ? list.size() : 0;
        setViewedCount(historySize);
    }

    /**
     * Each alarm gets an optional level-up entry followed by a lock-time entry, which is always
     * added. Points are truncated to int, so 12.7 becomes 12.
     */
    private void addEntries(AlarmEntity entry, List<HistoryEntry> target, int minutes) {
        long end = entry.getEndTimestamp();
        long start = entry.getStartTimestamp();
        double points = calculator.getPointsBetween(start, end);
        int levelUp = calculator.getAlarmLevelGain(entry);

        // Gains of 1 to 4 map to matching step images. Any other gain, including 0, adds no
        // level-up entry.
        switch(levelUp) {
            case 1:
                target.add(new LevelUpEntry(R.drawable.step1, entry, levelUp, minutes));
                break;
            case 2:
                target.add(new LevelUpEntry(R.drawable.step2, entry, levelUp, minutes));
                break;
            case 3:
                target.add(new LevelUpEntry(R.drawable.step3, entry, levelUp, minutes));
                break;
            case 4:
                target.add(new LevelUpEntry(R.drawable.step4, entry, levelUp, minutes));
                break;
            default:
        }

        target.add(new LockTimeEntry(R.drawable.timelock2, entry, (int) points, minutes));
    }

    /**
     * Adds one purchase entry per reward, dated by its buy time. It then sorts the whole list
     * newest first, alarm entries included. When there are no rewards the list is not sorted here.
     */
    private void addDaySummaries(List<HistoryEntry> target, int minutes) {

        items = repository.getRewards();

        if (items != null && !items.isEmpty()) {
            for (SingleReward single : items) {
                HistoryEntry entry = new PurchaseEntry(
                        single.getDrawableName(),
                        single.getTimeOfBuying(),
                        RewardFactory.INSTANCE.getTitleResource(single.getId()),
                        minutes);
                target.add(entry);
            }

            if (target.size() > 1) {
                CollectionsKt.sortWith(target, new DescendingTimeComparator());
            }
        }
    }

    private void loadHistory() {
        // The work runs on the io scheduler. postValue is the LiveData setter meant for calls off
        // the main thread. Completion has no handler, so observeOn has nothing further to deliver.
        Completable.create(new CompletableOnSubscribe() {
                @Override
                public void subscribe(CompletableEmitter it) {
                    ArrayList<HistoryEntry> result = new ArrayList<HistoryEntry>();
                    AlarmScheduler localSettings = settings;
                    int minutes = localSettings.getRemainingMinutes();

                    // The same remaining-minutes value is passed to every entry built in this
                    // pass.
                    for (AlarmEntity entry : localSettings.getUpcomingAlarms()) {
                        addEntries(entry, result, minutes);
                    }

                    addDaySummaries(result, minutes);

                    getHistoryLiveData().postValue(markGroupHeaders(result));
                    it.onComplete();
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe();
    }

    /**
     * Stores in progress the duration that the scheduler reports for the entry's timestamp. The
     * binder shows this value in the day label.
     */
    private void applyTotal(HistoryEntry target) {
        AlarmScheduler localSettings = settings;
        long value = target.getValue();
        int minutes = localSettings.getDurationMinutes(value);
        target.setProgress(minutes);
    }

    // An entry on the same day as the previous one gets no total; otherwise the earlier of the two gets it.
    private ArrayList<HistoryEntry> markGroupHeaders(ArrayList<HistoryEntry> result) {
        int length = result.size();

        for (int counter = 0; counter < length; ++counter) {
            HistoryEntry target = result.get(counter);
            if (counter > 0) {
                // For a newest-first list of day-2 20:00, day-2 10:00 and day-1 18:00, index 0
                // gets a total and index 1 is set to 0. At index 2 the days differ, so minOf picks
                // the earlier day-1 entry, which is the current one.
                if (AlarmEntityKt.isSameDay(target.getValue(), result.get(counter - 1).getValue())) {
                    result.get(counter).setProgress(0);
                    continue;
                }
                target = (HistoryEntry) ComparisonsKt.minOf(result.get(counter), result.get(counter - 1), AscendingTimeComparator.INSTANCE);
            }
            applyTotal(target);
        }
        return result;
    }

    /**
     * Holds the notification flag shown when unviewed history exists. Equality and hashing follow
     * that flag.
     */
    public static final class HistoryState {

        private final ObservableBoolean notificationShown;

        public HistoryState() {
            this(null, 1, null);
        }

        public HistoryState(ObservableBoolean isNotificationShown) {
            notificationShown = isNotificationShown;
        }

        public HistoryState(ObservableBoolean observableBoolean, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
            // Mask bit 1 replaces the argument with a new ObservableBoolean. Without it the given
            // flag, possibly null, is kept, which is why callers check for null.
            this((mask & 1) != 0 ? new ObservableBoolean() : observableBoolean);
        }

        public final ObservableBoolean getNotificationShown() {
            return notificationShown;
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof HistoryState) {
                    HistoryState state = (HistoryState) obj;
                    // Intrinsics.areEqual compares without failing on null and treats two null
                    // flags as equal.
                    if (Intrinsics.areEqual(notificationShown, state.notificationShown)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            ObservableBoolean observableBoolean = notificationShown;
            return observableBoolean != null ? observableBoolean.hashCode() : 0;
        }

        public String toString() {
            return "State(isNotificationShown=" + notificationShown + ")";
        }
    }
    @Override
    protected void onCleared() {
        super.onCleared();
        // Removing the forever observers stops the LiveData objects from holding this view model
        // after it is cleared.
        resultLiveData.removeObserver(resultObserver);
        historyLiveData.removeObserver(viewedObserver);
    }
}
