/*
 * Base for note-editing activities that launches the photo picker, camera, gallery and helper
 * screens, and sends their results to open hook methods that subclasses override. All result
 * launchers are registered as fields, so they exist before the activity starts. Two independent
 * one-second timers keep their Timer and counter in fields, and each has a cancel method that must
 * run before the same timer is started again. The class also shares note text or images through
 * the system chooser and shows a rename dialog that reports whether the entered name was empty.
 */
package com.teldebex.noteai.base

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.PopupRenameBinding
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.ui.newNote.changeTone.ChangeToneActivity
import com.teldebex.noteai.ui.newNote.processText.ProcessTextActivity
import com.teldebex.noteai.utils.lastComponent
import java.io.File
import java.util.Timer
import java.util.TimerTask

open class BaseActivityNote: BaseActivity() {
    /**
     * runTimer overwrites this reference without stopping the old Timer, so call cancelTimer
     * before starting it again, or the earlier Timer keeps running with nothing left to cancel it.
     */
    private var timer: Timer? = null
    private var timerAutoSave: Timer? = null
    /**
     * Counts ticks since runTimer started; runTimer and cancelTimer reset it to 0, and it is only
     * incremented on the UI thread.
     */
    var countTimer: Int = 0
    /**
     * Reset to 0 by runTimerAutoSave and cancelTimerAutoSave.
     */
    var countTimerAutoSave: Int = 0
    /**
     * While true, runTimer skips its tick-65 callback; the timer keeps counting, so setting it
     * back to false after tick 65 does not bring the callback back.
     */
    var resultError: Boolean = false
    /**
     * Opens the system photo picker with a limit of five items; an empty list, as when the user
     * backs out, never reaches the hook.
     */
    private val pickMultipleMedia =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(5)) { uris ->
            if (uris.isNotEmpty()) {
                pickMultipleMedia(uris)
            }
        }

    fun photoPicker() {
        Log.e("TAG", "pickMultipleMedia")
        // ImageOnly limits the picker to images; the chosen URIs come back through the launcher
        // above.
        pickMultipleMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }
    /**
     * On RESULT_OK, passes the "delete" extra to removePhoto; missing data or a missing extra both
     * become index 0, so removePhoto(0) runs in those cases too.
     */
    var resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            removePhoto(data?.getIntExtra("delete",0) ?: 0)
        }
    }
    /**
     * Only a non-empty "content" extra reaches contentChatAI; a missing extra becomes "" and is
     * dropped, the same as an empty one.
     */
    var resultLauncherChatAI = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            if (data != null) {
                 val content: String = data.getStringExtra("content") ?: ""
                Log.e("TAG", "content=" + content)
                if (content != ""){
                    contentChatAI(content)
                }
                    } else {
                Log.e("TAG", "Intent data is null")
            }
        }
    }

    /**
     * The callback needs a non-empty "optimized_text"; "transcript_text" may be missing and is
     * then passed as "".
     */
    var resultLauncherTranscript = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            if (data != null) {
                val content: String = data.getStringExtra("optimized_text") ?: ""
                val transcript_text: String = data.getStringExtra("transcript_text") ?: ""
                Log.e("TAG", "content=" + content)
                if (content != ""){
                    transcriptText(content,transcript_text)
                }
            } else {
                Log.e("TAG", "Intent data is null")
            }
        }
    }

    /**
     * The hooks below do nothing by default, so a subclass that does not override one silently
     * ignores that result.
     */
    open fun contentChatAI(content: String){

    }
    open fun removePhoto(index: Int){

    }
    open fun transcriptText(optimized: String,originText: String){

    }

    open fun pickMultipleMedia(uris: List<Uri>){

    }

    /**
     * Builds a camera-only capture with crop, saved to the app's external DCIM folder; when that
     * folder is unavailable (null), nothing is launched, and failures here show no message, unlike
     * getGallery.
     */
    fun getCamera() {
        try {
            val directory = this.getExternalFilesDir(Environment.DIRECTORY_DCIM)
            if (directory != null) {
                ImagePicker.with(this).cameraOnly().crop().saveDir(directory).createIntent({ intent ->
                    try {
                        startForProfileImageResult.launch(intent)
                    } catch (ex: ActivityNotFoundException) {

                    }
                })
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Same flow as getCamera, but picks from the gallery, and an exception while building the
     * intent shows an error toast.
     */
    fun getGallery()
    {
        try{
            val directory = this.getExternalFilesDir(Environment.DIRECTORY_DCIM)
            if (directory != null) {
                ImagePicker.with(this).galleryOnly().crop().saveDir(directory).createIntent({ intent ->
                    try {
                        startForProfileImageResult.launch(intent)
                    } catch (ex: ActivityNotFoundException) {

                    }
                })
            }
        }catch (e: Exception){
            Toast.makeText(this, getString(R.string.ext_kt_error), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Code 1 opens ProcessTextActivity with request code 555 and code 2 opens ChangeToneActivity
     * with 321; any other value does nothing. Results come back through onActivityResult with
     * those request codes, and the activity argument is only used as the Intent's context.
     */
    fun goToActivity(it: Int, activity: Activity) {
        when (it) {
            1 -> { // ProcessText
                val intent = Intent(activity, ProcessTextActivity::class.java)
                startActivityForResult(intent, 555)
            }
            2 -> { // RewriteByTone
                val intent = Intent(activity, ChangeToneActivity::class.java)
                startActivityForResult(intent, 321)
            }
        }
    }

    /**
     * On API 23, 26 and 27, gives the two edit fields hardware layers; on every other version,
     * sets the window's hardware-acceleration flag instead.
     */
    fun setHardWareAndroid8(editTextTitle: EditText, editTextNote: EditText) {
        if (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27 || Build.VERSION.SDK_INT == 23) {
            try {
                editTextTitle.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                editTextNote.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                Log.e("android","<8")
            }catch (ex: Exception){
                ex.localizedMessage
            }

        } else {
            this.window.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        }
    }

    /**
     * Does nothing when no timer is running; otherwise stops it and resets the count, so the next
     * runTimer starts from zero.
     */
    fun cancelTimer() {
        if (timer != null) {
            timer!!.cancel()
            timer = null
            countTimer = 0
        }
    }

    fun cancelTimerAutoSave() {
        if (timerAutoSave != null) {
            timerAutoSave!!.cancel()
            timerAutoSave = null
            countTimerAutoSave = 0
        }
    }

    // Ticks every second; callBack fires once at tick 65 unless an error was reported
    fun runTimer(callBack: () -> Unit) {
        // The first tick runs at once with countTimer 0, so the callback fires at count 65, about
        // 65 seconds after start, and the timer keeps ticking until cancelTimer is called.
        countTimer = 0
        timer = Timer()
        timer!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // TimerTask runs on a background thread; switching to the UI thread keeps
                // countTimer and the callback on the main thread.
                runOnUiThread {
                    if (!resultError && countTimer == 65) {
                        callBack()
                    }
                    countTimer += 1
                }
            }
        }, 0, 1000)
    }

    /**
     * Calls callBack on the UI thread right away and then every second until cancelTimerAutoSave;
     * the callback does any throttling itself.
     */
    fun runTimerAutoSave(callBack: () -> Unit) {
        countTimerAutoSave = 0
        timerAutoSave = Timer()
        timerAutoSave!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    callBack()
                }
            }
        }, 0, 1000)
    }

    fun shareContent(content: String, context: Context) {
        // Kotlin's toByteArray uses UTF-8, so the limit counts bytes, not characters: 600,000
        // two-byte characters make 1,200,000 bytes and are refused.
        if (content.toByteArray().size > 1048576) {// 1 MB
            Toast.makeText(context, context.resources.getString(R.string.ext_kt_content_is_too_large), Toast.LENGTH_SHORT).show()
        } else {
            try {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "NoteAI")
                shareIntent.putExtra(Intent.EXTRA_TEXT, content)
                // Wrapping in a chooser makes the user pick a target each time; if nothing can be
                // started, the catch shows the error toast.
                ContextCompat.startActivity(context, Intent.createChooser(shareIntent, "Share"), null)
            }catch (ex: Exception){
                Toast.makeText(context, context.getString(R.string.ext_kt_error), Toast.LENGTH_SHORT).show()
            }

        }
    }

    /**
     * Finds each NoteManager.photos entry in filesDir/DirectoryPhoto by its lastComponent(), skips
     * files that do not exist, and shares the rest together with the text.
     */
    private fun sendPhoto(context: Context, cont: String){
        val sharedDirectory = File(context.filesDir, "DirectoryPhoto")
        val list = mutableListOf<Uri>()
        NoteManager.photos.forEach { p ->
            Log.e("TAG","DirectoryPhoto="+p)
            val file = File(sharedDirectory, p.lastComponent())
            if (file.exists()) {
                list.add(getSharingUri(file, context))
            }
        }
        shareMultipleImagesAndContent(list, context, cont)
    }

    /**
     * The authority must match a FileProvider declared in the app manifest, and the file must be
     * under one of its configured paths; otherwise getUriForFile throws IllegalArgumentException,
     * which the caller's catch turns into a toast.
     */
    private fun getSharingUri(sharedFile: File, context: Context): Uri {
        return FileProvider.getUriForFile(
            context,
            "newway.good.note.ai.notepad.notebook.checklist.gpt.provider",
            sharedFile
        )
    }

    private fun shareMultipleImagesAndContent(
        imageUris: List<Uri>,
        context: Context,
        content: String
    ) {
        try {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND_MULTIPLE
            shareIntent.type = "image/*"  // Kiểu dữ liệu chung cho tất cả các hình ảnh

            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "NoteAI")
            shareIntent.putExtra(Intent.EXTRA_TEXT, content)

            // Thêm danh sách URI hình ảnh vào Intent
            shareIntent.putExtra(
                Intent.EXTRA_STREAM,
                ArrayList(imageUris.toList())
            )

            // Thêm cờ để cho phép chỉnh sửa quyền truy cập
            shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            // Grants access to every URI for each package that can handle the send, so whichever
            // app the user picks in the chooser can open the files.
            val resInfoList: MutableList<ResolveInfo> =
                context.packageManager.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY)
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                for (imageUri in imageUris) {
                    context.grantUriPermission(
                        packageName,
                        imageUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                }
            }
            ContextCompat.startActivity(context, Intent.createChooser(shareIntent, null), null)
        } catch (ex: Exception) {
            // Shows the exception's own message instead of the generic error string used by
            // shareContent.
            Toast.makeText(context, ex.localizedMessage, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Prefills the field with name and passes the text to textIsEmpty as (true, "") when empty or
     * (false, text) otherwise; whitespace counts as text, so "  " gives (false, "  ").
     */
    fun showPopUpReName(title: String,name: String?, textPositive: String, textNegative: String, textIsEmpty: (isEmpty: Boolean, textOutPut: String?) -> Unit) {
        val popupRenameBinding = PopupRenameBinding.inflate(layoutInflater)
        popupRenameBinding.editTextName.editText?.setText(name, TextView.BufferType.EDITABLE)
        builder = MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_App_MaterialAlertDialog)
        builder?.setTitle(title)?.setMessage(null)?.setView(popupRenameBinding.root)?.setPositiveButton(textPositive, null)?.setNegativeButton(textNegative, null)
        popupRenameBinding.editTextName.editText?.let { showSoftKeyboard(this, editText = it) }

        if (!isFinishing) {
            alertDialog = builder?.show()
        }
        // Setting the listener after show replaces the button's default listener, which would
        // close the dialog; the dialog therefore stays open on a positive tap until the caller
        // dismisses it. If the activity was finishing, the dialog is not shown here.
        alertDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener {
            val text = popupRenameBinding.editTextName.editText?.text?.toString() ?: return@setOnClickListener
            if (text == "") {
                textIsEmpty(true,"")
            }else{
                textIsEmpty(false,text)
            }
        }
    }
}
