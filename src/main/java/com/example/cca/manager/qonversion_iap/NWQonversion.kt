/*
 * Wraps the Qonversion SDK as one app-wide subscription helper. createQonversion must run first:
 * it opens a private SharedPreferences file, creates the shared NWQonversion object and
 * initializes the SDK instance. getBaseOfferOrExperiments then sets the entitlement id and base
 * offering id on that object, and later offering, restore, purchase and entitlement-check calls
 * read them. Each SDK callback is turned into plain Kotlin lambdas, mostly by picking the entry
 * under entitlementId out of the entitlement map and by turning errors into a string or into
 * nothing. syncUserEntitlementsOnLaunch picks restore or a plain entitlement check by comparing
 * version codes, and updatePurchase picks an upgrade or a plain purchase from the current
 * entitlement.
 */
package com.example.cca.manager.qonversion_iap

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.example.cca.manager.qonversion_iap.model.PurchaseDetails
import com.google.gson.Gson
import com.teldebex.noteai.manager.AppPreference
import com.qonversion.android.sdk.Qonversion
import com.qonversion.android.sdk.QonversionConfig
import com.qonversion.android.sdk.dto.QLaunchMode
import com.qonversion.android.sdk.dto.QPurchaseOptions
import com.qonversion.android.sdk.dto.QPurchaseUpdatePolicy
import com.qonversion.android.sdk.dto.QRemoteConfig
import com.qonversion.android.sdk.dto.QUser
import com.qonversion.android.sdk.dto.QonversionError
import com.qonversion.android.sdk.dto.entitlements.QEntitlement
import com.qonversion.android.sdk.dto.entitlements.QEntitlementRenewState
import com.qonversion.android.sdk.dto.entitlements.QEntitlementsCacheLifetime
import com.qonversion.android.sdk.dto.offerings.QOffering
import com.qonversion.android.sdk.dto.offerings.QOfferings
import com.qonversion.android.sdk.dto.products.QProduct
import com.qonversion.android.sdk.dto.properties.QUserProperties
import com.qonversion.android.sdk.dto.properties.QUserPropertyKey
import com.qonversion.android.sdk.listeners.QonversionEntitlementsCallback
import com.qonversion.android.sdk.listeners.QonversionOfferingsCallback
import com.qonversion.android.sdk.listeners.QonversionProductsCallback
import com.qonversion.android.sdk.listeners.QonversionRemoteConfigCallback
import com.qonversion.android.sdk.listeners.QonversionUserCallback
import com.qonversion.android.sdk.listeners.QonversionUserPropertiesCallback

/**
 * Instances are created by createQonversion and kept in the companion's shared field; the two
 * mutable ids below stay empty strings until getBaseOfferOrExperiments assigns them.
 */
class NWQonversion {

    internal val tag: String = "NWQonversion"
    /**
     * Read through the default parameter of callbackQonversionOfferings, so getInfoOfPurchases
     * uses whatever value is held at the moment it is called; while a remote config request is
     * still pending, that is the previous value, which starts as an empty string.
     */
    private var qonversionBaseOfferId: String = ""
    /**
     * Key used to pick one entitlement out of the SDK's entitlement map in the restore, purchase,
     * upgrade and launch-check paths; checkQon uses its own literal key instead.
     */
    internal var entitlementId : String = ""

