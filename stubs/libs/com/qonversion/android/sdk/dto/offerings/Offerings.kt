// Stand-in for the Qonversion SDK (io.qonversion.android.sdk), which the registry here does not serve.
// Offerings: named groups of products, looked up by id.
package com.qonversion.android.sdk.dto.offerings

import com.qonversion.android.sdk.dto.products.QProduct

enum class QOfferingTag { None, Main, Unknown }

class QOffering(val offeringID: String, val tag: QOfferingTag, val products: List<QProduct>)

class QOfferings(val main: QOffering?, val availableOfferings: List<QOffering>) {
    fun offeringForID(id: String): QOffering? = availableOfferings.firstOrNull { it.offeringID == id }
}
