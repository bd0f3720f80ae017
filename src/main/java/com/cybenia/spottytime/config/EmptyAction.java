/*
 * No-op completion callback that updateLastTimestamp passes to subscribe.
 */
package com.cybenia.spottytime.config;

import io.reactivex.functions.Action;

final class EmptyAction implements Action {
    public static final EmptyAction INSTANCE = new EmptyAction();

    EmptyAction() {
    }

    @Override
    public final void run() {
    }
}
