package com.cybenia.spottytime.core.billing

object InAppCategory {
    /**
     * The subscription products that make an account paid.
     */
    fun productIds(): Collection<String> = listOf("monthly_subscription", "annual_subscription")
}
