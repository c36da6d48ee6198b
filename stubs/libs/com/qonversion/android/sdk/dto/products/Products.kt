// Stand-in for the Qonversion SDK (io.qonversion.android.sdk), which the registry here does not serve.
// Product types. There is no Google Play store here: a product's storeDetails (and the price fields read from it) is what
// the dashboard gives it, or null.
package com.qonversion.android.sdk.dto.products

import java.util.Currency

enum class QProductType { Subscription }

class QSubscriptionPeriod(unitCount: Int, unit: Unit, iso: String) {
    enum class Unit { Month, Year }
}

class QProductPrice(
    val priceAmountMicros: Long,
    val priceCurrencyCode: String,
    val formattedPrice: String,
) {
    val currency: Currency? get() = runCatching { Currency.getInstance(priceCurrencyCode) }.getOrNull()
}

class QProductPricingPhase(
    val price: QProductPrice,
    val billingPeriod: QSubscriptionPeriod,
    billingCycleCount: Int,
    val type: Type,
) {
    enum class Type { Regular, DiscountedSinglePayment, DiscountedRecurringPayment }
}

class QProductOfferDetails(
    basePlanId: String,
    val offerId: String?,
    offerToken: String,
    tags: List<String>,
    val pricingPhases: List<QProductPricingPhase>,
) {
    val basePlan: QProductPricingPhase? get() = pricingPhases.lastOrNull { it.type == QProductPricingPhase.Type.Regular }
    val hasIntro: Boolean
        get() = pricingPhases.any {
            it.type == QProductPricingPhase.Type.DiscountedSinglePayment || it.type == QProductPricingPhase.Type.DiscountedRecurringPayment
        }
}

class QProductInAppDetails(val price: QProductPrice)

class QProductStoreDetails(
    productId: String,
    basePlanId: String?,
    val subscriptionOfferDetails: List<QProductOfferDetails>?,
    val inAppOfferDetails: QProductInAppDetails?,
) {
    /** The offer with the most intro/trial phases, or the bare base plan when there is none. */
    val defaultSubscriptionOfferDetails: QProductOfferDetails?
        get() = subscriptionOfferDetails?.maxByOrNull { it.pricingPhases.size }
}

/**
 * A product as the Qonversion dashboard declares it. [storeDetails] would come from Google Play;
 * here the dashboard gives it, and without it [prettyPrice] and [subscriptionPeriod] are null.
 */
class QProduct(
    val qonversionID: String,
    val storeID: String?,
    val basePlanID: String?,
    val type: QProductType,
    val offeringID: String? = null,
    val storeDetails: QProductStoreDetails? = null,
) {
    val prettyPrice: String?
        get() = storeDetails?.let { it.defaultSubscriptionOfferDetails?.basePlan?.price ?: it.inAppOfferDetails?.price }?.formattedPrice

    val subscriptionPeriod: QSubscriptionPeriod?
        get() = storeDetails?.defaultSubscriptionOfferDetails?.basePlan?.billingPeriod
}
