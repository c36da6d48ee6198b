// Stand-in for the Qonversion SDK (io.qonversion.android.sdk), which the registry here does not serve.
// The callbacks the app implements for each request.
package com.qonversion.android.sdk.listeners

import com.qonversion.android.sdk.dto.QRemoteConfig
import com.qonversion.android.sdk.dto.QUser
import com.qonversion.android.sdk.dto.QonversionError
import com.qonversion.android.sdk.dto.entitlements.QEntitlement
import com.qonversion.android.sdk.dto.offerings.QOfferings
import com.qonversion.android.sdk.dto.products.QProduct
import com.qonversion.android.sdk.dto.properties.QUserProperties

interface QonversionEntitlementsCallback {
    fun onSuccess(entitlements: Map<String, QEntitlement>)
    fun onError(error: QonversionError)
}

interface QonversionOfferingsCallback {
    fun onSuccess(offerings: QOfferings)
    fun onError(error: QonversionError)
}

interface QonversionProductsCallback {
    fun onSuccess(products: Map<String, QProduct>)
    fun onError(error: QonversionError)
}

interface QonversionRemoteConfigCallback {
    fun onSuccess(remoteConfig: QRemoteConfig)
    fun onError(error: QonversionError)
}

interface QonversionUserCallback {
    fun onSuccess(user: QUser)
    fun onError(error: QonversionError)
}

interface QonversionUserPropertiesCallback {
    fun onSuccess(userProperties: QUserProperties)
    fun onError(error: QonversionError)
}
