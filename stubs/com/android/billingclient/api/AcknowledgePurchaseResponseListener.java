// Stand-in for com.android.billingclient.api.AcknowledgePurchaseResponseListener (Play Billing 3.0,
// not served).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