    companion object {

        /**
         * Reading this before createQonversion throws UninitializedPropertyAccessException,
         * because lateinit has no default.
         */
        lateinit var shared: NWQonversion
        /**
         * Backs savedVersionCode, so that property also throws if it is read or written before
         * createQonversion has run.
         */
        private lateinit var preferences: SharedPreferences
        // createQonversion(context, qonKey) must be called before the following Qonversion object is used,
        // otherwise accessing it throws
        val qonversion: Qonversion
            get() = _instance ?: throw IllegalStateException("Qonversion not initialized")

        /**
         * Stays null until createQonversion stores the initialized SDK; the qonversion getter
         * above turns that null into IllegalStateException.
         */
        private var _instance: Qonversion? = null

        /**
         * Each call opens the preferences, replaces shared with a fresh object whose entitlementId
         * and offer id are empty again, and initializes the SDK in subscription-management mode
         * with entitlements cached for a week.
         */
        fun createQonversion(context: Context, qonKey: String) {
            preferences = context.getSharedPreferences(
                    "NWQonversionPreferences",
                    Context.MODE_PRIVATE)
            shared = NWQonversion()
            val config = QonversionConfig.Builder(
                    context,
                    qonKey,
                    QLaunchMode.SubscriptionManagement
            ).setEntitlementsCacheLifetime(QEntitlementsCacheLifetime.Week)
                    .build()
            _instance = Qonversion.initialize(config)
        }

    }

