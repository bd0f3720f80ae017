package com.cybenia.spottytime.core.billing

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.cybenia.spottytime.App
import com.cybenia.spottytime.R
import com.cybenia.spottytime.databinding.FragmentPopUpSubscriptionBinding
import com.cybenia.spottytime.extensions.toFloatByCharCheck
import com.cybenia.spottytime.livedata.SingleLiveEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Lifecycle-aware singleton that manages the Google Play billing work.
 *
 * This class performs these functions:
 * 1. Creates and destroys the [BillingClient].
 * 2. Publishes processed purchases through [purchaseEvent] and [purchases].
 * 3. Checks purchase signatures before publishing them.
 */
class BillingClientLifecycle private constructor(
    private val application: Application
) : LifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener, SkuDetailsResponseListener {

    /**
     * Event fired with every processed purchase list.
     */
    val purchaseEvent = SingleLiveEvent<List<Purchase>?>()

    /**
     * Latest processed purchase list.
     */
    val purchases = MutableLiveData<List<Purchase>?>()

    /**
     * SKU details keyed by SKU id.
     */
    private val skuDetailsMap = MutableLiveData<Map<String, SkuDetails>>()

    /**
     * Client for the Google Play Billing service, created in [create].
     */
    private lateinit var billingClient: BillingClient

    /**
     * We want to reconnect to the billing client with exponential back-off retries.
     */
    private var retryDelayMs = 500L


    /**
     * Check purchase was the same.
     */
    private fun hasPurchasesChanged(newPurchases: List<Purchase>?): Boolean {
        return false
    }


    /**
     * Log the number of acknowledged and unacknowledged purchases.
     */
    private fun logAcknowledgementStatus(purchases: List<Purchase>) {
        var acknowledgedCount = 0
        var unacknowledgedCount = 0
        for (purchase in purchases) {
            if (purchase.isAcknowledged) {
                acknowledgedCount++
            } else {
                unacknowledgedCount++
            }
        }
        Timber.d("logAcknowledgementStatus: acknowledged=$acknowledgedCount unacknowledged=$unacknowledgedCount")

    }

    /**
     * Checks the signatures and publishes the purchase list.
     */
    private fun processPurchases(purchasesList: List<Purchase>?) {
        Timber.d("processPurchases: ${purchasesList?.size} purchase(s)")
        if (hasPurchasesChanged(purchasesList)){
            Timber.d("processPurchases: Purchase list has not changed")
            return
        }
        // One purchase with a bad signature stops processing, so none of the list is published,
        // including purchases whose signatures are valid. A null list skips this check and is
        // published as null.
        purchasesList?.let { itPurchases->
            for (purchase in itPurchases){
                if (isSignatureValid(purchase.originalJson, purchase.signature)){
                   continue
                }else{
                    Timber.d("Got a purchase: $purchase; but signature is bad. Skipping...")
                    return
                }

            }
        }
        // The one-shot event and the latest-value holder are set together, so observers of either
        // get the same list.
        purchaseEvent.value = purchasesList
        purchases.value = purchasesList

        // Logging only runs for a non-null list, and only after publishing.
        purchasesList?.let(::logAcknowledgementStatus)

    }

    /**
     * Verifies that the purchase was signed correctly for this developer's public key.
     */
    private fun isSignatureValid(signedData: String, signature: String): Boolean {
        // A key that still contains the placeholder marker throws instead of returning false, so
        // the exception escapes processPurchases and the purchase list is never published.
        return if (BillingConstants.BASE_64_ENCODED_PUBLIC_KEY.contains("CONSTRUCT_YOUR")) {
            throw RuntimeException("Please update your app's public key at: " + "BASE_64_ENCODED_PUBLIC_KEY")
        } else try {
            Security.verifyPurchase(
                BillingConstants.BASE_64_ENCODED_PUBLIC_KEY,
                signedData,
                signature
            )
        } catch (e: IOException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Timber.e("Got an exception trying to validate a purchase: $e")
            false
        }
    }

   /**
     * In order to make purchases, you need the [SkuDetails] for the item or subscription. This is an
     * asynchronous call that will receive a result in [onSkuDetailsResponse].
     */
    fun querySkuDetails() {
        Timber.d("querySkuDetails")
        // All three ids are queried as subscriptions. The results arrive in onSkuDetailsResponse,
        // which fills skuDetailsMap.
        SkuDetailsParams.newBuilder()
            .setType(BillingClient.SkuType.SUBS)
            .setSkusList(listOf("annual_subscription", "monthly_subscription", "paid_version"))
            .build()
            .apply {
                Timber.d("querySkuDetailsAsync")
                billingClient.querySkuDetailsAsync(this, this@BillingClientLifecycle)
            }
    }


    /**
     * Called by the Billing Library when new purchases are detected.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Timber.d("onPurchasesUpdated: $responseCode $debugMessage")
        // Only OK and unlisted error codes reach processPurchases. Cancellation, already-owned and
        // developer errors are only logged, so observers keep the previous list.
        when (responseCode) {
            BillingResponseCode.OK -> {
                if (purchases == null) {
                    Timber.d("onPurchasesUpdated: null purchase list")
                    processPurchases(null)
                } else {
                    processPurchases(purchases)
                }
            }
            BillingResponseCode.USER_CANCELED -> {
                Timber.d("onPurchasesUpdated: User canceled the purchase")
            }
            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Timber.d("onPurchasesUpdated: The user already owns this item")
            }
            BillingResponseCode.DEVELOPER_ERROR -> {
                Timber.e("onPurchasesUpdated: Developer error means that Google Play does not recognize the configuration. If you are just getting started, make sure you have configured the application correctly in the Google Play Console. The SKU product ID must match and the APK you are using must be signed with release keys.")
            }
            else -> {
                // Unlisted errors publish null, so observers see an empty state rather than the
                // last list.
                processPurchases(null)
                Timber.e("onPurchasesUpdated: received error with code $responseCode")
            }
        }
    }

    /**
     * Query Google Play Billing for existing purchases.
     *
     * New purchases will be provided to this class's onPurchasesUpdated
     * "listener" normally, but purchases that were completed outside of the context of
     * our app, or before we were connected to Google Play Billing, can be retrieved here.
     *
     * For practical purposes, this class treats new purchases and existing purchases the
     * same way - when new purchases are detected, or existing purchases are retrieved, they
     * get passed to [processPurchases].
     */
    fun queryPurchases() {
        if (!billingClient.isReady) {
            Timber.e("queryPurchases: BillingClient is not ready")
        }
        Timber.d("queryPurchases: SUBS")
        val result = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
        if (result.purchasesList == null) {
            Timber.d("queryPurchases: null purchase list")
            processPurchases(null)
        } else {
            processPurchases(result.purchasesList)
        }
    }
    companion object {
        @Volatile
        private var INSTANCE: BillingClientLifecycle? = null

        fun getInstance(app: Application): BillingClientLifecycle =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: BillingClientLifecycle(app).also { INSTANCE = it }
            }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun create() {
        Timber.d("ON_CREATE")
        // Create a new [BillingClient] in onCreate().
        // Since the BillingClient can only be used once, we need to create a new instance
        // after ending the previous connection to the Google Play Store in onDestroy().
        billingClient = BillingClient.newBuilder(application.applicationContext)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        if (!billingClient.isReady) {
            Timber.d( "BillingClient: Start connection...")
            billingClient.startConnection(this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        Timber.d("ON_DESTROY")
        if (billingClient.isReady) {
            Timber.d("BillingClient can only be used once -- closing connection")
            // BillingClient can only be used once.
            // After calling endConnection(), we must create a new BillingClient.
            billingClient.endConnection()
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Timber.d("onBillingSetupFinished: $responseCode $debugMessage")
        // Only an OK setup queries SKU details and purchases. A failed setup is not retried here;
        // only a later disconnect schedules a reconnect.
        if (responseCode == BillingResponseCode.OK) {
            // The billing client is ready.
            // You can query product details and purchases here.
            retryDelayMs = 500L
            // Query for product details.
            querySkuDetails()
            // Query for existing subscriptions.
            queryPurchases()
        }
    }

    override fun onBillingServiceDisconnected() {
        Timber.d("onBillingServiceDisconnected")
        // Each disconnect schedules one reconnect after the current delay and then doubles it, for
        // example 500, 1000, then 2000 ms. A successful setup resets it to 500 ms.
        CoroutineScope(Dispatchers.IO).launch {
            delay(retryDelayMs)
            // Connect to Google Play Billing to reconnect.
            billingClient.startConnection(this@BillingClientLifecycle)
            retryDelayMs *= 2
        }
    }

    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailList: MutableList<SkuDetails>?) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        when (responseCode) {
            BillingResponseCode.OK -> {
                Timber.d("onSkuDetailsResponse: $responseCode $debugMessage")
                // A null list clears the map, so launchBillingFlow(activity) then shows nothing until a
                // later query succeeds.
                if (skuDetailList == null) {
                    Timber.w("onSkuDetailsResponse: null SkuDetails list")
                    skuDetailsMap.value = emptyMap()
                } else {
                    val newMap: MutableMap<String, SkuDetails> = HashMap()
                    for (skuDetails in skuDetailList) {
                        // If an id appears twice, the later entry replaces the earlier one.
                        newMap[skuDetails.sku] = skuDetails
                    }
                    Timber.d("onSkuDetailsResponse: count ${newMap.size}")
                    skuDetailsMap.value = newMap
                }
            }
            // Error responses leave skuDetailsMap unchanged, so earlier details stay usable.
            BillingResponseCode.SERVICE_DISCONNECTED,
            BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingResponseCode.BILLING_UNAVAILABLE,
            BillingResponseCode.ERROR,
            BillingResponseCode.DEVELOPER_ERROR,
            BillingResponseCode.ITEM_UNAVAILABLE -> {
                Timber.e("onSkuDetailsResponse: $responseCode $debugMessage")
            }
            BillingResponseCode.USER_CANCELED,
            BillingResponseCode.FEATURE_NOT_SUPPORTED,
            BillingResponseCode.ITEM_ALREADY_OWNED,
            BillingResponseCode.ITEM_NOT_OWNED -> {
                Timber.wtf("onSkuDetailsResponse: $responseCode $debugMessage")
            }
            else -> {}
        }
    }

    /**
     * Logs the purchase to analytics when its SKU details are known.
     */
    private fun handlePurchaseEntitlement(
        purchase: Purchase,
        skuDetails: Map<String, SkuDetails>,
    ){
        // If SKU details have not loaded yet, the purchase is not sent to analytics.
        val skuDetails = skuDetails[ purchase.sku]
        skuDetails?.let { itSkuDetails ->
        App.analytics.trackPurchase(purchase, itSkuDetails)
        }

    }

    /**
     * Launch the billing flow.
     *
     * This will launch the Google Play Billing flow. The response to this call is returned in
     * [onPurchasesUpdated].
     *
     * @param activity is the activity to launch Google Play Billing flow.
     * @return the billing response code.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): Int {
        val sku = params.sku
        val oldSku = params.oldSku
        Timber.d("launchBillingFlow: sku: $sku, oldSku: $oldSku")
        // A client that is not ready is only logged. The flow is still launched and its response
        // code returned.
        if (!billingClient.isReady) {
            Timber.e("launchBillingFlow: BillingClient is not ready")
        }
        val billingResult = billingClient.launchBillingFlow(activity, params)
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Timber.d("launchBillingFlow: BillingResponse $responseCode $debugMessage")
        return responseCode
    }

    private fun buildAndLaunchFlow(details: SkuDetails,
                                   activity: Activity){
        val flowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(details)
            .build()
        launchBillingFlow(activity, flowParams)
    }

    fun acknowledgePurchase(purchaseToken: String) {
        Timber.d("acknowledgePurchase")
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        billingClient.acknowledgePurchase(params, AcknowledgeListener)
    }

    /**
     * Logs the result of acknowledging a purchase.
     */
    private object AcknowledgeListener : AcknowledgePurchaseResponseListener {
        override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
            val responseCode = billingResult.responseCode
            val debugMessage = billingResult.debugMessage
            Timber.d("acknowledgePurchase: $responseCode $debugMessage")
        }
    }

    fun consumePurchases(activity: Activity, viewModel: BillingCallback) {
        Toast.makeText(activity, "Consuming", Toast.LENGTH_SHORT).show()
        // Consumes each purchase in the latest published list. A null list consumes nothing, but
        // the toast is still shown.
        val purchasesList = purchases.value ?: emptyList()
        for(purchase in purchasesList) {
            consumePurchase(activity, viewModel, purchase)
        }
    }

    /**
     * Consume an item
     */
    private fun consumePurchase(activity: Activity, viewModel: BillingCallback, purchase: Purchase){
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        // Each purchase gets its own listener, so every consumption shows its own toast and, on
        // success, sets the account type to 0 again.
        val listener = ConsumeListener(activity, viewModel)
        billingClient.consumeAsync(consumeParams, listener)
    }

    /**
     * Consume listener
     * @param activity is the activity that shows the result toast.
     * @param viewModel receives the account type after a successful consumption.
     */
    private class ConsumeListener(private val activity: Activity, private val viewModel: BillingCallback) : ConsumeResponseListener {
        override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
            Toast.makeText(activity, "Consumption finished with code ${billingResult.responseCode}", Toast.LENGTH_SHORT).show()

            if (billingResult.responseCode == BillingResponseCode.OK){
                viewModel.updateAccountType(0)
            }
        }

    }


    fun handlePurchases(purchases: List<@JvmWildcard Purchase>, viewModel: BillingCallback) {
        val purchaseDetails = skuDetailsMap.value ?: emptyMap()
        var accountType = 0
        // Only PURCHASED purchases set the account type to 1. Pending or other states leave it at
        // 0, and an empty list reports 0.
        for (purchase in purchases) {
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                // Analytics and acknowledgement run only for unacknowledged purchases, so each
                // purchase is logged once before it is acknowledged. The acknowledgement is
                // asynchronous and its result is only logged.
                if (!purchase.isAcknowledged) {
                    handlePurchaseEntitlement(purchase, purchaseDetails)

                    val token = purchase.purchaseToken
                    acknowledgePurchase(token)
                }
                accountType = 1
            }
        }
        Timber.i("onPurchasesUpdated, accountType is $accountType")
        viewModel.updateAccountType(accountType)
    }

    private class DismissListener(private val dialog: AlertDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }

    private fun formatMonthlyPrice(price: String, currencyCode: String):String{
        // Derives the per-month price of the annual plan by dividing by 12. For example, 59.99
        // becomes 4.9991665 and is shown as "4.99". A price toFloatByCharCheck cannot read falls
        // back to 0, shown as "0" followed by the currency code.
        val priceFloat = price.toFloatByCharCheck() ?: 0f
        return (priceFloat / 12).formatPriceWithCurrency(currencyCode)
    }

    /**
     * Formats the price with at most two decimals, dropping a zero fraction.
     */
    private fun Float.formatPriceWithCurrency(currencyCode: String):String {
        // The split uses Float.toString. Digits after the second fraction digit are cut off, not
        // rounded, so 4.567 shows as "4.56".
        val intPart = this.toString().split(".").firstOrNull() ?: this.toString()
        val doublePart = this.toString().split(".").lastOrNull()?.toCharArray()
        // A fraction that starts with "00" or is just "0" is dropped: 10.0 gives "10", and 4.001
        // gives "4". A single digit is padded: 4.5 gives "4.50". Otherwise two digits are kept:
        // 4.05 gives "4.05".
        return if (doublePart == null || doublePart.isEmpty() || (doublePart[0] == '0' && (doublePart.size == 1 || doublePart[1] == '0')) ) {
            "$intPart $currencyCode"
        } else if (doublePart.size == 1) {
            "$intPart.${doublePart[0]}0 $currencyCode"
        } else {
            "$intPart.${doublePart[0]}${doublePart[1]} $currencyCode"
        }
    }

    fun launchBillingFlow(activity: Activity){
        val skuDetails = skuDetailsMap.value ?: emptyMap()
        val monthSubscription = skuDetails["monthly_subscription"]
        val annualSubscription = skuDetails["annual_subscription"]

        // The dialog is shown only when both the monthly and annual details are loaded. Otherwise
        // this call does nothing.
        if (monthSubscription != null && annualSubscription != null){
            val binding = FragmentPopUpSubscriptionBinding.inflate(activity.layoutInflater)

            val monthCurrency = monthSubscription.priceCurrencyCode
            val monthPrice = monthSubscription.price.toFloatByCharCheck() ?: 0f

            with(binding.monthlyButton){
                text = activity.getString(R.string.monthly_subscription,
                    monthPrice.formatPriceWithCurrency(monthCurrency))
            }

            val annualCurrency = annualSubscription.priceCurrencyCode
            val annualPriceString = annualSubscription.price
            // The raw price string is kept for formatMonthlyPrice, which parses it again itself.
            val annualPrice = annualPriceString.toFloatByCharCheck() ?: 0f
            Timber.d("annualCurrency = $annualCurrency, annualPriceString = $annualPriceString")
            with(binding.annualButton){
                text = activity.getString(R.string.annual_subscription,
                    annualPrice.formatPriceWithCurrency(annualCurrency),
                    formatMonthlyPrice(annualPriceString, annualCurrency))
            }

            val dialog = AlertDialog.Builder(activity)
                .create()
            dialog.setView(binding.root)

            dialog.show()

            // Each plan button starts the billing flow for its own SkuDetails and then closes the
            // dialog. The purchase result arrives later in onPurchasesUpdated.
            binding.annualButton.setOnClickListener {
                App.analytics.logYearlySelected()
                buildAndLaunchFlow(annualSubscription, activity)
                dialog.dismiss()
            }

            binding.monthlyButton.setOnClickListener {
                App.analytics.logMonthlySelected()
                buildAndLaunchFlow(monthSubscription, activity)
                dialog.dismiss()
            }

            binding.closeImage.setOnClickListener(DismissListener(dialog))
        }
    }
}
