/*
 * Holds a subscription's period type and renewal state, which Gson maps from snake_case JSON keys.
 */
package com.teldebex.noteai.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SubscriptionEntitlementModel(
    @SerializedName("current_period_type")
    val currentPeriodType: String = "",
    @SerializedName("renew_state")
    val renewState: String = ""

) : Serializable
