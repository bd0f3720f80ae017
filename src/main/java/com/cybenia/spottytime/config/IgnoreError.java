/*
 * Error callback for updateLastTimestamp that discards any failure from reading or saving the
 * timestamp.
 */
package com.cybenia.spottytime.config;

import io.reactivex.functions.Consumer;

final class IgnoreError implements Consumer<Throwable> {
    public static final IgnoreError INSTANCE = new IgnoreError();

    IgnoreError() {
    }

    @Override
    public final void accept(Throwable th) {
    }
}
