/*
 * One entitlement record: expires and started are Int values defaulting to zero, and the other
 * fields default to false, empty or null.
 */
package com.teldebex.noteai.model

import java.io.Serializable

data class RetrieveEntitlementsModel(
    val active: Boolean = false,
    val expires: Int = 0,
    val id: String = "",
    val product: ProductEntitlementModel? = null,
    val source: String = "",
    val started: Int = 0
): Serializable
