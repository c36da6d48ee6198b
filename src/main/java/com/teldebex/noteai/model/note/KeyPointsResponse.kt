/*
 * Like GenericProcessResponse, plus a nullable data string for the result.
 */
package com.teldebex.noteai.model.note

import java.io.Serializable

class KeyPointsResponse(
    val code: Int = 0,
    val message: String? = null,
    val status: String? = null,
    val data: String? = null
) : Serializable {
}
