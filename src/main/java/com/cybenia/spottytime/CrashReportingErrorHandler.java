package com.cybenia.spottytime;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import g.a.w.d_2;

/**
 * Global Rx error handler: errors that no subscriber handles are printed and sent to Crashlytics.
 */
final class CrashReportingErrorHandler<T> implements d_2<Throwable> {
    
    public static final CrashReportingErrorHandler 
    INSTANCE;
    
    @Override
    public final void d(Throwable error){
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
