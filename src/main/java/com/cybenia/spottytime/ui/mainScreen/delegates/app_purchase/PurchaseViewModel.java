/*
 * Carries billing results into the UI. When billing reports an account type, a small function that
 * writes it to an AccountManager is handed to runAsync. Screens read the stored settings as
 * LiveData, and ask for the remaining trial days, from that same AccountManager instance.
 */
package com.cybenia.spottytime.ui.mainScreen.delegates.app_purchase;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.cybenia.spottytime.analytics.AccountManager;
import com.cybenia.spottytime.core.billing.BillingCallback;
import com.cybenia.spottytime.core.store.AppSettings;
import com.cybenia.spottytime.extensions.ObservableExtensionsKt;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PurchaseViewModel extends ViewModel implements BillingCallback {
    private final AccountManager store = new AccountManager();
    /**
     * Gathers the disposable returned for each updateAccountType call.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override // com.cybenia.spottytime.core.billing.BillingCallback
    public void updateAccountType(int accountType) {
        // Wraps the store write as a zero-argument Kotlin function; invoke runs it and returns
        // Unit so it fits Function0.
        class PurchaseAction extends Lambda implements Function0 {
            PurchaseAction() {
                super(0);
            }

            public final void execute() {
                PurchaseViewModel.this.store.setAccountType(accountType);
            }

            @Override
            public Object invoke() {
                execute();
                return Unit.INSTANCE;
            }
        }

        // The account type is passed through unchanged, with no range check in this class.
        ObservableExtensionsKt.addTo(ObservableExtensionsKt.runAsync(this, new PurchaseAction()), this.disposables);
    }

    public final LiveData<AppSettings> getPurchaseState() {
        return store.getAccountLiveData();
    }

    public final int getTrialDaysLeft(Context context) {
        return store.getTrialDaysLeft(context);
    }
}
