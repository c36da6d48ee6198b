package datasource

import com.appsflyer.api.PurchaseClient
import com.appsflyer.api.PurchaseEvent

/**
 * The data source of AppsFlyer's in-app purchase events; the app adds no parameters.
 */
class InAppPurchaseDataSource : PurchaseClient.InAppPurchaseEventDataSource {
    override fun onNewPurchases(purchaseEvents: List<PurchaseEvent>): Map<String, Any> = emptyMap()
}
