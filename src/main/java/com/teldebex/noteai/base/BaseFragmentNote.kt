/*
 * An open fragment base for the note screens, holding shared helpers for picking and capturing
 * photos, receiving results from child screens, two one-second timers, text and image sharing, and
 * anchored popup menus. Launchers are created in property initializers, so they are registered
 * while the fragment is being constructed, which is before it is created, as
 * registerForActivityResult requires. Each result callback checks and unpacks its data, then hands
 * it to an empty open hook such as pickMultipleMedia, removePhoto, contentChatAI or transcriptText
 * that a subclass overrides. Each timer is started by a run method and stopped by its cancel
 * method, and both post their ticks to the UI thread. Each popup reports the tapped button to its
 * caller as an index or a plain call.
 */
package com.teldebex.noteai.base

import android.app.Activity
import android.app.ActivityOptions
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import com.github.dhaval2404.imagepicker.ImagePicker
import com.teldebex.noteai.R
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.YoutubeManager
import com.teldebex.noteai.ui.newNote.changeTone.ChangeToneActivity
import com.teldebex.noteai.ui.newNote.newnote.newNoteManager.MediaHelper
import com.teldebex.noteai.ui.newNote.processText.ProcessTextActivity
import com.teldebex.noteai.utils.lastComponent
import com.teldebex.noteai.utils.singleClick
import java.io.File
import java.util.Timer
import java.util.TimerTask

open class BaseFragmentNote : BaseFragment() {
    /**
     * Read by requestPermissionLauncher when a permission result arrives, so a subclass must
     * assign it before requesting permissions, or the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mediaHelper: MediaHelper
    /**
     * A null value means no timer is running. runTimer replaces this reference without cancelling
     * the previous Timer, so cancelTimer should come first when restarting.
     */
    private var timer: Timer? = null
    private var timerAutoSave: Timer? = null
    /**
     * Number of ticks since runTimer, changed only on the UI thread. The callback fires when it
     * equals 100; the first tick runs at once with value 0, so that is the 101st tick, about 100
     * seconds after start.
     */
    var countTimer = 0
    /**
     * Reset to 0 by runTimerAutoSave and cancelTimerAutoSave.
     */
    var countTimerAutoSave = 0
    /**
     * While true, ticks still count but the callback is skipped. If it is still true when the
     * count passes 100, the callback cannot fire for that run.
     */
    var resultError = false

