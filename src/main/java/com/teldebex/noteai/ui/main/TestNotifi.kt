/*
 * Shows the device's OneSignal user id and push subscription id in two text views, asking for the
 * notification permission first on Android 13 and later. onCreate inflates the layout and looks up
 * each text view by id. Once both are found, it builds the binding, shows the layout and fills in
 * the ids, but only if the permission is already granted or not needed. The callback passed to
 * registerForActivityResult takes no action with the result.
 */
package com.teldebex.noteai.ui.main

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.onesignal.OneSignal
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.databinding.ActivityTestNotifiBinding
import com.teldebex.noteai.R

class TestNotifi : BaseActivity() {
    lateinit var binding: ActivityTestNotifiBinding
    /**
     * Registered while the activity is being constructed, because registerForActivityResult has to
     * be called before the activity is started.
     */
    val notificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->

        }

    companion object {
        const val defaultValue: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflate the layout and bind its views by hand
        val view: View = layoutInflater.inflate(R.layout.activity_test_notifi, null, false)
        val layout = view as LinearLayout
        // Tracks which lookup is under way, so the exception at the end names the first id not
        // found. For example, if oneSignalID is found but pushSubscriptionID is not, the message
        // names pushSubscriptionID.
        var missingId = R.id.oneSignalID
        val oneSignalView = ViewBindings.findChildViewById<TextView>(view, R.id.oneSignalID)
        if (oneSignalView != null) {
            missingId = R.id.pushSubscriptionID
            val pushSubscriptionView = ViewBindings.findChildViewById<TextView>(view, R.id.pushSubscriptionID)
            if (pushSubscriptionView != null) {
                // The binding is created only once both views are known to exist, so binding is
                // set before any of the text writes below.
                binding = ActivityTestNotifiBinding(layout, oneSignalView, pushSubscriptionView)
                setContentView(layout)
                val userId : String? = OneSignal.User.pushSubscription.id
                val onesignalId : String? = OneSignal.User.onesignalId

                // Check if the app is running on an Android version of Android 13 and higher
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Check if the notification permission has been granted or not

                    if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                        // if the permission is not granted, send a permission request
                        notificationPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
                    } else {
                        // when the permission has been granted, show the OneSignal ids
                        binding.oneSignalId.text = "onesignal_id: \n${OneSignal.User.onesignalId}"
                        // On Android 13 and later each label and its id are split by a newline,
                        // while below Android 13 they share one line.
                        binding.pushSubscriptionId.text = "os_subscription_id: \n${OneSignal.User.pushSubscription.id}"

                    }
                } else {
                    // below Android 13 no runtime permission is needed
                    binding.oneSignalId.text = "onesignal_id: ${OneSignal.User.onesignalId}"
                    binding.pushSubscriptionId.text = "os_subscription_id: ${OneSignal.User.pushSubscription.id}"


                }
                // Returning here skips the exception, which is reached only when one of the two
                // lookups returned null.
                return
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
