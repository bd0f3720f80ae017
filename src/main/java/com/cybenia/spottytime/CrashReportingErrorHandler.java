package com.cybenia.spottytime;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.functions.Consumer;

/**
 * Global Rx error handler: errors that no subscriber handles are printed and sent to Crashlytics.
 */
final class CrashReportingErrorHandler<T> implements Consumer<Throwable> {
    
    public static final CrashReportingErrorHandler 
    INSTANCE;
    
    @Override
    public final void accept(Throwable error){
    	// Printed locally as well so it also shows in the device log.
    	error.printStackTrace();
    	FirebaseCrashlytics tmpCrashlytics;
    	tmpCrashlytics = FirebaseCrashlytics.getInstance();
    	tmpCrashlytics.recordException(error);
    }
    
    static {
    	CrashReportingErrorHandler 
    	tmpCrashReporting = new CrashReportingErrorHandler();
    	INSTANCE=tmpCrashReporting;
    }
    
}
