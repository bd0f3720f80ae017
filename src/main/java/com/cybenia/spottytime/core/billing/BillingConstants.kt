package com.cybenia.spottytime.core.billing

object BillingConstants {
    /**
     * The Play licence key (base64, X.509). None is shipped, so [Security.verifyPurchase] refuses
     * every purchase.
     */
    const val BASE_64_ENCODED_PUBLIC_KEY = ""
}
