// Stand-in for the Qonversion SDK (io.qonversion.android.sdk), which the registry here does not serve.
// The configuration handed to Qonversion.initialize; with no Qonversion server here none of it is kept.
package com.qonversion.android.sdk

import android.content.Context
import com.qonversion.android.sdk.dto.QLaunchMode
import com.qonversion.android.sdk.dto.entitlements.QEntitlementsCacheLifetime

class QonversionConfig internal constructor() {
    class Builder(context: Context, projectKey: String, launchMode: QLaunchMode) {
        fun setEntitlementsCacheLifetime(lifetime: QEntitlementsCacheLifetime): Builder = this

        fun build() = QonversionConfig()
    }
}
