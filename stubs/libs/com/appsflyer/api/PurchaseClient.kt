// Stand-in for AppsFlyer's purchase connector (com.appsflyer:purchase-connector), which the registry here does not serve.
// It keeps its configuration and observes store transactions; with no Google Play billing here none arrives, so the data sources and listeners are never called.
package com.appsflyer.api

import android.content.Context

enum class Store { GOOGLE }

/** One store purchase handed to the data sources: product, token, order and time (ms since the epoch). */
class PurchaseEvent(val productId: String, val purchaseToken: String, val orderId: String?, val purchaseTime: Long)

/** AppsFlyer's answer for one validated purchase. */
class ValidationResult(val productId: String, val purchaseToken: String, val success: Boolean, val failureMessage: String?)

interface PurchaseClient {
    fun startObservingTransactions()
    fun stopObservingTransactions()

    /** Extra parameters to send with the subscription purchase events. */
    fun interface SubscriptionPurchaseEventDataSource {
        fun onNewPurchases(purchaseEvents: List<PurchaseEvent>): Map<String, Any>
    }

    /** Extra parameters to send with the one-time (in-app) purchase events. */
    fun interface InAppPurchaseEventDataSource {
        fun onNewPurchases(purchaseEvents: List<PurchaseEvent>): Map<String, Any>
    }

    /** Results keyed by purchase token; onFailure when validation could not be done at all. */
    interface SubscriptionPurchaseValidationResultListener {
        fun onResponse(result: Map<String, ValidationResult>?)
        fun onFailure(result: String, error: Throwable?)
    }

    interface InAppPurchaseValidationResultListener {
        fun onResponse(result: Map<String, ValidationResult>?)
        fun onFailure(result: String, error: Throwable?)
    }

    class Builder(private val context: Context, private val store: Store) {
        private var logSubscriptions = false
        private var autoLogInApps = false
        private var sandbox = false
        private var subscriptionDataSource: SubscriptionPurchaseEventDataSource? = null
        private var inAppDataSource: InAppPurchaseEventDataSource? = null
        private var subscriptionListener: SubscriptionPurchaseValidationResultListener? = null
        private var inAppListener: InAppPurchaseValidationResultListener? = null

        fun logSubscriptions(enabled: Boolean): Builder = apply { logSubscriptions = enabled }
        fun autoLogInApps(enabled: Boolean): Builder = apply { autoLogInApps = enabled }
        fun setSandbox(enabled: Boolean): Builder = apply { sandbox = enabled }
        fun setSubscriptionPurchaseEventDataSource(dataSource: SubscriptionPurchaseEventDataSource): Builder =
            apply { subscriptionDataSource = dataSource }
        fun setInAppPurchaseEventDataSource(dataSource: InAppPurchaseEventDataSource): Builder = apply { inAppDataSource = dataSource }
        fun setSubscriptionValidationResultListener(listener: SubscriptionPurchaseValidationResultListener): Builder =
            apply { subscriptionListener = listener }
        fun setInAppValidationResultListener(listener: InAppPurchaseValidationResultListener): Builder = apply { inAppListener = listener }

        fun build(): PurchaseClient = StandInPurchaseClient(
            context.applicationContext ?: context, store, logSubscriptions, autoLogInApps, sandbox,
            subscriptionDataSource, inAppDataSource, subscriptionListener, inAppListener,
        )
    }
}

private class StandInPurchaseClient(
    val context: Context,
    val store: Store,
    val logSubscriptions: Boolean,
    val autoLogInApps: Boolean,
    val sandbox: Boolean,
    val subscriptionDataSource: PurchaseClient.SubscriptionPurchaseEventDataSource?,
    val inAppDataSource: PurchaseClient.InAppPurchaseEventDataSource?,
    val subscriptionListener: PurchaseClient.SubscriptionPurchaseValidationResultListener?,
    val inAppListener: PurchaseClient.InAppPurchaseValidationResultListener?,
) : PurchaseClient {
    @Volatile
    var observing = false
        private set

    override fun startObservingTransactions() { observing = true }
    override fun stopObservingTransactions() { observing = false }
}
