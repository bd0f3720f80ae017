/*
 * Binding for the view_holder_no_timers layout. It has no variables and no view fields, so its
 * only content is the root view reached through getRoot().
 */
package com.cybenia.spottytime.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;

public abstract class ViewHolderNoTimersBinding extends ViewDataBinding {


    protected ViewHolderNoTimersBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }


    @NonNull
    public static ViewHolderNoTimersBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewHolderNoTimersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must place the root view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_holder_no_timers, null, false, bindingComponent);
    }
}
