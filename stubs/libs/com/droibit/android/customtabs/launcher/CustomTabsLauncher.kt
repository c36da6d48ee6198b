// Stand-in for customtabslauncher (com.droibit:customtabslauncher), which the registry here does not serve.
// Opens the Uri in a browser that supports Custom Tabs (androidx.browser); with none installed, as a plain ACTION_VIEW.
package com.droibit.android.customtabs.launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent

object CustomTabsLauncher {
    /** Throws ActivityNotFoundException when no app can show the Uri. */
    @JvmStatic
    fun launch(context: Context, customTabsIntent: CustomTabsIntent, uri: Uri) {
        val provider = CustomTabsClient.getPackageName(context, null)
        val intent = if (provider != null) customTabsIntent.intent.setPackage(provider) else Intent(Intent.ACTION_VIEW)
        intent.data = uri
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent, if (provider != null) customTabsIntent.startAnimationBundle else null)
    }
}
