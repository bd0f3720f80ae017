package com.cybenia.spottytime.viewmodel;

import android.app.Application;

import androidx.lifecycle.e0;
import androidx.lifecycle.h0;

import com.cybenia.spottytime.core.store.m.AlarmEntity;

import j.y.c.l_2;

/**
 * Supplies TimerViewModel with the alarm it needs, since that ViewModel has no no-arg constructor.
 */
public final class AlarmViewModelFactory implements h0.b {
    private final Application application;
    private final AlarmEntity alarm;

    public AlarmViewModelFactory(Application application, AlarmEntity alarmEntity) {
        l_2.e(application, "application");
        l_2.e(alarmEntity, "alarmEntity");
        this.application = application;
        this.alarm = alarmEntity;
    }

    @Override
    public <T extends e0> T a(Class<T> cls) {
        l_2.e(cls, "modelClass");
        // Accepts TimerViewModel or any supertype of it; every other requested class throws
        // IllegalArgumentException.
        if (cls.isAssignableFrom(TimerViewModel.class)) {
            return (T) new TimerViewModel(this.application, this.alarm);
        }
        throw new IllegalArgumentException("Unknown ViewModel class " + cls.getSimpleName());
    }
}
