package com.cybenia.spottytime.core.store.json;

import g.a.q;
import g.a.u.c;

import j.y.c.l_2;

public interface LoggingObserver<T> extends q<T> {
    final class LoggingDefaults {
        /**
         * Default onSubscribe body for implementers; it only logs the disposable and keeps no
         * reference to it.
         */
        public static <T> void onSubscribe(LoggingObserver<T> loggingObserver, c disposable) {
            l_2.e(disposable, "d");
            n.a.a.a("Subscribed: " + disposable);
        }

        /**
         * Default onError body; the error is logged and not rethrown, so it stops here.
         */
        public static <T> void onError(LoggingObserver<T> loggingObserver, Throwable error) {
            l_2.e(error, "e");
            n.a.a.a("Error: " + error);
        }
    }
}
