/*
 * Logs one line per subscription result, under the AppsFlyer tag at error level, with the product
 * id and success flag. A null map logs nothing, and a failure logs its message without the
 * throwable.
 */
package callback

import android.content.Context
import android.util.Log
import com.appsflyer.api.PurchaseClient
import com.appsflyer.api.ValidationResult

/**
 * Logs AppsFlyer's validation of subscription purchases; entitlements come from Qonversion.
 */
class SubscriptionValidationListener(context: Context) :
    PurchaseClient.SubscriptionPurchaseValidationResultListener {
    override fun onResponse(result: Map<String, ValidationResult>?) {
        result?.values?.forEach { Log.e("AppsFlyer", "subscription ${it.productId} valid=${it.success}") }
    }

    override fun onFailure(result: String, error: Throwable?) {
        Log.e("AppsFlyer", "subscription validation failed: $result")
    }
}
