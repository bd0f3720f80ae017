// Stand-in for com.android.billingclient.api.ConsumeParams (Play Billing 3.0, not served).
package com.android.billingclient.api;

/**
 * Copies the purchase token set on the builder into the params, which return it unchanged.
 */
public final class ConsumeParams {
    private String purchaseToken;

    private ConsumeParams() {
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String purchaseToken;

        private Builder() {
        }

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public ConsumeParams build() {
            ConsumeParams params = new ConsumeParams();
            params.purchaseToken = purchaseToken;
            return params;
        }
    }
}
