/*
 * Syncs the user's entitlements at launch, then reads one named offering to decide whether a gift
 * offer may be shown. checkEntitlement stores the premium flag, runs checkGift and then reports
 * true. A failed sync reports false and skips checkGift. checkGift calls its callback on both
 * success and error, so a successful sync reaches the caller whatever the offering lookup returns.
 */
package com.teldebex.noteai.ui.splash

import androidx.lifecycle.MutableLiveData
import com.example.cca.manager.qonversion_iap.NWQonversion
import com.teldebex.noteai.base.BaseViewModel
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteManager
import com.qonversion.android.sdk.dto.products.QProductOfferDetails

class SplashViewModel : BaseViewModel() {
    private var tag = this::class.java.simpleName
    private val _routeEvent = MutableLiveData<Boolean?>()
    fun checkEntitlement(callBack: (Boolean) -> Unit) {
        NWQonversion.shared.syncUserEntitlementsOnLaunch(426, {
            AppPreference.is_premium = it
            checkGift {
                callBack.invoke(true)
            }
        }, {
            callBack.invoke(false)
        })
    }

    fun checkGift(callBack: () -> Unit) {
        NWQonversion.shared.getInfoOfSpecificOffering(
            "discount_50_percent_anunal",
            { data ->
                data?.let { sproduct ->
                    for (sproductitem in sproduct.products) {
                        if (sproductitem != null) {
                            sproductitem.storeDetails?.subscriptionOfferDetails?.let { lstdatasource ->
                                var datafist: QProductOfferDetails? = null
                                var datasecond: QProductOfferDetails? = null
                                // toString turns a null offerId into "null", so this matches an
                                // offer that has no offerId; finding one turns the gift off.
                                datafist = lstdatasource.firstOrNull {it.offerId.toString() =="null" }
                                if(datafist != null){ NoteManager.allowShowGift = false}
                                // This runs after the null-id check, so when both offers are
                                // present allowShowGift ends true. With several products, the last
                                // product that matches decides. When nothing matches, the flag
                                // keeps its earlier value.
                                datasecond = lstdatasource.firstOrNull { it.offerId == "annualdiscount" }
                                if(datasecond != null){ NoteManager.allowShowGift = true }
                            }
                        }
                    }
                }
                // This also runs when data is null or has no products, so the caller continues
                // even when no offering was found.
                callBack.invoke()
            }
        ) {
            callBack.invoke()
        }
    }
}
