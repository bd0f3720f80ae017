package com.cybenia.spottytime.core.billing

/**
 * Receives the account type that the billing results decide: 1 when paid, 0 otherwise.
 */
interface BillingCallback {
    fun updateAccountType(accountType: Int)
}
