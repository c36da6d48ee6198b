// Stand-in for the Qonversion SDK (io.qonversion.android.sdk), which the registry here does not serve.
// Launch mode, purchase options, remote config, user and error types the app reads.
package com.qonversion.android.sdk.dto

import com.qonversion.android.sdk.dto.products.QProduct

enum class QLaunchMode { SubscriptionManagement }

enum class QPurchaseUpdatePolicy { ChargeFullPrice }

/**
 * How a purchase is made: whether the offer is applied, and which product it replaces.
 * With no store here no purchase goes through, so none of it is kept.
 */
class QPurchaseOptions private constructor() {
    class Builder {
        fun removeOffer(): Builder = this
        fun setOldProduct(oldProduct: QProduct): Builder = this
        fun setUpdatePolicy(updatePolicy: QPurchaseUpdatePolicy): Builder = this
        fun build() = QPurchaseOptions()
    }
}

class QRemoteConfig(val payload: Map<String, Any>)

class QUser(val qonversionId: String, val identityId: String?)

enum class QonversionErrorCode(val specification: String) {
    BillingUnavailable("The Billing service is unavailable on the device"),
    RemoteConfigurationNotAvailable("Remote configuration is not available for the current user or for the provided context key"),
}

class QonversionError(val code: QonversionErrorCode, val additionalMessage: String = "") {
    val description: String get() = code.specification

    override fun toString() = "QonversionError: {code=$code, description=$description, additionalMessage=$additionalMessage}"
}
