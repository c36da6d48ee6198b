// Stand-in for AppsFlyer's ad-revenue module (com.appsflyer:adrevenue), which the registry here does not serve.
// It keeps the configuration the app initializes it with; the app logs no ad revenue through it.
package com.appsflyer.adrevenue

import android.app.Application

class AppsFlyerAdRevenue private constructor(val application: Application) {

    class Builder(private val application: Application) {
        fun build() = AppsFlyerAdRevenue(application)
    }

    companion object {
        @Volatile
        var instance: AppsFlyerAdRevenue? = null
            private set

        @JvmStatic
        fun initialize(adRevenue: AppsFlyerAdRevenue) {
            instance = adRevenue
        }

        @JvmStatic
        val isInitialized: Boolean get() = instance != null
    }
}
