// Stand-in for com.android.billingclient.api.Purchase (Play Billing 3.0, not served): reads a
// purchase from the JSON Play signs, kept with its signature.
package com.android.billingclient.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the purchase JSON once in the constructor, which throws JSONException on malformed input,
 * then reads each field from that parsed object.
 */
public final class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject parsedJson;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.parsedJson = new JSONObject(jsonPurchaseInfo);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public String getSku() {
        return parsedJson.optString("productId");
    }

    public String getPurchaseToken() {
        return parsedJson.optString("token", parsedJson.optString("purchaseToken"));
    }

    /** Play writes 0 for purchased and 4 for pending into the JSON. */
    public int getPurchaseState() {
        return parsedJson.optInt("purchaseState", PurchaseState.PURCHASED) == 4
                ? PurchaseState.PENDING
                : PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return parsedJson.optBoolean("acknowledged", true);
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }

    public @interface PurchaseState {
        int PURCHASED = 1;
        int PENDING = 2;
    }

    public static final class PurchasesResult {
        private final List<Purchase> purchasesList;

        PurchasesResult(List<Purchase> purchasesList) {
            this.purchasesList = purchasesList;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
