// Stand-in for the Qonversion SDK (io.qonversion.android.sdk), which the registry here does not serve.
// Entitlement types: what a user is granted, how it renews, how long the SDK may cache it.
package com.qonversion.android.sdk.dto.entitlements

import java.util.Date

// Exactly the four states the app's `when` lists, so that `when` stays exhaustive.
enum class QEntitlementRenewState { NonRenewable, WillRenew, BillingIssue, Canceled }

enum class QEntitlementsCacheLifetime(val days: Int) {
    Week(7), TwoWeeks(14), Month(30), TwoMonths(60), ThreeMonths(90), SixMonths(180), Year(365), Unlimited(Int.MAX_VALUE)
}

class QEntitlement(
    val id: String,
    val productId: String,
    val isActive: Boolean,
    val renewState: QEntitlementRenewState,
    val startedDate: Date,
    val expirationDate: Date?,
)
