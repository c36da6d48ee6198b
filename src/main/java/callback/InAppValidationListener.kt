/*
 * Each entry of a non-null result map yields one error-level log line with its product id and
 * success flag. onFailure logs only its message string and drops the throwable.
 */
package callback

import android.content.Context
import android.util.Log
import com.appsflyer.api.PurchaseClient
import com.appsflyer.api.ValidationResult

/**
 * Logs AppsFlyer's validation of one-time purchases; entitlements come from Qonversion.
 */
class InAppValidationListener(context: Context) :
    PurchaseClient.InAppPurchaseValidationResultListener {
    override fun onResponse(result: Map<String, ValidationResult>?) {
        result?.values?.forEach { Log.e("AppsFlyer", "in-app ${it.productId} valid=${it.success}") }
    }

    override fun onFailure(result: String, error: Throwable?) {
        Log.e("AppsFlyer", "in-app validation failed: $result")
    }
}
