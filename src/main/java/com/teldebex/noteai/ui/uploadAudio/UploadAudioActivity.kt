/*
 * Lets the user pick an audio or video file, checks its length and the user's quota, and then
 * hands it to AudioSync for conversion, saving the result as a new note. Picking goes through a
 * bottom sheet, which sets isFileAudio and launches one of two result launchers that fill
 * mediaItem. Submit runs clickTrans, which checks duration, free quota and the pro or free limit
 * before calling uploadAudio. During conversion the status callbacks toggle disableAction, which
 * also decides whether back is honoured, and drive a progress popup whose binding is kept in
 * popupBinding. On success the activity closes.
 */
package com.teldebex.noteai.ui.uploadAudio

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivityMain
import com.teldebex.noteai.bottomSheet.SelectFileInterface
import com.teldebex.noteai.bottomSheet.SelectFileSheet
import com.teldebex.noteai.databinding.PopUpUploadBinding
import com.teldebex.noteai.databinding.UploadAduioActivityBinding
import com.teldebex.noteai.dialog.DialogUpgradeAudio
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.NoteRemoteConfig
import com.teldebex.noteai.manager.sync.AudioSync
import com.teldebex.noteai.model.media.VideoModel
import com.teldebex.noteai.utils.getFileFromUri
import com.teldebex.noteai.utils.lastComponent
import java.io.File

class UploadAudioActivity : BaseActivityMain() {

    private lateinit var binding: UploadAduioActivityBinding
    private var popupBinding: PopUpUploadBinding? = null
    var upgradeAudio: DialogUpgradeAudio? = null

