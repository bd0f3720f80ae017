/*
 * Error callback that logs each throwable through Timber at error level instead of letting it
 * propagate.
 */
package com.cybenia.spottytime;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

final class ErrorLogger implements Consumer<Throwable> {
    
    public static final ErrorLogger INSTANCE = new ErrorLogger();
    
    @Override
    public final void accept(Throwable it) {
    	Timber.e(it);
    }
    
}
