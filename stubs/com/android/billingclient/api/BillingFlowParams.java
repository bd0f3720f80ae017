// Stand-in for com.android.billingclient.api.BillingFlowParams (Play Billing 3.0, not served).
package com.android.billingclient.api;

public final class BillingFlowParams {
    private SkuDetails skuDetails;

    private BillingFlowParams() {
    }

    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public String getSku() {
        return skuDetails == null ? null : skuDetails.getSku();
    }

    /** The SKU being replaced; the builder here offers no upgrade, so there is none. */
    public String getOldSku() {
        return null;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private SkuDetails skuDetails;

        private Builder() {
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        /**
         * Play's builder rejects missing SkuDetails; here launchBillingFlow answers
         * DEVELOPER_ERROR instead.
         */
        public BillingFlowParams build() {
            BillingFlowParams params = new BillingFlowParams();
            params.skuDetails = skuDetails;
            return params;
        }
    }
}
