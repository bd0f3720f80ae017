package com.cybenia.spottytime.viewmodel;

import android.app.Application;

import androidx.lifecycle.v;

import com.cybenia.spottytime.App;
import com.cybenia.spottytime.android_components.services.LockService;
import com.cybenia.spottytime.core.store.apps.AppPackages;
import com.cybenia.spottytime.core.store.m.AlarmEntity;
import com.cybenia.spottytime.analytics.ExcludedPackagesRepository;

import g.a.h_2;

import j.f_2;
import j.g_2;
import j.y.c.l_2;
import j.y.c.s;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Drives the timer screen: once a second it publishes the time to the alarm's start and the
 * current points from LockService.
 */
public final class TimerViewModel extends androidx.lifecycle.a {
    private final AlarmEntity alarm;
    private final g.a.u.b disposables;
    private final ExcludedPackagesRepository lockController;
    private final v<Double> points;
    private final long startTime;
    private final f_2 timerStateLazy$delegate = g_2.a(TimerLiveDataInitializer.instance);

    public static final /* synthetic */ TimerDisplay access$buildTimerTime(TimerViewModel timerViewModel, long j2) {
        return timerViewModel.buildTimerTime(j2);
    }

    public TimerViewModel(Application application, AlarmEntity alarmEntity) {
        super(application);
        l_2.e(application, "application");
        l_2.e(alarmEntity, "alarmEntity");
        this.alarm = alarmEntity;
        this.points = new v<>();
        this.startTime = alarmEntity.getStartTime();
        // The end time is read but never stored.
        alarmEntity.getEndTime();
        this.disposables = new g.a.u.b();
        this.lockController = App.Companion.getLockerRepository();
        // Ticks from 0 ms every 1000 ms and delivers on the Android main thread, so the first
        // update is immediate; the subscription lives until onCleared.
        this.disposables.c(h_2.v(0L, 1000L, TimeUnit.MILLISECONDS).I().A(g.a.t.b.a.a()).D(new g.a.w.d_2<g.a.a0.b<Long>>() {
            @Override
            public final void d(g.a.a0.b<Long> tick) {
                TimerDisplay time2 = TimerViewModel.access$buildTimerTime(TimerViewModel.this, TimerViewModel.this.getStartTime());
                TimerViewModel.this.getTimerLiveData().n(time2);
                v<Double> pointsData = TimerViewModel.this.getPoints();
                LockService.Companion lockService = LockService.Companion;
                pointsData.n(lockService.getPoints());
                n.a.a.a("tick! seconds: " + Integer.parseInt(time2.getSeconds()) + ", currentPoints = " + lockService.getPoints());
            }
        }));
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final v<Double> getPoints() {
        return this.points;
    }

    public final v<TimerDisplay> getTimerLiveData() {
        return (v) this.timerStateLazy$delegate.getValue();
    }

    private final String formatHours(long timestamp) {
        // Remaining time is clamped at zero, so past timestamps show "00". Example: 90061000 ms
        // left gives 25 h % 24 = "01".
        long left = Math.max(0, timestamp - System.currentTimeMillis()) / ((long) 3600000) % ((long) 24);
        s container = s.a;
        String format = String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(left)}, 1));
        l_2.d(format, "java.lang.String.format(format, *args)");
        return format;
    }

    private final String formatMinutes(long timestamp) {
        // Minutes part of the remaining time: 90061000 ms / 60000 = 1501, % 60 = "01".
        long left = Math.max(0, timestamp - System.currentTimeMillis()) / ((long) 60000) % ((long) 60);
        s container = s.a;
        String format = String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(left)}, 1));
        l_2.d(format, "java.lang.String.format(format, *args)");
        return format;
    }

    private final String formatSeconds(long timestamp) {
        // Seconds part: 90061000 / 1000 = 90061, % 60 = "01". Each field reads the clock
        // separately, so a tick boundary can fall between them.
        long left = Math.max(0, timestamp - System.currentTimeMillis()) / ((long) 1000) % ((long) 60);
        s container = s.a;
        String format = String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(left)}, 1));
        l_2.d(format, "java.lang.String.format(format, *args)");
        return format;
    }

    /**
     * The three fields are always two-digit strings; days beyond 24 h are dropped.
     */
    private final TimerDisplay buildTimerTime(long timestamp) {
        return new TimerDisplay(formatHours(timestamp), formatMinutes(timestamp), formatSeconds(timestamp));
    }

    @Override
    protected void g() {
        super.g();
        n.a.a.a("onCleared");
        this.disposables.e();
    }

    public final void lockDevice() {
        // Locking removes the default packages from the local exclusion list; unlockDevice adds
        // them back.
        this.lockController.removeLocalExcludedPackages(AppPackages.getDefaultPackages());
    }

    public final void unlockDevice() {
        this.lockController.addLocalExcludedPackages(AppPackages.getDefaultPackages());
    }
}
