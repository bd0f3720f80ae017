/*
 * Abstract base for the lock-timers screen binding: it keeps the included trial-view binding and a
 * trialVisible flag that the subclass reads when it executes bindings. The container, modal
 * container, toolbar and guideline arguments are accepted but not stored.
 */
package com.cybenia.spottytime.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLockTimersBinding extends ViewDataBinding {
    public final ViewTrialBinding trialBinding;

    protected boolean trialVisible;

    protected ActivityLockTimersBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    FrameLayout container, FrameLayout modalContainer,
                                    Toolbar toolbar, Guideline trialGuideline, ViewTrialBinding trial) {
        super(_bindingComponent, _root, _localFieldCount);
        this.trialBinding = trial;
    }
}
