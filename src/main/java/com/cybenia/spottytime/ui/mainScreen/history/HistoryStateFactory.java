/*
 * Supplies the initializer for the view model's lazy state LiveData. Each invoke builds a new
 * MutableLiveData holding a HistoryState with its own new ObservableBoolean.
 */
package com.cybenia.spottytime.ui.mainScreen.history;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class HistoryStateFactory extends Lambda<MutableLiveData<HistoryViewModel.HistoryState>>
        implements Function0<MutableLiveData<HistoryViewModel.HistoryState>> {
    public static final HistoryStateFactory INSTANCE = new HistoryStateFactory();

    HistoryStateFactory() {
        // Arity 0 marks this as a function that takes no arguments.
        super(0);
    }

    @Override
    public final MutableLiveData<HistoryViewModel.HistoryState> invoke() {
        // Mask bit 1 makes HistoryState create a new ObservableBoolean in place of the null.
        return
            new MutableLiveData<>(
                new HistoryViewModel.HistoryState(null, 1, null));
    }

}
