package com.cybenia.spottytime.ui.base.views;

import com.cybenia.spottytime.core.store.LockPeriod;

/** Screen that adds and confirms lock periods. */
public interface LockPeriodHost {

    /**
     * weekday is the week index as the locale shows it, with 0 as its first day.
     */
    void confirmLockPeriod(LockPeriod lockPeriod, int weekday);

    void showAddLockPeriod(int weekday);

    void showQuickLockConfirmation(int minutes);
}
