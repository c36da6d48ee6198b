/*
 * @SerializedName maps the JSON key product_id onto productId, and subscription is nullable.
 */
package com.teldebex.noteai.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProductEntitlementModel(
    @SerializedName("product_id")
    val productId: String = "",
    val subscription: SubscriptionEntitlementModel? = null
) : Serializable
