package com.teldebex.noteai.manager

import android.Manifest
import android.os.Build
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import com.teldebex.noteai.base.BaseActivity

/**
 * Both launchers are registered in property initializers during construction, so this object must
 * be created before the activity reaches STARTED, as the Activity Result API requires.
 */
class NoteRequestPermission(val activity: BaseActivity) {
    // Callback receiving whether the requested permissions were granted
    private var allGrantedCallback: ((Boolean) -> Unit)? = null

    /**
     * Register permissions launcher
     * The callback receives true only when every requested permission is granted
     */
    private val permissionsLauncher =
        activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            Log.e("permissionsLauncher", "result = $result")

            // Invoke the callback with whether no permission was denied
            allGrantedCallback?.invoke(result.filter { !it.value }.isEmpty())
        }

    /**
     * Register permission launcher
     * The callback receives whether the permission is granted
     */
    private val singlePermissionLauncher =
        activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
            Log.e("singlePermissionLauncher", "result = $result")

            // Invoke the callback with the grant result
            allGrantedCallback?.invoke(result)
        }

    // Permissions
    val storagePermissions33 = arrayOf(
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VIDEO
    )
    private val storagePermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    private fun permissions(): Array<String> {
        // SDK 33 (TIRAMISU) and above use the media-specific read permissions in place of the
        // external storage pair.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) storagePermissions33
        else storagePermissions
    }

    /**
     * Request the given permission on SDK 33 and above, otherwise the storage permissions
     * The callback receives whether the permissions were granted
     */
    fun requestPermission(permission: String, allGranted: (Boolean) -> Unit) {
        // Only one callback is held; a later request replaces it, and either launcher reports to
        // whichever was set last.
        this.allGrantedCallback = allGranted
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Only the passed permission is requested here; below SDK 33 the argument is not used
            // and the storage pair is requested instead.
            singlePermissionLauncher.launch(permission)
        } else permissionsLauncher.launch(permissions())
    }

    /**
     * Requests the given permission on every SDK version.
     */
    fun requestSinglePermission(permission: String, allGranted: (Boolean) -> Unit) {
        this.allGrantedCallback = allGranted

        singlePermissionLauncher.launch(permission)
    }
}
