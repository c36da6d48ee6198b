/*
 * Opens a web link in a Custom Tab that has a white toolbar, shows the page title, hides the URL
 * bar on scroll and turns on the share action. The intent is built fresh on each call and passed
 * to CustomTabsLauncher with the parsed link. If no activity can open it, a short toast with a
 * localized failure message is shown instead.
 */
package com.teldebex.noteai.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import com.droibit.android.customtabs.launcher.CustomTabsLauncher
import com.teldebex.noteai.R

object ChromeUtil {

    // =====================================================
    // Open CustomTabsIntent by url
    // =====================================================
    fun show(context: Context, link: String) {
        try {
            val colorParams = CustomTabColorSchemeParams.Builder()
                .setToolbarColor(context.getColor(R.color.white))
                .build()
            val customTabsIntent = CustomTabsIntent.Builder()
                .setUrlBarHidingEnabled(true)
                .setShowTitle(true)
                .setShareState(CustomTabsIntent.SHARE_STATE_ON)
                .setDefaultColorSchemeParams(
                    colorParams
                )
                .build()
            val uri: Uri = Uri.parse(link)
            CustomTabsLauncher.launch(context, customTabsIntent, uri)
        } catch (e: ActivityNotFoundException) {
            // Only ActivityNotFoundException is caught, so any other error from parsing or
            // launching still reaches the caller.
            Toast.makeText(
                context, context.getString(R.string.ext_kt_failed_to_launch_chrome), Toast.LENGTH_SHORT
            ).show()
        }
    }

}
