/*
 * Kotlin Function0 that looks up a ViewModelStore lazily. It asks the wrapped provider for its
 * owner on each invoke, as NoMoneyDialog does through FragmentProvider.
 */
package com.cybenia.spottytime.ui.mainScreen.purchase;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Function0 fragmentProvider;

    public ViewModelStoreProvider(Function0 fragmentProvider) {
        super(0);
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public final ViewModelStore invoke() {
        // The provider's result is cast to ViewModelStoreOwner, so it must return one such as a
        // Fragment.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.fragmentProvider.invoke();
        ViewModelStore store = owner.getViewModelStore();
        return store;
    }
}
