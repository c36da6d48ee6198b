// Stand-in for the Qonversion SDK (io.qonversion.android.sdk), which the registry here does not serve.
// Billing answers unpaid: no entitlement, purchases end in an error; only a test's own grantEntitlementForTest call grants one.
package com.qonversion.android.sdk

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.qonversion.android.sdk.dto.QPurchaseOptions
import com.qonversion.android.sdk.dto.QUser
import com.qonversion.android.sdk.dto.QonversionError
import com.qonversion.android.sdk.dto.QonversionErrorCode
import com.qonversion.android.sdk.dto.entitlements.QEntitlement
import com.qonversion.android.sdk.dto.entitlements.QEntitlementRenewState
import com.qonversion.android.sdk.dto.offerings.QOffering
import com.qonversion.android.sdk.dto.offerings.QOfferingTag
import com.qonversion.android.sdk.dto.offerings.QOfferings
import com.qonversion.android.sdk.dto.products.QProduct
import com.qonversion.android.sdk.dto.properties.QUserProperties
import com.qonversion.android.sdk.dto.properties.QUserProperty
import com.qonversion.android.sdk.dto.properties.QUserPropertyKey
import com.qonversion.android.sdk.listeners.QonversionEntitlementsCallback
import com.qonversion.android.sdk.listeners.QonversionOfferingsCallback
import com.qonversion.android.sdk.listeners.QonversionProductsCallback
import com.qonversion.android.sdk.listeners.QonversionRemoteConfigCallback
import com.qonversion.android.sdk.listeners.QonversionUserCallback
import com.qonversion.android.sdk.listeners.QonversionUserPropertiesCallback
import java.util.Date
import java.util.UUID

interface Qonversion {
    fun setUserProperty(key: QUserPropertyKey, value: String)
    fun setCustomUserProperty(key: String, value: String)
    fun userProperties(callback: QonversionUserPropertiesCallback)
    fun identify(userID: String, callback: QonversionUserCallback)
    fun logout()
    fun userInfo(callback: QonversionUserCallback)
    fun products(callback: QonversionProductsCallback)
    fun offerings(callback: QonversionOfferingsCallback)
    fun remoteConfig(contextKey: String, callback: QonversionRemoteConfigCallback)
    fun checkEntitlements(callback: QonversionEntitlementsCallback)
    fun restore(callback: QonversionEntitlementsCallback)
    fun purchase(context: Activity, product: QProduct, options: QPurchaseOptions, callback: QonversionEntitlementsCallback)

    companion object {
        private var backing: StandInQonversion? = null

        /** Starts a fresh SDK state: an anonymous user and no entitlements. */
        fun initialize(config: QonversionConfig): Qonversion = StandInQonversion().also { backing = it }

        val sharedInstance: Qonversion
            @JvmName("sharedInstanceValue") get() = getSharedInstance()

        fun getSharedInstance(): Qonversion = backing
            ?: throw UninitializedPropertyAccessException("Qonversion has not been initialized; call Qonversion.initialize first")

        /**
         * TEST HOOK, for tests only (no app code calls it): makes the store hold an active purchase granting
         * entitlement [id], which checkEntitlements and restore then report. Call it after the app has
         * initialized Qonversion; initialize starts from no entitlements again.
         */
        fun grantEntitlementForTest(id: String, productId: String = id) {
            val sdk = backing ?: throw UninitializedPropertyAccessException("Qonversion has not been initialized")
            sdk.granted[id] = QEntitlement(id, productId, true, QEntitlementRenewState.NonRenewable, Date(), null)
        }
    }
}

/**
 * What the project's Qonversion dashboard would hold: the products (each [QProduct.offeringID] names the
 * offering it belongs to) and the main offering. The real SDK downloads these; here whoever sets up a run
 * or a test fills them in (empty by default).
 */
object QonversionDashboard {
    val products = mutableListOf<QProduct>()
    var mainOfferingId: String? = null
}

internal class StandInQonversion : Qonversion {
    val granted = LinkedHashMap<String, QEntitlement>()
    private val qonversionIds = HashMap<String, String>()      // identity id -> Qonversion user id
    private val properties = HashMap<String, LinkedHashMap<String, String>>()
    private var user = QUser(newUserId(), null)
    private val main = Handler(Looper.getMainLooper())

    private fun newUserId() = "QON_" + UUID.randomUUID().toString().replace("-", "")

    // Results arrive on the main thread, as the real SDK's do.
    private fun deliver(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else main.post(block)
    }

    private fun userProps() = properties.getOrPut(user.qonversionId) { LinkedHashMap() }

    override fun setUserProperty(key: QUserPropertyKey, value: String) {
        userProps()[key.userPropertyCode] = value
    }

    override fun setCustomUserProperty(key: String, value: String) {
        userProps()[key] = value
    }

    override fun userProperties(callback: QonversionUserPropertiesCallback) {
        val list = userProps().map { QUserProperty(it.key, it.value) }
        deliver { callback.onSuccess(QUserProperties(list)) }
    }

    override fun identify(userID: String, callback: QonversionUserCallback) {
        user = QUser(qonversionIds.getOrPut(userID) { newUserId() }, userID)
        val current = user
        deliver { callback.onSuccess(current) }
    }

    override fun logout() {
        if (user.identityId != null) user = QUser(newUserId(), null)
    }

    override fun userInfo(callback: QonversionUserCallback) {
        val current = user
        // The user info is a request, so its answer comes after the call has returned.
        main.post { callback.onSuccess(current) }
    }

    override fun products(callback: QonversionProductsCallback) {
        val map = QonversionDashboard.products.associateBy { it.qonversionID }
        deliver { callback.onSuccess(map) }
    }

    override fun offerings(callback: QonversionOfferingsCallback) {
        val mainId = QonversionDashboard.mainOfferingId
        val offerings = QonversionDashboard.products.filter { it.offeringID != null }
            .groupBy { it.offeringID!! }
            .map { (id, products) -> QOffering(id, if (id == mainId) QOfferingTag.Main else QOfferingTag.None, products) }
        val result = QOfferings(offerings.firstOrNull { it.tag == QOfferingTag.Main }, offerings)
        deliver { callback.onSuccess(result) }
    }

    override fun remoteConfig(contextKey: String, callback: QonversionRemoteConfigCallback) {
        deliver { callback.onError(QonversionError(QonversionErrorCode.RemoteConfigurationNotAvailable, "context key $contextKey")) }
    }

    override fun checkEntitlements(callback: QonversionEntitlementsCallback) {
        val current = LinkedHashMap(granted)
        deliver { callback.onSuccess(current) }
    }

    override fun restore(callback: QonversionEntitlementsCallback) {
        // Restoring finds only what the store holds: nothing, unless a test granted it.
        checkEntitlements(callback)
    }

    override fun purchase(context: Activity, product: QProduct, options: QPurchaseOptions, callback: QonversionEntitlementsCallback) {
        // No Google Play billing here, so a purchase never goes through.
        val error = QonversionError(QonversionErrorCode.BillingUnavailable, "no store to buy ${product.storeID ?: product.qonversionID}")
        deliver { callback.onError(error) }
    }
}
