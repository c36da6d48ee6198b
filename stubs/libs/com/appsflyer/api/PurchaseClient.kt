// Stand-in for AppsFlyer's purchase connector (com.appsflyer:purchase-connector), which the registry here does not serve.
// With no Google Play billing here no store transaction arrives, so it keeps no configuration and the data sources and listeners are never called.
package com.appsflyer.api

import android.content.Context

enum class Store { GOOGLE }

/** One store purchase handed to the data sources. */
class PurchaseEvent

/** AppsFlyer's answer for one validated purchase. */
class ValidationResult(val productId: String, val success: Boolean)

interface PurchaseClient {
    fun startObservingTransactions()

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

    class Builder(context: Context, store: Store) {
        fun logSubscriptions(enabled: Boolean): Builder = this
        fun autoLogInApps(enabled: Boolean): Builder = this
        fun setSandbox(enabled: Boolean): Builder = this
        fun setSubscriptionPurchaseEventDataSource(dataSource: SubscriptionPurchaseEventDataSource): Builder = this
        fun setInAppPurchaseEventDataSource(dataSource: InAppPurchaseEventDataSource): Builder = this
        fun setSubscriptionValidationResultListener(listener: SubscriptionPurchaseValidationResultListener): Builder = this
        fun setInAppValidationResultListener(listener: InAppPurchaseValidationResultListener): Builder = this

        fun build(): PurchaseClient = object : PurchaseClient { override fun startObservingTransactions() {} }
    }
}
