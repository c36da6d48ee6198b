// Stand-in for the Qonversion SDK (io.qonversion.android.sdk), which the registry here does not serve.
// Launch mode, purchase options, remote config, user and error types the app reads.
package com.qonversion.android.sdk.dto

import com.qonversion.android.sdk.dto.products.QProduct

enum class QLaunchMode { Analytics, SubscriptionManagement }

enum class QPurchaseUpdatePolicy { ChargeFullPrice, ChargeProratedPrice, WithTimeProration, WithoutProration, Deferred }

/** How a purchase is made: whether the offer is applied, and which product it replaces. */
class QPurchaseOptions private constructor(
    val offerId: String?,
    val applyOffer: Boolean,
    val oldProduct: QProduct?,
    val updatePolicy: QPurchaseUpdatePolicy?,
) {
    class Builder {
        private var offerId: String? = null
        private var applyOffer = true
        private var oldProduct: QProduct? = null
        private var updatePolicy: QPurchaseUpdatePolicy? = null

        fun setOfferId(offerId: String): Builder = apply { this.offerId = offerId }
        fun removeOffer(): Builder = apply { applyOffer = false; offerId = null }
        fun setOldProduct(oldProduct: QProduct): Builder = apply { this.oldProduct = oldProduct }
        fun setUpdatePolicy(updatePolicy: QPurchaseUpdatePolicy): Builder = apply { this.updatePolicy = updatePolicy }
        fun build() = QPurchaseOptions(offerId, applyOffer, oldProduct, updatePolicy)
    }
}

class QRemoteConfig(val payload: Map<String, Any>, val contextKey: String?)

class QUser(val qonversionId: String, val identityId: String?)

enum class QonversionErrorCode(val specification: String) {
    BillingUnavailable("The Billing service is unavailable on the device"),
    CanceledPurchase("User pressed back or canceled a dialog for purchase"),
    ProductNotFound("Failed to purchase since the Qonversion product was not found"),
    RemoteConfigurationNotAvailable("Remote configuration is not available for the current user or for the provided context key"),
    NotInitialized("Qonversion has not been initialized"),
}

class QonversionError(val code: QonversionErrorCode, val additionalMessage: String = "") {
    val description: String get() = code.specification

    override fun toString() = "QonversionError: {code=$code, description=$description, additionalMessage=$additionalMessage}"
}