    // helper edit for SharedPreferences
    private inline fun SharedPreferences.edit(operation: (SharedPreferences.Editor) -> Unit) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read made right after the set already sees the new value.
        val editor = this.edit()
        operation(editor)
        editor.apply()
    }

    /**
     * Key name paired with the default that getInt returns when nothing has been saved yet.
     */
    private val SAVE_VERSION_CODE = Pair("SAVE_VERSION_CODE", -1)

    /**
     * No value is cached here: every read and every write goes straight to the preferences file.
     */
    private var savedVersionCode: Int
        get() = preferences.getInt(SAVE_VERSION_CODE.first, SAVE_VERSION_CODE.second)
        set(value) {
            preferences.edit {
                it.putInt(SAVE_VERSION_CODE.first, value)
            }
        }

    fun setUserPropertyOnQonversion(key: QUserPropertyKey, value: String) {
        qonversion.setUserProperty(key, value)
    }

    /**
     * The properties are only logged; neither callback receives them, and the error callback gets
     * no detail.
     */
    fun getUserProperty(onSuccess: () -> Unit, error: () -> Unit) {

        qonversion.userProperties(object : QonversionUserPropertiesCallback {
            override fun onError(qonversionError: QonversionError) {
                error.invoke()
            }

            override fun onSuccess(userProperties: QUserProperties) {
                userProperties.properties.forEach {
                    Log.e("User property", "key: ${it.key}, value: ${it.value}")
                }
                onSuccess.invoke()
            }
        })
    }

    /**
     * Both branches invoke success, so the caller continues once the request finishes, whatever
     * its outcome, and cannot tell the two apart.
     */
    fun userIdentify(userId: String, success: () -> Unit) {
        qonversion.identify(userId, object : QonversionUserCallback {
            override fun onError(error: QonversionError) {
                success.invoke()
            }

            override fun onSuccess(user: QUser) {
                success.invoke()
            }
        })
    }

    fun setCustomUserPropertyOnQonversion(item: Pair<String, String>) {
        qonversion.setCustomUserProperty(item.first, item.second)
    }

    fun logout() {
        qonversion.logout()
    }

    /**
     * Returns null when the store id, the currency or the price is missing. A product counts as a
     * subscription when it has a subscription period; its offer id and price then come from the
     * default subscription offer, and otherwise from the in-app offer details with an empty offer
     * id. For example, a subscription with base plan "monthly", 4_990_000 micros and currency USD
     * gives (storeID, offerId, "monthly", "USD", 4.99).
     */
    fun extractPurchaseDetails(product: QProduct): PurchaseDetails? {
        val productId = product.storeID ?: return null
        val billingPeriod = product.basePlanID ?: ""
        val isSubscription = product.subscriptionPeriod != null
        val offerId = if (isSubscription) {
            product
                    .storeDetails
                    ?.defaultSubscriptionOfferDetails
                    ?.offerId ?: ""
        } else {
            ""
        }

        // Subscriptions are priced from the base plan of the default offer, so any introductory
        // phase of that offer does not affect this value.
        val microPriceValue: Long? = when (isSubscription) {
            true -> product
                    .storeDetails
                    ?.defaultSubscriptionOfferDetails
                    ?.basePlan
                    ?.price
                    ?.priceAmountMicros
            false -> product
                    .storeDetails
                    ?.inAppOfferDetails
                    ?.price
                    ?.priceAmountMicros
        }
        val priceValue: Double? = if (microPriceValue != null) {
            // 4_990_000 micros gives 4.99.
            microPriceValue / 1_000_000.0
        } else {
            null
        }

        val currencyCode: String? = when (isSubscription) {
            true -> product
                    .storeDetails
                    ?.defaultSubscriptionOfferDetails
                    ?.basePlan
                    ?.price
                    ?.currency
                    ?.currencyCode
            false -> product
                    .storeDetails
                    ?.inAppOfferDetails
                    ?.price
                    ?.currency
                    ?.currencyCode
        }

        // Each `?: return null` inside the argument list leaves the function before the
        // constructor runs, so a PurchaseDetails is never built with a null currency or price.
        return PurchaseDetails(productId, offerId, billingPeriod, currencyCode ?: return null, priceValue ?: return null)
    }

    /**
     * Leaving out the id lets the default parameter pick qonversionBaseOfferId; an id that matches
     * no offering reaches onSuccess as null, not as an error.
     */
    fun getInfoOfPurchases(onSuccess: (QOffering?) -> Unit, onError: (String) -> Unit) {
        qonversion.offerings(callbackQonversionOfferings(onSuccess = onSuccess, onError = onError))
    }

    fun getInfoOfSpecificOffering(offeringForID: String, onSuccess: (QOffering?) -> Unit, onError: (String) -> Unit) {
        qonversion.offerings(callbackQonversionOfferings(offeringForID, onSuccess, onError))
    }

    /*
    * Sets the entitlement id and picks the base offer id: when a context key is given, the offer_id
    * comes from the remote config of that context key (falling back to mainOffer on error),
    * otherwise mainOffer is used.
    */
    fun getBaseOfferOrExperiments(premiumValue: String, mainOffer: String, qonversionTestContextKeyOnFirebase: String) {
        // Set synchronously, before any remote request, so entitlement lookups made right after
        // this call already use the new key.
        entitlementId = premiumValue
        // An empty context key skips the remote config request, and mainOffer takes effect at
        // once; otherwise mainOffer is set only when the request fails or the payload has no
        // offer_id.
        if (qonversionTestContextKeyOnFirebase.isNotEmpty()) {
            getRemoteConfigFromQonversion(qonversionTestContextKeyOnFirebase, {
                Log.e(tag, "getBaseOfferOrExperiments $qonversionTestContextKeyOnFirebase")
                // A payload without "offer_id" falls back to mainOffer.
                qonversionBaseOfferId = it.payload["offer_id"]?.toString() ?: mainOffer
                Log.e(tag, "getBaseOfferOrExperiments qonversionBaseOfferId $qonversionBaseOfferId")
            }, {
                qonversionBaseOfferId = mainOffer
            })
        } else {
            qonversionBaseOfferId = mainOffer
        }

    }

    /**
     * The entitlement key is captured when the callback is built here, unlike restore, which reads
     * entitlementId when the answer arrives.
     */
    fun checkEntitlementsOpenApp(onSuccess: (QEntitlement?) -> Unit, onError: (String) -> Unit) {
        Log.e(tag,"checkEntitlementsOpenApp entitlementId $entitlementId")
        Log.e(tag,"checkEntitlementsOpenApp qonversionBaseOfferId $qonversionBaseOfferId")
        qonversion.checkEntitlements(callbackQonversionEntitlements(entitlementId, onSuccess,onError))
    }

    fun getRemoteConfigFromQonversion(contextKey:String, onSuccess: (QRemoteConfig) -> Unit, onError: (String) -> Unit) {
        qonversion.remoteConfig(contextKey, callbackQonversionRemoteConfig(onSuccess,onError))
    }

    fun restoreByQonversion(onSuccess: (QEntitlement?) -> Unit, onError: (String) -> Unit) {
        qonversion.restore(callbackQonversionRestore(onSuccess,onError))
    }

    /**
     * When qOProductSelected is null, nothing is requested and neither callback runs, so the
     * caller gets no answer.
     */
    fun buyByQonversion(qOProductSelected: QProduct?,hasOffer: Boolean = false, activity: Activity, onSuccess: (QEntitlement?) -> Unit, onError: (String) -> Unit) {
        if (qOProductSelected != null) {
            val builder = QPurchaseOptions.Builder()
            // Without an offer, builder.removeOffer() is applied, so the options carry no offer;
            // updatePurchase always passes true and keeps the default behaviour.
            if (!hasOffer) {
                builder.removeOffer()
            }
            val options = builder.build()
            qonversion.purchase(activity, qOProductSelected, options, object : QonversionEntitlementsCallback {
                override fun onError(error: QonversionError) {
                    onError.invoke(error.toString())
                }
                override fun onSuccess(entitlements: Map<String, QEntitlement>) {
                    Log.e(tag,"onSuccess called entitlements keys  == "+Gson().toJson(entitlements.keys))
                    Log.e(tag,"onSuccess called entitlements values  == "+Gson().toJson(entitlements.values))
                    // Only the entry under entitlementId is passed on; a purchase granting only
                    // other keys reaches onSuccess as null.
                    val userEntitlement = entitlements.get(key = entitlementId)
                    onSuccess.invoke(userEntitlement)
                }
            })
        }
    }

    private fun callbackQonversionRemoteConfig(onSuccess: (QRemoteConfig) -> Unit, onError: (String) -> Unit): QonversionRemoteConfigCallback {
        val callback = object : QonversionRemoteConfigCallback {
            override fun onError(error: QonversionError) {
                onError.invoke(error.toString())
            }

            override fun onSuccess(remoteConfig: QRemoteConfig) {
                onSuccess.invoke(remoteConfig)
            }

        }
        return callback
    }

    /**
     * premiumValue is fixed when this callback is built, so a later change to entitlementId does
     * not affect a request already in flight.
     */
    private fun callbackQonversionEntitlements(premiumValue: String, onSuccess: (QEntitlement?) -> Unit, onError: (String) -> Unit): QonversionEntitlementsCallback {
        val callback = object : QonversionEntitlementsCallback {
            override fun onError(error: QonversionError) {
                onError.invoke(error.toString())
            }

            override fun onSuccess(entitlements: Map<String, QEntitlement>) {
                val userEntitlement = entitlements.get(key = premiumValue)
                onSuccess.invoke(userEntitlement)
            }
        }
        return callback
    }

    /**
     * The default is evaluated on each call, not once, so it follows later changes to
     * qonversionBaseOfferId.
     */
    private fun callbackQonversionOfferings(offeringForID: String = qonversionBaseOfferId, onSuccess: (QOffering?) -> Unit, onError: (String) -> Unit): QonversionOfferingsCallback {
        val callback = object : QonversionOfferingsCallback {
            override fun onSuccess(offerings: QOfferings) {
                val qOffering: QOffering? = offerings.offeringForID(offeringForID)
                onSuccess.invoke(qOffering)
            }

            override fun onError(error: QonversionError) {
                onError.invoke(error.toString())
            }
        }
        return callback
    }

    /**
     * entitlementId is read inside onSuccess, so the key in force when the restore answer arrives
     * is the one used.
     */
    private fun callbackQonversionRestore(onSuccess: (QEntitlement?) -> Unit, onError: (String) -> Unit): QonversionEntitlementsCallback {
        val callback = object : QonversionEntitlementsCallback {
            override fun onSuccess(entitlements: Map<String, QEntitlement>) {
                val userEntitlement = entitlements.get(key = entitlementId)
                onSuccess.invoke(userEntitlement)
            }

            override fun onError(error: QonversionError) {
                onError.invoke(error.toString())
            }
        }
        return callback
    }

    /**
     * Restores when no version is saved or the current version code is higher; for example, saved
     * 12 and current 13 restores, while saved 13 and current 13 (or a lower current code) only
     * checks entitlements. Either way, onSuccess receives whether the entitlement under
     * entitlementId is present and active.
     */
    fun syncUserEntitlementsOnLaunch(currentVersionCode:Int, onSuccess: (Boolean) -> Unit, onError: (Boolean) -> Unit) {
        Log.e(tag,"configQonversion savedVersionCode ${savedVersionCode} --- $currentVersionCode")
        //only forced restore when user update Android new Version
        //-1 is first time user used app
        if (savedVersionCode == -1 || currentVersionCode > savedVersionCode) {
            restoreByQonversion({
                onSuccess.invoke(it!=null && it.isActive)
            }, {
                // Both error paths report false, so the caller gets no error detail, only a flag.
                onError.invoke(false)
            })
        } else {
            checkEntitlementsOpenApp({ entitlement ->
                if (entitlement != null) {
                    Log.e("TAG","premiumEntitlement=${entitlement.isActive}--${entitlement.productId}--${entitlement}")
                    onSuccess.invoke(entitlement.isActive)
                } else {
                    Log.e("TAG","premiumEntitlement=null")
                    onSuccess.invoke(false)
                }
            }, {
                onError.invoke(false)
            })
        }
        // This runs right after the request starts, not in its callbacks, so a failed restore is
        // not retried on the next launch at the same version code.
        savedVersionCode = currentVersionCode
    }

    /**
     * The numeric id is sent as its decimal string under the CustomUserId key.
     */
    fun setUserPropertyOnQonversionLogin(email: String, user_id: Int) {
        qonversion.setUserProperty(QUserPropertyKey.Email, email)
        qonversion.setUserProperty(QUserPropertyKey.CustomUserId, user_id.toString())
    }

    /** The id arrives later, through result, once the asynchronous user-info request answers. */
    fun getUserQon(result: (String) -> Unit) {
        qonversion.userInfo(object : QonversionUserCallback {
            override fun onError(error: QonversionError) {
                // Failure is reported as an empty string rather than through a separate error
                // path.
                result("")
            }

            override fun onSuccess(user: QUser) {
                result(user.qonversionId)
            }
        })
    }

    fun checkQon() {
        // Every entitlement is logged; only the entry under the literal key premium is then
        // examined, and only when it is active.
        qonversion.checkEntitlements(object : QonversionEntitlementsCallback {
            override fun onSuccess(entitlements: Map<String, QEntitlement>) {
                for ((k, v) in entitlements) {
                    Log.e("TAG","entitlements=$k--${v.productId}")
                }
                val premiumEntitlement = entitlements.get(key = "premium")
                if (premiumEntitlement != null && premiumEntitlement.isActive) {
                    // work with active entitlement
                    when (premiumEntitlement.renewState) {
                        QEntitlementRenewState.NonRenewable -> {}
                        QEntitlementRenewState.WillRenew -> {}
                        QEntitlementRenewState.BillingIssue -> {}
                        QEntitlementRenewState.Canceled -> {}
                    }
                }
            }

            override fun onError(error: QonversionError) {

            }
        })
    }

    /**
     * Three outcomes: if the current entitlement is active on productId, the old product is
     * fetched and replaced with a ChargeFullPrice upgrade, or bought plainly if it is not found;
     * if the entitlement is inactive or on another product (TH2), or absent (TH3), a plain
     * purchase with the default offer is made. A null qOProductSelected ends every path in
     * onError.
     */
    fun updatePurchase(productId: String, qOProductSelected: QProduct?, hasOffer: Boolean, activity: Activity, onSuccess: () -> Unit, onError: () -> Unit) {
        Log.e("TAG", "updatePurchase qOProductSelected ${Gson().toJson(qOProductSelected)}")
        // If the entitlement check fails, onError is invoked.
        checkEntitlementsOpenApp({ entitlement ->
            if (entitlement != null) {
                Log.e("TAG", "premiumEntitlement=${entitlement.isActive}--${entitlement.productId}--${entitlement}--oldProductId=$productId")
                if (entitlement.productId == productId && entitlement.isActive) {
                    Log.e("TAG", "TH1")
                    filterQProduct(productId, { product ->
                        if (product != null) {
                            Log.e(tag, "updatePurchase oldProduct ${Gson().toJson(product)}")
                            if (qOProductSelected == null) {
                                Log.e(tag,"updatePurchase qOProductSelected is null")
                                onError.invoke()
                                return@filterQProduct
                            }
                            // setOldProduct ties this purchase to the existing subscription so the
                            // store treats it as a replacement, charged at full price under the
                            // chosen update policy.
                            val options = QPurchaseOptions.Builder()
                                    .setOldProduct(product)
                                    .setUpdatePolicy(QPurchaseUpdatePolicy.ChargeFullPrice)
                                    .build()
                            qonversion.purchase(activity, qOProductSelected, options,  object : QonversionEntitlementsCallback {
                                override fun onSuccess(entitlements: Map<String, QEntitlement>) {
                                    val userEntitlement = entitlements.get(key = entitlementId)
                                    Log.e(tag,"onSuccess buyByQonversion called entitlements userEntitlement  == "+userEntitlement)
                                    // is_premium is set only for an active entitlement, but
                                    // onSuccess runs after any successful purchase response,
                                    // active or not.
                                    if (userEntitlement != null && userEntitlement.isActive) {
                                        AppPreference.is_premium = true
                                    }
                                    onSuccess.invoke()
                                }

                                override fun onError(error: QonversionError) {
                                    onError.invoke()
                                }
                            })
                        }else{
                            Log.e(tag,"updatePurchase oldProduct not found")
                            if (qOProductSelected == null) { onError.invoke(); return@filterQProduct }
                            // Passing true keeps the default offer; the entitlement result from
                            // buyByQonversion is dropped and only success or failure goes on to
                            // the caller.
                            buyByQonversion(qOProductSelected, true, activity,
                                    {
                                        onSuccess.invoke()
                                    }, {
                                onError.invoke()
                            }
                            )
                        }
                    },{
                        Log.e(tag,"updatePurchase filterQProduct failed")
                        onError.invoke()
                    })
                } else {
                    Log.e("TAG", "TH2")
                    if (qOProductSelected == null) { onError.invoke(); return@checkEntitlementsOpenApp }
                    buyByQonversion(qOProductSelected, true, activity, {
                        onSuccess.invoke()
                    }, {
                        onError.invoke()
                    })
                }
            } else {
                Log.e("TAG", "TH3")
                if (qOProductSelected == null) { onError.invoke(); return@checkEntitlementsOpenApp }
                buyByQonversion(qOProductSelected, true, activity, {
                    onSuccess.invoke()
                }, {
                    onError.invoke()
                })
            }
        }, {
            onError.invoke()
        })
    }

    /**
     * An empty id returns null at once with no request; otherwise the product map is fetched
     * through Qonversion.sharedInstance and indexed by id, so an unknown id also yields null. The
     * default onError does nothing.
     */
    private fun filterQProduct(qProductID: String, onSuccess: (QProduct?)->Unit, onError: () -> Unit ={}){
        if(qProductID.isEmpty()){
            onSuccess.invoke(null)
            return
        }
        Qonversion.sharedInstance.products(object : QonversionProductsCallback {
            override fun onSuccess(products: Map<String, QProduct>) {
                Log.e(tag," onSuccess called with products "+Gson().toJson(products))
                onSuccess.invoke(products.get(qProductID))
            }

            override fun onError(error: QonversionError) {
                Log.e(tag,"filterQProduct error: "+error.description)
                onError.invoke()
            }
        })
    }

}
