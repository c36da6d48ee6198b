/*
 * Response wrapper whose data list, read from key data, is nullable with no default.
 */
package com.teldebex.noteai.model

import com.google.gson.annotations.SerializedName

data class QonversionEntitlementsResponse(
    @SerializedName("data")
    val data: List<RetrieveEntitlementsModel>?
) {
}
