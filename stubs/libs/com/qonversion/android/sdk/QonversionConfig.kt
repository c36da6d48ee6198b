// Stand-in for the Qonversion SDK (io.qonversion.android.sdk), which the registry here does not serve.
// The configuration handed to Qonversion.initialize.
package com.qonversion.android.sdk

import android.content.Context
import com.qonversion.android.sdk.dto.QLaunchMode
import com.qonversion.android.sdk.dto.entitlements.QEntitlementsCacheLifetime

class QonversionConfig internal constructor(
    val context: Context,
    val projectKey: String,
    val launchMode: QLaunchMode,
    val entitlementsCacheLifetime: QEntitlementsCacheLifetime,
) {
    class Builder(private val context: Context, private val projectKey: String, private val launchMode: QLaunchMode) {
        private var cacheLifetime = QEntitlementsCacheLifetime.Month

        fun setEntitlementsCacheLifetime(lifetime: QEntitlementsCacheLifetime): Builder = apply { cacheLifetime = lifetime }

        fun build(): QonversionConfig {
            require(projectKey.isNotBlank()) { "Qonversion project key is empty" }
            return QonversionConfig(context.applicationContext ?: context, projectKey, launchMode, cacheLifetime)
        }
    }
}
