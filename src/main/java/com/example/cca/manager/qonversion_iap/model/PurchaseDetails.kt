package com.example.cca.manager.qonversion_iap.model

/**
 * What extractPurchaseDetails reads from a Qonversion product. priceMicros holds the price in
 * currency units, as extractPurchaseDetails computes it.
 */
data class PurchaseDetails(
    val productId: String,
    val offerId: String,
    val basePlanId: String,
    val currency: String,
    val priceMicros: Double
)
