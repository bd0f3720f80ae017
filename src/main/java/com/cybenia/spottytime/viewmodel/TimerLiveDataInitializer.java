/*
 * Zero-argument Kotlin function that creates an empty TimerDisplay MutableLiveData; its single
 * shared instance initializes TimerViewModel's lazy timer LiveData.
 */
package com.cybenia.spottytime.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TimerLiveDataInitializer extends Lambda<MutableLiveData<TimerDisplay>> implements Function0<MutableLiveData<TimerDisplay>> {
    public static final TimerLiveDataInitializer instance = new TimerLiveDataInitializer();

    TimerLiveDataInitializer() {
        super(0);
    }

    @Override
    public final MutableLiveData<TimerDisplay> invoke() {
        // Each call makes a new holder, so each view model's lazy gets its own.
        return new MutableLiveData<>();
    }
}
