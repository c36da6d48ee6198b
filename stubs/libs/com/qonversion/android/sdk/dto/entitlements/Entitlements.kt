// Stand-in for the Qonversion SDK (io.qonversion.android.sdk), which the registry here does not serve.
// Entitlement types: what a user is granted, how it renews, how long the SDK may cache it.
package com.qonversion.android.sdk.dto.entitlements

import java.util.Date

// Exactly the four states the app's `when` lists, so that `when` stays exhaustive.
enum class QEntitlementRenewState { NonRenewable, WillRenew, BillingIssue, Canceled }

enum class QEntitlementsCacheLifetime { Week }

class QEntitlement(
    val id: String,
    val productId: String,
    val isActive: Boolean,
    val renewState: QEntitlementRenewState,
    val startedDate: Date,
    val expirationDate: Date?,
)
