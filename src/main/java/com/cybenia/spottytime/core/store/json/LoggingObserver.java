package com.cybenia.spottytime.core.store.json;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public interface LoggingObserver<T> extends SingleObserver<T> {
    final class LoggingDefaults {
        /**
         * Default onSubscribe body for implementers; it only logs the disposable and keeps no
         * reference to it.
         */
        public static <T> void onSubscribe(LoggingObserver<T> loggingObserver, Disposable disposable) {
            Intrinsics.checkNotNullParameter(disposable, "d");
            Timber.d("Subscribed: " + disposable);
        }

        /**
         * Default onError body; the error is logged and not rethrown, so it stops here.
         */
        public static <T> void onError(LoggingObserver<T> loggingObserver, Throwable error) {
            Intrinsics.checkNotNullParameter(error, "e");
            Timber.d("Error: " + error);
        }
    }
}
