package datasource

import com.appsflyer.api.PurchaseClient
import com.appsflyer.api.PurchaseEvent

/**
 * The data source of AppsFlyer's subscription purchase events; the app adds no parameters.
 */
class SubscriptionPurchaseDataSource : PurchaseClient.SubscriptionPurchaseEventDataSource {
    override fun onNewPurchases(purchaseEvents: List<PurchaseEvent>): Map<String, Any> = emptyMap()
}