    fun photoPicker() {
        Log.e("TAG", "pickMultipleMedia")
        try {
            // Kotlin resolves this to the launcher property below, and the bare call inside its
            // callback resolves to the open function, because the launcher has no invoke operator.
            // The launcher accepts images only and at most 5 of them.
            pickMultipleMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            Toast.makeText(
                requireContext(),
                requireContext().getString(R.string.ext_kt_error),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    /**
     * Take picture by Camera of phone
     */
    fun getCamera() {
        // Any exception from the image picker library ends here with no message to the user.
        try {
            activity?.let {
                // App-specific external DCIM folder; it is null when shared storage is
                // unavailable, and then nothing is launched.
                val fileSave = it.getExternalFilesDir(Environment.DIRECTORY_DCIM)
                if (fileSave != null) {
                    // Camera capture followed by a crop step. The result comes back through
                    // startForProfileImageResult.
                    ImagePicker.with(this)
                        .cameraOnly()    //User can only capture image using Camera
                        .crop()            //Crop photo
                        .saveDir(fileSave)   //Image saved in given directory
                        .createIntent { intent ->
                            try {
                                startForProfileImageResult.launch(intent)
                            } catch (e: ActivityNotFoundException) {
                            }
                        }
                }
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Choose a photo from the gallery
     */
    fun getGallery() {
        // Same flow as getCamera but gallery only. A failure here shows a toast instead of passing
        // silently.
        try {
            activity?.let {
                val fileSave = it.getExternalFilesDir(Environment.DIRECTORY_DCIM)
                if (fileSave != null) {
                    ImagePicker.with(this)
                        .galleryOnly()    //User can only pick image from Gallery
                        .crop()            //Crop photo
                        .saveDir(fileSave)   //Image saved in given directory
                        .createIntent { intent ->
                            try {
                                startForProfileImageResult.launch(intent)
                            } catch (e: ActivityNotFoundException) {
                            }
                        }
                }
            }



        } catch (e: Exception) {
            // The context may already be gone if the fragment was detached while the picker was
            // starting.
            context?.let {
                Toast.makeText(it, it.getString(R.string.ext_kt_error), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Hook for the chosen images. The launcher callback filters out the empty list the picker
     * returns on cancel, so this receives between 1 and 5 URIs.
     */
    open fun pickMultipleMedia(uris: List<Uri>) {

    }

    // Registers a photo picker activity launcher in multi-select mode,
    // letting the user select up to 5 media files.
    private val pickMultipleMedia =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(5)) { uris ->
            // Callback is invoked after the user selects media items or closes the
            // photo picker.
            if (uris.isNotEmpty()) {
                pickMultipleMedia(uris)
            }
        }

    // Removes the photo whose index comes back under "delete".
    var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The index defaults to 0 when the intent or its "delete" extra is missing. An OK
                // result with no data therefore calls removePhoto(0).
                val imagePosition = result.data?.getIntExtra("delete", 0) ?: 0
                removePhoto(imagePosition)
            }
        }

    /**
     * Hook that receives the optimized transcript first and the raw transcript second.
     */
    open fun transcriptText(optimized: String, originText: String) {

    }

    /**
     * Hook for removing the photo at a list index.
     */
    open fun removePhoto(position: Int) {

    }

    /**
     * Selector 1 opens ProcessTextActivity with request code 555 and selector 2 opens
     * ChangeToneActivity with 321. Passing 0 for both animation resources gives no transition.
     * Results come back through the fragment's onActivityResult with these codes, not through the
     * launchers here.
     */
    fun goToActivity(selector: Int, activity: Activity) {
        when (selector) {
            1 -> {
                val intent = Intent(activity, ProcessTextActivity::class.java)
                val options =
                    ActivityOptions.makeCustomAnimation(activity, 0, 0)
                startActivityForResult(intent, 555, options.toBundle())
            }

            2 -> {
                val intent = Intent(activity, ChangeToneActivity::class.java)
                val options =
                    ActivityOptions.makeCustomAnimation(activity, 0, 0)
                startActivityForResult(intent, 321, options.toBundle())
            }

            else -> {
            }
        }
    }

    /**
     * Does nothing when no timer is running; otherwise stops it and resets the tick count to 0.
     */
    fun cancelTimer() {
        if (timer != null) {
            timer?.cancel()
            timer = null
            countTimer = 0
        }
    }

    /**
     * Hook for text returned by the chat screen.
     */
    open fun contentChatAI(content: String) {

    }

    var resultLauncherChatAI: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // There are no request codes
                val data: Intent? = result.data
                if (data != null) {
                    // A missing "content" extra becomes an empty string, and empty text is never
                    // forwarded.
                    val content = data.getStringExtra("content") ?: ""
                    Log.e("TAG", "content=$content")
                    if (content != "")
                        contentChatAI(content)
                } else {
                    Log.e("TAG", "Intent data is null")
                }
            }
        }

    var resultLauncherTranscript: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // There are no request codes
                val data: Intent? = result.data
                if (data != null) {
                    // Both texts are read from shared YoutubeManager fields, not from the intent,
                    // which only has to be non-null. Only the optimized text is checked for
                    // emptiness.
                    val content = YoutubeManager.youtubeOptimized
                    val content2 = YoutubeManager.youtubeTranscript
                    Log.e("TAG", "content=$content")
                    if (content != "")
                        transcriptText(content,content2)
                } else {
                    Log.e("TAG", "Intent data is null")
                }
            }
        }



    fun setHardWareAndroid8(edtTitle: EditText,edtContent: EditText){
        // On API 23, 26 and 27 the two edit fields get their own hardware layers. On every other
        // level the whole window gets the hardware-accelerated flag.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O && Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1 && Build.VERSION.SDK_INT != Build.VERSION_CODES.M) {
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        } else {
            try {
                edtTitle.setLayerType(
                    View.LAYER_TYPE_HARDWARE,
                    null
                )
                edtContent.setLayerType(
                    View.LAYER_TYPE_HARDWARE,
                    null
                )
                Log.e("android", "<8")
            } catch (e: Exception) {
                // The message is read and then discarded, so a failure only skips the remaining
                // layer setup.
                e.localizedMessage
            }

        }
    }

    /**
     * Mirror of cancelTimer for the autosave timer.
     */
    fun cancelTimerAutoSave() {
        if (timerAutoSave != null) {
            timerAutoSave?.cancel()
            timerAutoSave = null
            countTimerAutoSave = 0
        }
   }

    /**
     * Ticks every 1000 ms starting at once on the Timer's background thread. runOnUiThread moves
     * the check and the increment to the main thread.
     */
    fun runTimer(callBack: () -> Unit) {
        countTimer = 0
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // When the fragment is detached, activity is null and the whole tick is
                    // skipped, including the increment.
                    activity?.runOnUiThread {
                        if (!resultError) {
                            if(countTimer==100){
                                callBack()
                            }
                        }
                        countTimer++
                    }

                }
            }, 0L, 1000L)
        }
    }

    /**
     * Unlike runTimer, this calls the callback on every tick with no condition, so the callback
     * runs once per second until cancelTimerAutoSave.
     */
    fun runTimerAutoSave(callBack: () -> Unit) {
        countTimerAutoSave = 0
        timerAutoSave = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    activity?.runOnUiThread {
                        callBack()
                    }
                }
            }, 0L, 1000L)
        }
    }

    fun shareContent(
        content: String,
        context: Context
    ) {
        // Size is measured in UTF-8 bytes, not characters. For example, 600,000 two-byte
        // characters make 1,200,000 bytes and are refused, because the limit is 1,048,576 bytes (1
        // MiB).
        val bytes: ByteArray = content.toByteArray()
        if(bytes.size>1048576){
            Toast.makeText(
                context,
                context.getString(R.string.ext_kt_content_is_too_large),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "NoteAI")
            shareIntent.putExtra(Intent.EXTRA_TEXT, content)
            // The chooser lets the user pick the target app. If no app can take the intent, the
            // catch shows an error toast.
            context.startActivity(
                Intent.createChooser(
                    shareIntent,
                    "Share"
                )
            )
        } catch (e: Exception) {
            Toast.makeText(
                context,
                context.getString(R.string.ext_kt_error),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Only files that still exist under filesDir/DirectoryPhoto are shared, each matched by the
     * last path component of its stored name. Missing files are skipped, and the text is shared
     * even if no image remains.
     */
    private fun sendPhoto(context: Context, cont: String) {
        val directory = File(
            context.filesDir, "DirectoryPhoto"
        )
        val listUri = arrayListOf<Uri>()
        for (photo in NoteManager.photos) {
            Log.e("TAG", "DirectoryPhoto=$photo")
            val path = File(directory, photo.lastComponent())
            if (path.exists()) {
                val uri = getSharingUri(path, context)
                listUri.add(uri)
            }
        }
        shareMultipleImagesAndContent(listUri, context, cont)
    }

    private fun getSharingUri(file: File, context: Context): Uri {
        val authority =
            "newway.good.note.ai.notepad.notebook.checklist.gpt.provider"
        // The authority must match a FileProvider declared in the manifest, and the file must lie
        // under one of that provider's paths. Otherwise getUriForFile throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(context, authority, file)
    }

    private fun shareMultipleImagesAndContent(imageUris: ArrayList<Uri>, context: Context, shareContent: String) {
        try {
            val share = Intent()
            share.setAction(Intent.ACTION_SEND_MULTIPLE)
            share.setType("image/*")
            share.putExtra(Intent.EXTRA_SUBJECT, "NoteAI")
            share.putExtra(Intent.EXTRA_TEXT, shareContent) // Add content

            // The copy is placed under EXTRA_STREAM, which ACTION_SEND_MULTIPLE expects as an
            // ArrayList of URIs.
            val uris: ArrayList<Uri> = ArrayList(imageUris)
            share.putExtra(Intent.EXTRA_STREAM, uris)
            share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            // MATCH_DEFAULT_ONLY lists only activities that accept CATEGORY_DEFAULT. Each of their
            // packages then gets an explicit read and write grant on every image URI, in addition
            // to the flags on the intent.
            val resInfoList: List<ResolveInfo> = context.packageManager
                .queryIntentActivities(share, PackageManager.MATCH_DEFAULT_ONLY)
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                for (uri in imageUris) {
                    context.grantUriPermission(
                        packageName,
                        uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                }
            }
            context.startActivity(Intent.createChooser(share, null))
        } catch (e: Exception) {
            // Shows the exception's own message rather than the app's generic error string.
            Toast.makeText(context, e.localizedMessage, Toast.LENGTH_SHORT).show()
        }
    }


    val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        permissions.entries.forEach {
            Log.e("TAG", "Permission: ${it.key} - Granted: ${it.value}")
        }

        // all() returns true on an empty map, so a cancelled request that returns no entries is
        // treated as granted and the cropper opens.
        val allPermissionsGranted =
            permissions.all { it.value } // Check that every requested permission was granted

        if (allPermissionsGranted) {
            // Opens the cropper with the gallery only and no camera option.
            mediaHelper.startCropImage(includeCamera = false, includeGallery = true)
        } else {
            Toast.makeText(
                requireContext(),
                getString(R.string.permission_photo_denied),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * The callback receives 0 for auto-format, 1 summary, 2 spelling, 3 chat, 4 writing and 5 key
     * points. The popup is dismissed after each callback.
     */
    fun showPopupNewNote(anchorView: View?, context: Context,callBack: (Int)->Unit) {
        // Inflate layout
        val inflater = LayoutInflater.from(context)
        val popupView =  inflater.inflate(R.layout.menu_action_btn_ai_new_note, null)

        // Initialize PopupWindow
        val popupWindow =
            PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        // Set background
        popupWindow.setBackgroundDrawable(BitmapDrawable())

        // Dismiss when the user taps outside, without taking focus
        popupWindow.isOutsideTouchable = true
        // Not focusable, so the window underneath keeps input focus, for example an edit field
        // with its keyboard.
        popupWindow.isFocusable = false

        val btnAutoFormatNote = popupView.findViewById<View>(R.id.btnAutoFormatNote)
        val btnSummaryNote = popupView.findViewById<View>(R.id.btnSummaryNote)
        val btnSpellingNote = popupView.findViewById<View>(R.id.btnSpellingNote)
        val btnChatAINote = popupView.findViewById<View>(R.id.btnChatAINote)
        val btnWritingNote = popupView.findViewById<View>(R.id.btnWritingNote)
        val btnKeyPoint = popupView.findViewById<View>(R.id.btnKeyPoint)

        btnAutoFormatNote.singleClick {
            callBack(0)
            popupWindow.dismiss()
        }

        btnSummaryNote.singleClick {
            callBack(1)
            popupWindow.dismiss()

        }

        btnSpellingNote.singleClick {
            callBack(2)
            popupWindow.dismiss()

        }

        btnChatAINote.singleClick {
            callBack(3)
            popupWindow.dismiss()

        }

        btnWritingNote.singleClick {
            callBack(4)
            popupWindow.dismiss()

        }

        btnKeyPoint.singleClick {
            callBack(5)
            popupWindow.dismiss()

        }
        // The view is not laid out yet, so it is measured with no limits to learn its natural
        // height before it is placed.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val measuredHeight: Int = popupView.measuredHeight
        val offsetYPopupWindow = 20

        // showAsDropDown places the popup below the anchor, so a negative y offset lifts it above
        // with a 20 px gap. For an anchor 120 px tall and a popup 300 px tall, the offset is -440.
        // A null anchor counts as height 0.
        popupWindow.showAsDropDown(anchorView, 0,  -((anchorView?.height ?: 0) + measuredHeight + offsetYPopupWindow))

    }

    /**
     * A one-button menu whose callback takes no index.
     */
    fun showPopupQuizGenerate(anchorView: View?, context: Context,callBack: ()->Unit) {
        // Inflate layout
        val inflater = LayoutInflater.from(context)
        val popupView =  inflater.inflate(R.layout.menu_action_btn_quiz_generate, null)

        // Initialize PopupWindow
        val popupWindow =
            PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        // Set background
        popupWindow.setBackgroundDrawable(BitmapDrawable())

        // Dismiss when the user taps outside, without taking focus
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = false

        val btnGenerateWithAI = popupView.findViewById<View>(R.id.btnGenerateWithAI)

        btnGenerateWithAI.singleClick {
            callBack()
            popupWindow.dismiss()
        }

        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val measuredHeight: Int = popupView.measuredHeight
        val measuredWidth: Int = popupView.measuredWidth
        val offsetYPopupWindow = 20

        // An x offset of anchor width minus popup width lines up the right edges. For an anchor
        // 100 px wide and a popup 250 px wide, the offset is -150, so the popup extends to the
        // left.
        popupWindow.showAsDropDown(anchorView, (anchorView?.width ?: 0) - measuredWidth,  -((anchorView?.height ?: 0) + measuredHeight + offsetYPopupWindow))

    }

    /**
     * The callback receives 0 to generate, 1 to edit and 2 to start the quiz.
     */
    fun showPopupQuizActions(anchorView: View?, context: Context,callBack: (Int)->Unit) {
        // Inflate layout
        val inflater = LayoutInflater.from(context)
        val popupView =  inflater.inflate(R.layout.menu_action_btn_quiz_actions, null)

        // Initialize PopupWindow
        val popupWindow =
            PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        // Set background
        popupWindow.setBackgroundDrawable(BitmapDrawable())

        // Dismiss when the user taps outside, without taking focus
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = false

        val btnGenerateWithAI = popupView.findViewById<View>(R.id.btnGenerateWithAI)
        val btnEditQuiz = popupView.findViewById<View>(R.id.btnEditQuiz)
        val btnStartQuiz = popupView.findViewById<View>(R.id.btnStartQuiz)

        btnGenerateWithAI.singleClick {
            callBack(0)
            popupWindow.dismiss()
        }

        btnEditQuiz.singleClick {
            callBack(1)
            popupWindow.dismiss()

        }

        btnStartQuiz.singleClick {
            callBack(2)
            popupWindow.dismiss()

        }

        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val measuredHeight: Int = popupView.measuredHeight
        val measuredWidth: Int = popupView.measuredWidth
        val offsetYPopupWindow = 20

        popupWindow.showAsDropDown(anchorView, (anchorView?.width ?: 0) - measuredWidth,  -((anchorView?.height ?: 0) + measuredHeight + offsetYPopupWindow))

    }

    /**
     * Flashcard version of the one-button generate menu, placed right-aligned above the anchor
     * like the quiz menus.
     */
    fun showPopupFlashGenerate(anchorView: View?, context: Context,callBack: ()->Unit) {
        // Inflate layout
        val inflater = LayoutInflater.from(context)
        val popupView =  inflater.inflate(R.layout.menu_action_btn_flash_generate, null)

        // Initialize PopupWindow
        val popupWindow =
            PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        // Set background
        popupWindow.setBackgroundDrawable(BitmapDrawable())

        // Dismiss when the user taps outside, without taking focus
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = false

        val btnGenerateWithAI = popupView.findViewById<View>(R.id.btnGenerateWithAI)

        btnGenerateWithAI.singleClick {
            callBack()
            popupWindow.dismiss()
        }

        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val measuredHeight: Int = popupView.measuredHeight
        val measuredWidth: Int = popupView.measuredWidth
        val offsetYPopupWindow = 20

        popupWindow.showAsDropDown(anchorView, (anchorView?.width ?: 0) - measuredWidth,  -((anchorView?.height ?: 0) + measuredHeight + offsetYPopupWindow))
    }

    /**
     * The callback receives 0 to generate, 1 to edit flashcards and 2 to start studying. Placement
     * is the same right-aligned, above-anchor calculation.
     */
    fun showPopupFlashActions(anchorView: View?, context: Context,callBack: (Int)->Unit) {
        // Inflate layout
        val inflater = LayoutInflater.from(context)
        val popupView =  inflater.inflate(R.layout.menu_action_btn_flash_actions, null)

        // Initialize PopupWindow
        val popupWindow =
            PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        // Set background
        popupWindow.setBackgroundDrawable(BitmapDrawable())

        // Dismiss when the user taps outside, without taking focus
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = false

        val btnGenerateWithAI = popupView.findViewById<View>(R.id.btnGenerateWithAI)
        val btnEditFlashcard = popupView.findViewById<View>(R.id.btnEditFlashcard)
        val btnStartStudy = popupView.findViewById<View>(R.id.btnStartStudy)

        btnGenerateWithAI.singleClick {
            callBack(0)
            popupWindow.dismiss()
        }

        btnEditFlashcard.singleClick {
            callBack(1)
            popupWindow.dismiss()

        }

        btnStartStudy.singleClick {
            callBack(2)
            popupWindow.dismiss()

        }

        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val measuredHeight: Int = popupView.measuredHeight
        val measuredWidth: Int = popupView.measuredWidth
        val offsetYPopupWindow = 20

        popupWindow.showAsDropDown(anchorView, (anchorView?.width ?: 0) - measuredWidth,  -((anchorView?.height ?: 0) + measuredHeight + offsetYPopupWindow))
    }

}
