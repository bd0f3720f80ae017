/*
 * Builds TimerViewModel instances bound to one alarm, because the default ViewModel factories
 * cannot pass an AlarmEntity to a constructor.
 */
package com.cybenia.spottytime.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.cybenia.spottytime.core.store.m.AlarmEntity;

import kotlin.jvm.internal.Intrinsics;

public final class AlarmViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;
    private final AlarmEntity alarm;

    public AlarmViewModelFactory(Application application, AlarmEntity alarmEntity) {
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(alarmEntity, "alarmEntity");
        this.application = application;
        this.alarm = alarmEntity;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // isAssignableFrom also accepts a supertype such as ViewModel itself; any unrelated class
        // is rejected with the exception below, which names the requested class.
        if (cls.isAssignableFrom(TimerViewModel.class)) {
            // The same AlarmEntity instance goes to every model this factory creates.
            return (T) new TimerViewModel(this.application, this.alarm);
        }
        throw new IllegalArgumentException("Unknown ViewModel class " + cls.getSimpleName());
    }
}
