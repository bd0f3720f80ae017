/*
 * Abstract binding for the lock statistics layout; its constructor hands the binding component,
 * root view and field count to ViewDataBinding for the subclass.
 */
package com.cybenia.spottytime.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLockStatisticBinding extends ViewDataBinding {
    protected ActivityLockStatisticBinding(final Object data, final View root, final int n, final FrameLayout frameLayout, final Toolbar toolbar) {
        super(data, root, n);
    }
}
