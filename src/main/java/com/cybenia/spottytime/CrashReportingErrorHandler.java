/*
 * Global RxJava error handler installed in App.onCreate. It prints each error's stack trace and
 * records the error as a non-fatal exception in Firebase Crashlytics.
 */
package com.cybenia.spottytime;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.functions.Consumer;

final class CrashReportingErrorHandler implements Consumer<Throwable> {
    
    public static final CrashReportingErrorHandler INSTANCE = new CrashReportingErrorHandler();
    
    @Override
    public final void accept(Throwable error){
    	error.printStackTrace();
    	FirebaseCrashlytics.getInstance().recordException(error);
    }
    
}
