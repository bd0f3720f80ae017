/*
 * Forwards each non-null purchase list emitted by the billing lifecycle to its handlePurchases
 * method. Along with the list, it passes the home activity's settings view model, fetched anew on
 * every update; a null list is skipped.
 */
package com.cybenia.spottytime.ui.homepage;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.Purchase;
import com.cybenia.spottytime.core.billing.BillingClientLifecycle;

import java.util.List;

/** Observe PURCHASE updates from billing client */
final class PurchaseObserver<T> implements Observer<List<? extends Purchase>> {

    PurchaseObserver(BillingClientLifecycle lifecycle, HomepageActivity activity) {
        this.lifecycle = lifecycle;
        this.activity = activity;
    }

    @Override
    public final void onChanged(List<? extends Purchase> list) {
        if (list != null) {
            lifecycle.handlePurchases(list, HomepageActivity.getStoreController(activity));
        }
    }

    final BillingClientLifecycle lifecycle;
    final HomepageActivity activity;
}
