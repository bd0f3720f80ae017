/*
 * Ticks start in the constructor and stop in onCleared through a CompositeDisposable. LiveData
 * values are set on the main thread, and the timer LiveData is created lazily on its first read.
 * lockDevice and unlockDevice remove or add the default apps in the excluded packages repository.
 */
package com.cybenia.spottytime.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cybenia.spottytime.App;
import com.cybenia.spottytime.android_components.services.LockService;
import com.cybenia.spottytime.core.store.DialApp;
import com.cybenia.spottytime.core.store.m.AlarmEntity;
import com.cybenia.spottytime.analytics.ExcludedPackagesRepository;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Timed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import timber.log.Timber;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Drives the timer screen: once a second it publishes the time to the alarm's end and the
 * current points from LockService.
 */
public final class TimerViewModel extends AndroidViewModel {
    private final AlarmEntity alarm;
    private final CompositeDisposable disposables;
    private final ExcludedPackagesRepository lockController;
    private final MutableLiveData<Double> points;
    /**
     * Copied once from the alarm, so later changes to the entity's end timestamp do not move the
     * countdown.
     */
    private final long endTime;
    /**
     * Created on the first getTimerLiveData call by TimerLiveDataInitializer; the first tick can
     * be what triggers it.
     */
    private final Lazy timerStateLazy$delegate = LazyKt.lazy(TimerLiveDataInitializer.instance);

    public TimerViewModel(Application application, AlarmEntity alarmEntity) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(alarmEntity, "alarmEntity");
        this.alarm = alarmEntity;
        // Holds no value until the first tick.
        this.points = new MutableLiveData<>();
        this.endTime = alarmEntity.getEndTimestamp();
        this.disposables = new CompositeDisposable();
        this.lockController = App.companion.getLockerRepository();
        // A zero initial delay gives a value at once. observeOn the main thread is needed because
        // LiveData.setValue must run there, and interval otherwise emits on the computation
        // scheduler.
        this.disposables.add(Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS).timeInterval().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Timed<Long>>() {
            @Override
            public final void accept(Timed<Long> tick) {
                // Each emission recomputes from the wall clock, so a late tick still shows the
                // correct remainder.
                TimerDisplay timerDisplay = TimerViewModel.this.buildTimerTime(TimerViewModel.this.getEndTime());
                TimerViewModel.this.getTimerLiveData().setValue(timerDisplay);
                // Points are read from LockService's static state on each tick rather than
                // observed, so they can lag by up to one second.
                TimerViewModel.this.getPoints().setValue(LockService.IntentFactory.getCurrentPoints());
                Timber.d("tick! seconds: " + Integer.parseInt(timerDisplay.getSeconds()) + ", currentPoints = " + LockService.IntentFactory.getCurrentPoints());
            }
        }));
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final MutableLiveData<Double> getPoints() {
        return this.points;
    }

    public final MutableLiveData<TimerDisplay> getTimerLiveData() {
        // The cast is needed because the Lazy field is declared without a type argument.
        return (MutableLiveData) this.timerStateLazy$delegate.getValue();
    }

    private final String formatHours(long remaining) {
        // Example: 90061000 ms left gives 25 h % 24 = "01".
        long left = remaining / ((long) 3600000) % ((long) 24);
        StringCompanionObject container = StringCompanionObject.INSTANCE;
        // %02d pads to two digits; hours stay below 24, so the result never exceeds two digits.
        String format = String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(left)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        return format;
    }

    private final String formatMinutes(long remaining) {
        // Example: 90061000 / 60000 = 1501, and 1501 % 60 = 1, giving "01".
        long left = remaining / ((long) 60000) % ((long) 60);
        StringCompanionObject container = StringCompanionObject.INSTANCE;
        String format = String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(left)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        return format;
    }

    private final String formatSeconds(long remaining) {
        // Seconds part: 90061000 / 1000 = 90061, % 60 = "01".
        long left = remaining / ((long) 1000) % ((long) 60);
        StringCompanionObject container = StringCompanionObject.INSTANCE;
        String format = String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(left)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        return format;
    }

    /**
     * The three fields are always two-digit strings; days beyond 24 h are dropped. The clock is
     * read once, so all three show the same instant; remaining time is clamped at zero, so past
     * timestamps show "00".
     */
    private final TimerDisplay buildTimerTime(long timestamp) {
        long remaining = Math.max(0, timestamp - System.currentTimeMillis());
        return new TimerDisplay(formatHours(remaining), formatMinutes(remaining), formatSeconds(remaining));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Timber.d("onCleared");
        // Disposing stops the interval, so no tick writes to LiveData after the view model is
        // gone.
        this.disposables.dispose();
    }

    public final void lockDevice() {
        // Removes the default apps from the repository's local excluded packages; unlockDevice
        // below adds the same list.
        this.lockController.removeLocalExcludedPackages(DialApp.defaultApps.getDefaultApps());
    }

    public final void unlockDevice() {
        this.lockController.addLocalExcludedPackages(DialApp.defaultApps.getDefaultApps());
    }
}
