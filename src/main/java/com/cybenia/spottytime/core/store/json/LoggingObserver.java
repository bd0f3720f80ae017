/*
 * Gives SingleObserver default onSubscribe and onError methods that only log at debug level
 * through Timber, so implementers need to supply just onSuccess. Errors are logged and not
 * rethrown.
 */
package com.cybenia.spottytime.core.store.json;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public interface LoggingObserver<T> extends SingleObserver<T> {
        default void onSubscribe(Disposable disposable) {
            Intrinsics.checkNotNullParameter(disposable, "d");
            Timber.d("Subscribed: " + disposable);
        }

        default void onError(Throwable error) {
            Intrinsics.checkNotNullParameter(error, "e");
            Timber.d("Error: " + error);
        }
}
