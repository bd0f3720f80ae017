/*
 * Holds one method, createSpan, which takes a view and a lock period and is typed to return a
 * SpannableStringBuilder.
 */
package com.cybenia.spottytime.ui.mainScreen.tabFragments.spottytime;

import android.text.SpannableStringBuilder;
import android.view.View;

import com.cybenia.spottytime.core.store.LockPeriod;

public final class SpanFactory {
    public final SpannableStringBuilder createSpan(View view, LockPeriod lockPeriod) {
        throw null;
    }
}