    /**
     * Set by the sheet before a picker opens, and later passed to AudioSync and analytics as the
     * file type.
     */
    var isFileAudio = false
    var mediaItem: VideoModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        blockOrientation()
        binding = UploadAduioActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentNavigationBar()
        // The file sheet is requested as soon as the screen is created.
        showSheetSelectFile()
        setupView()
        onBackPress { onBack() }
    }

    fun onBack() {
        // Back is ignored while disableAction(false) has locked the buttons during a conversion.
        if (binding.btnBack.isEnabled) {
            finishWithTransition()
        }
    }

    fun setupView() {
        binding.btnBack.setOnClickListener { onBack() }

        binding.btnSubmit.setOnClickListener { clickTrans() }

        binding.btnSelectFile.setOnClickListener { showSheetSelectFile() }
    }

    override fun onResume() {
        super.onResume()
        configStatusBar()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the upload popup so it is not left attached to the destroyed activity's window.
        this.alertDialog?.dismiss()
    }

    /**
     * Launchers are created as property initializers because the Activity Result API requires
     * registration before the activity is started, and registering later throws.
     */
    private val pickVideoLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        if (uri != null) {
            // mediaItem keeps the content URI string as its path for the later duration and file
            // lookups, while the field shows a name derived from the queried title.
            val mediaModel = getMediaModelFromUri(uri)
            mediaItem = null
            binding.nameFile.setText(mediaModel.title.lastComponent())
            mediaItem = mediaModel

        }
    }

    private val pickAudioLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        if (uri != null) {
            val mediaModel = getMediaModelFromUri(uri)
            mediaItem = null
            binding.nameFile.setText(mediaModel.title.lastComponent())
            mediaItem = mediaModel
        }
    }

    private fun showSheetSelectFile() {
        val selectFileSheet = SelectFileSheet()
        selectFileSheet.listener = object : SelectFileInterface {
            override fun onClickAudio() {
                isFileAudio = true
                selectFileSheet.dismiss()
                pickAudioLauncher.launch("audio/*")
            }

            override fun onClickVideo() {
                isFileAudio = false
                selectFileSheet.dismiss()
                // Mở Intent chọn video
                pickVideoLauncher.launch(
                    PickVisualMediaRequest(
                        ActivityResultContracts.PickVisualMedia.VideoOnly
                    )
                )
            }
        }
        selectFileSheet.showDialog(supportFragmentManager)
    }

    fun popUpUpload(callBack: () -> Unit) {
        if (isFinishing || isDestroyed) return
        val popUpUpload = PopUpUploadBinding.inflate(layoutInflater)

        // Builds a non-cancelable dialog whose content is the progress layout. It is stored in the
        // inherited alertDialog so that the callbacks and onDestroy can dismiss it.
        builder = MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_rounded)
            .setTitle("")
            .setMessage(null)
            .setView(popUpUpload.root)
            .setPositiveButton("", null)
            .setNegativeButton("", null)
            .setCancelable(false)
        popUpUpload.progressBar.progress = 0

        alertDialog = builder?.show()

        // Replaces any earlier binding, so only the newest popup's bar receives progress.
        popupBinding = popUpUpload

        callBack.invoke()
    }

    /**
     * true unlocks back and submit and hides the spinner, and false locks them and shows it.
     * Because of runOnUiThread, callers on any thread can use it.
     */
    fun disableAction(isEnable: Boolean) {
        runOnUiThread {
            binding.progressBar.visibility =
                if (isEnable)
                    View.INVISIBLE else View.VISIBLE
            binding.btnBack.isEnabled = isEnable
            binding.btnSubmit.isEnabled = isEnable
        }
    }

    private fun clickTrans() {
        if (mediaItem != null) {
            Log.e("TAG", "mediaItem=path=${mediaItem!!.path}")

            val uri = mediaItem!!.path.toUri()
            // The duration is in milliseconds, and timeDuration truncates it to whole minutes:
            // 150000 ms becomes 2.
            val duration = getDurationFromUri(uri)
            val timeDuration = duration / 1000 / 60
            Log.e("TAG", "timeDuration=$timeDuration--duration=$duration")

            // Anything under 10000 ms (10 s) is rejected. Unreadable metadata yields 0, which also
            // ends up here.
            if (duration < 10000) {
                showToast(getString(R.string.file_is_too_short_10s))
                return
            }

            // The quota check runs before the length limit, so a user without free audio goes to
            // the purchase screen whatever the file's length.
            if (!checkUserAvaiableFreeAudio()) {
                goToIAP(source = "Transcript")
                return
            }

            if (NoteManager.checkIap()) {
                // The configured limit is divided by 60 and given one extra minute. A value of 600
                // gives 11, so a file of 11 min 59 s (11 whole minutes) still uploads.
                if (timeDuration <= NoteRemoteConfig.user_pro_max_duration.toInt() / 60 + 1)
                    uploadAudio()
                else
                    showDialogUpgrade()
            } else {
                if (timeDuration <= NoteRemoteConfig.user_free_max_duration.toInt() / 60 + 1)
                    uploadAudio()
                else
                    showDialogUpgrade()
            }
        } else Log.e("TAG", "media item = null")
    }

    private fun showDialogUpgrade() {
        upgradeAudio = null
        upgradeAudio = DialogUpgradeAudio()
        upgradeAudio?.showDialog(supportFragmentManager)
    }

    fun uploadAudio() {
        // Resets a popup left over from an earlier attempt; on the first upload this is null.
        popupBinding?.progressBar?.progress = 0

        val uri = mediaItem!!.path.toUri()
        // Only a non-null file goes on to analytics and conversion.
        val file = getFileFromUri(this, uri)
        if (file != null) {
            val duration = getDurationFromUri(uri)
            // Seconds with a fraction for analytics: 12500 ms gives 12.5.
            val timeDuration = duration / 1000.0
            val typeUser = if (NoteManager.checkIap()) "pro" else "free"
            val typeFile = if (isFileAudio) "audio" else "video"
            val method = "upload"
            NoteAnalytics.transcriptFileUpload(
                userType = typeUser,
                durationS = timeDuration,
                fileType = typeFile,
                source = method
            )

            AudioSync.convert(this, isFileAudio, file, { status ->
                when (status) {
                    0 -> {
                        this.disableAction(false)
                    }

                    1 -> {
                        this@UploadAudioActivity.disableAction(true)
                        runOnUiThread {
                            this@UploadAudioActivity.popUpUpload {
                            }
                        }
                    }

                    //lỗi
                    else -> {
                        runOnUiThread {
                            this@UploadAudioActivity.disableAction(true)
                            showToast(getString(R.string.convert_audio_fail))
                        }
                    }
                }
            }, { progress ->
                Log.e("TAG", "progress=$progress")
                // Writes directly to the popup's bar. Before popUpUpload has run, popupBinding is
                // null and the value is dropped.
                popupBinding?.progressBar?.progress = progress
            }, { message ->
                runOnUiThread {
                    // The message callback ends the attempt: the popup closes, the controls unlock
                    // and the message is shown.
                    alertDialog?.dismiss()
                    this@UploadAudioActivity.disableAction(true)
                    showToast(message)
                }
            }, { dataAudio ->
                File(cacheDir, "temp_file").delete()
                // The result's duration is multiplied by 1000 before the note is created, and then
                // the screen closes.
                pushAudioToNewNote(
                    "111", 0, dataAudio.file_path, getCurrentTimeAndDateByLocal(), dataAudio.duration * 1000, dataAudio.audio_id)
                alertDialog?.dismiss()
                finishWithTransition()
            })
        }
    }

    private fun getMediaModelFromUri(uri: Uri): VideoModel {
        // The URI string becomes the path. Title, MIME type and duration keep their defaults when
        // the query returns null or no rows.
        val mediaModel = VideoModel(path = uri.toString())
        val projection = arrayOf(
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE,
            "duration"
        )

        try {
            // getColumnIndexOrThrow throws when a column is absent, and the catch then replaces
            // any title already read with Unknown.
            contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    mediaModel.title =
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME))
                            ?: ""
                    mediaModel.mimeType =
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE))
                            ?: ""
                    // A provider without a duration column (most document providers) keeps the default.
                    val durationIndex = cursor.getColumnIndex("duration")
                    if (durationIndex >= 0) {
                        mediaModel.duration = cursor.getInt(durationIndex)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mediaModel.title = "Unknown"
        }
        return mediaModel
    }

    private fun getDurationFromUri(uri: Uri): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(this, uri) // "this" là context của bạn
            val durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            // Returns the duration in milliseconds, or 0 when metadata is missing or anything
            // fails. The finally block releases the retriever on every path.
            durationStr?.toLong() ?: 0L
        } catch (e: Exception) {
            0L
        } finally {
            retriever.release()
        }
    }
}
