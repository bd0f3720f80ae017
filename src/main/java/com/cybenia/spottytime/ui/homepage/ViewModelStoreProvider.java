/*
 * Supplies the given activity's ViewModelStore as a no-argument function. HomepageActivity passes
 * it to ViewModelLazy, so the homepage view model lives in that activity's store and survives
 * configuration changes along with it.
 */
package com.cybenia.spottytime.ui.homepage;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore store = this.activity.getViewModelStore();
        Intrinsics.checkExpressionValueIsNotNull(store, "viewModelStore");
        return store;
    }

    final ComponentActivity activity;
}
