// Stand-in for AppsFlyer's ad-revenue module (com.appsflyer:adrevenue), which the registry here does not serve.
// The app logs no ad revenue through it, so initializing it keeps nothing.
package com.appsflyer.adrevenue

import android.app.Application

class AppsFlyerAdRevenue private constructor() {

    class Builder(application: Application) {
        fun build() = AppsFlyerAdRevenue()
    }

    companion object {
        @JvmStatic
        fun initialize(adRevenue: AppsFlyerAdRevenue) {}
    }
}
