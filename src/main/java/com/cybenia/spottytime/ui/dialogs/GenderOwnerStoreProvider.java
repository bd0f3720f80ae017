package com.cybenia.spottytime.ui.dialogs;

import androidx.lifecycle.j0;
import androidx.lifecycle.k0;

import j.y.c.l_2;
import j.y.c.m_2;

// Resolves the view model store of the owner returned by the producer.
public final class GenderOwnerStoreProvider extends m_2<j0> implements j.y.b.a<j0> {
    final j.y.b.a ownerProducer;

    public GenderOwnerStoreProvider(j.y.b.a ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final j0 b() {
        // The producer must return a view model store owner or this cast fails.
        j0 store = ((k0) this.ownerProducer.b()).x();
        l_2.b(store, "ownerProducer().viewModelStore");
        return store;
    }
}
