package com.cybenia.spottytime;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

/**
 * Error callback for seedUserRewards; it logs the error but does not report it to Crashlytics.
 */
final class ErrorLogger<T> implements Consumer<Throwable> {
    
    public static final ErrorLogger INSTANCE;
    
    @Override
    public final void accept(Throwable it) {
    	Timber.e(it);
    }
    
    static {
    	ErrorLogger tmp;
    	tmp = new ErrorLogger();
    	INSTANCE = tmp;
    }
    
}
