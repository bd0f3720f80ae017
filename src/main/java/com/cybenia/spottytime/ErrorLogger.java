package com.cybenia.spottytime;

import g.a.w.d_2;

/**
 * Error callback for seedUserRewards; it logs the error but does not report it to Crashlytics.
 */
final class ErrorLogger<T> implements d_2<Throwable> {
    
    public static final ErrorLogger INSTANCE;
    
    @Override
    public final void d(Throwable it) {
    	n.a.a.c(it);
    }
    
    static {
    	ErrorLogger tmp;
    	tmp = new ErrorLogger();
    	INSTANCE = tmp;
    }
    
}
