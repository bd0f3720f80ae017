package com.cybenia.spottytime.viewmodel;

import androidx.lifecycle.v;

import j.y.c.m_2;

/**
 * Lazy factory for the timer LiveData: a new empty holder, created on first access only.
 */
final class TimerLiveDataInitializer extends m_2<v<TimerDisplay>> implements j.y.b.a<v<TimerDisplay>> {
    public static final TimerLiveDataInitializer instance = new TimerLiveDataInitializer();

    /**
     * Arity 0: the function takes no arguments.
     */
    TimerLiveDataInitializer() {
        super(0);
    }

    @Override
    public final v<TimerDisplay> b() {
        return new v<>();
    }
}
