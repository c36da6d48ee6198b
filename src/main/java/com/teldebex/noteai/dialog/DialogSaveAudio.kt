/*
 * A full-screen progress dialog that starts one of two jobs as soon as its view is created. One
 * job copies the audio file at path into downloads. The other sends the text of each trans item to
 * a translation call. Callers set path, nameAudio, isTranslate, trans and listerDialog before
 * showing, because setUp reads them from onCreateView. Saving asks for storage permission below
 * Android Q and closes when progress reaches 100. Translating runs a 90-second countdown on the
 * main thread that shares handler and apiSuccess with the API callbacks, then writes the results
 * back into trans by position.
 */
package com.teldebex.noteai.dialog

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.DialogSaveAudioBinding
import com.teldebex.noteai.manager.database.model.AudioSpeakerItem
import com.teldebex.noteai.model.user.Translate
import com.teldebex.noteai.model.user.TranslateResponse
import com.teldebex.noteai.model.user.VerifyEmail
import com.teldebex.noteai.network.FTApiLogin
import com.teldebex.noteai.network.FTRepositoryLogin
import com.teldebex.noteai.utils.Coroutines
import com.teldebex.noteai.utils.getFileAudio
import com.teldebex.noteai.utils.saveAudioToDownloadWithProgress
import com.teldebex.noteai.utils.showToast
import com.teldebex.noteai.utils.singleClick

class DialogSaveAudio : DialogFragment() {

    /**
     * Set in onCreateView. Every access uses a safe call, so UI updates are skipped while it is
     * null.
     */
    private var binding: DialogSaveAudioBinding? = null
    var path: String = ""
    var nameAudio: String = "record_audio"
    /**
     * setUp reads this flag: true runs translate on trans, false saves the file at path.
     */
    var isTranslate: Boolean = false
    var listener: DialogEditAudioItemInterface? = null
    var listerDialog: DialogSaveInterface? = null
    /**
     * Each item's text becomes one JSON element. On success, each item's translate is filled from
     * the response at the same index.
     */
    var trans: ArrayList<AudioSpeakerItem> = ArrayList()
    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is created. If granted, saving continues; if denied, a toast is shown
     * and the dialog closes.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                saveAudio()
            } else {
                Toast.makeText(requireContext(), getText(R.string.permission_denied), Toast.LENGTH_SHORT).show()
                hide()
            }
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            /**
             * Back presses are swallowed, so Back cannot close the dialog while a job runs; hide()
             * closes it.
             */
            override fun onBackPressed() {
               return
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passes false for attachToRoot because DialogFragment attaches the returned view to the
        // dialog itself.
        binding = DialogSaveAudioBinding.inflate(inflater, container, false)
        // Swallow clicks on the root so they don't reach views behind the dialog
        binding?.root?.singleClick{
        }
        // The job starts as soon as the view exists, so the public fields must already be set when
        // show is called.
        setUp()
        return binding?.root

    }
    /**
     * Holds the countdown's main-looper handler; it is non-null only between startCountdown and
     * onDestroyView.
     */
    var handler: Handler? = null
    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing every callback stops the countdown runnable from rescheduling itself after the
        // view is gone.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        Log.e("Countdown", "remove")
    }

    fun showDialog(fragmentManager: FragmentManager) {
        if (allowShow(fragmentManager)) {
            show(fragmentManager, "DialogSave")
        }
    }

    private fun allowShow(fragmentManager: FragmentManager): Boolean {
        // Uses the same guard as the show path, which avoids a commit after state is saved and a
        // second show.
        return !isAdded && !fragmentManager.isDestroyed && !fragmentManager.isStateSaved && dialog == null
    }

    fun hide() {
        if(isAdded){
            dismissAllowingStateLoss()
        }
    }

    fun setUp(){
        if (isTranslate) {
            translate()
        } else {
            checkPermissSaveAudio()
        }
    }
    fun checkPermissSaveAudio(){
        // Only below API 29 (Q) does this code need WRITE_EXTERNAL_STORAGE at runtime; from Q on
        // it saves straight away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                // Returns here so saving waits for the permission result; the launcher callback
                // resumes it.
                return
            }
            saveAudio()
        } else {
            saveAudio()
        }
    }

    fun saveAudio(){
        Log.e("TAG", "saveAudio=path=$path")
        binding?.titleUpload?.text = requireActivity().getText(R.string.saving)
        binding?.titleTimeLeftUpload?.text = requireActivity().getText(R.string.progress)
        binding?.titlePercent?.text = "%"

        val file = getFileAudio(requireContext(), path)
        // If getFileAudio returns null, nothing is saved; a message is shown and the dialog closes.
        if (file == null) {
            Toast.makeText(requireContext(), getString(R.string.file_does_not_exist), Toast.LENGTH_SHORT).show()
            hide()
            return
        }
        file?.let {
            val context: Context = requireContext()
            val activity: FragmentActivity = requireActivity()
            // The error callback shows the message and closes the dialog. Progress callbacks go
            // through runOnUiThread before touching views.
            saveAudioToDownloadWithProgress(
                nameAudio,
                context,
                activity,
                it,
                { errorMessage ->
                    showToast(errorMessage, requireActivity())
                    hide()
                },
                { progress ->
                    requireActivity().runOnUiThread {
                        binding?.titleProgress?.text = progress.toString()
                        // The dialog closes only when progress is exactly 100. The toast chosen
                        // depends on whether the device is below Q.
                        if (progress == 100){
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                Toast.makeText(requireContext(), getString(R.string.this_audio_file_has_been_saved_to_internal_storage_download),Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(requireContext(), getString(R.string.audio_saved_in_directory_downloads),Toast.LENGTH_SHORT).show()
                            }
                            hide()
                        }
                    }
                }
            )
        }

    }

    fun translate(){
        val gson = Gson()
        val jsonArray = JsonArray()
        // For example, items with texts "a" and "b" give [{"text":"a"},{"text":"b"}], and an empty
        // list gives [].
        trans.forEach {
            val jsonObject = JsonObject()
            jsonObject.addProperty("text", it.text)
            jsonArray.add(jsonObject)
        }

        val jsonString = gson.toJson(jsonArray)
        binding?.titleUpload?.text = requireActivity().getText(R.string.translating)
        // Translation reports no percentage, so the time-left and percent labels are hidden.
        binding?.titleTimeLeftUpload?.visibility = android.view.View.INVISIBLE
        binding?.titlePercent?.visibility = android.view.View.INVISIBLE
        // The countdown starts before the request, so a request that never answers still closes
        // the dialog after about 90 seconds.
        startCountdown()
        callApi(jsonString, { message ->
            // Handle error, e.g., show a toast with the error message
            if (isAdded) {
                apiSuccess = false
                showToast(message, requireActivity())
            }
            hide()
        }, { response ->
            Log.e("translatedTexts", "translatedTexts=size="+response.size)
            if (isAdded) {
                // Setting apiSuccess to true stops the countdown from showing the timeout toast
                // when it reaches zero.
                apiSuccess = true
            }
            for ((index, speakerItem) in trans.withIndex()) {
                // Results are matched by index. With 3 items and 2 results, the third item keeps
                // its old translate value, and extra results are ignored.
                if (index < response.size) {
                    speakerItem.translate = response[index].text
                }
            }
            // The listener receives the same list object that was just updated in place.
            listerDialog?.trans(trans)
            hide()
        })
    }
    /**
     * Shared between the translate callbacks and the countdown runnable; only a true value stops
     * the timeout.
     */
    var apiSuccess = false
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.e("TAG", "onRequestPermissionsResult=requestCode=$requestCode")
        when (requestCode) {
            1001 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveAudio()
                } else {
                    Toast.makeText(requireContext(), getText(R.string.permission_denied), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Runs the repository translate call in the first block of Coroutines.ioToMainThread and
     * handles its result in the second block. The result is routed to exactly one callback for
     * Translate, VerifyEmail or null.
     */
    fun callApi(
        json: String,
        error: (String) -> Unit,  // Error callback with error message
        success: (ArrayList<TranslateResponse>) -> Unit  // Success callback with response
    ) {
        val fTRepositoryLogin = FTRepositoryLogin(FTApiLogin())
        Coroutines.ioToMainThread(
            {
                try {
                    fTRepositoryLogin.translate(json)
                } catch (e: Exception) {
                    // Handle network or other exceptions
                    val errorMessage = e.localizedMessage ?: ""

                    val noInternetMessage = "No address associated with hostname"

                    if (errorMessage.contains(noInternetMessage, ignoreCase = true)) {
                    }
                    // Any exception becomes null, which the result block reports as an
                    // internet-connection error.
                    null
                }
            },
            {
                if (it != null) {
                    when (it) {
                        is Translate -> {
                            // A Translate with a code other than 200 or an empty message is
                            // reported through the error callback.
                            if (it.code == 200 && it.message != "") {
                                Log.e("TAG", "translate="+it.data.size)
                                success(it.data)  // Call success with the response
                            } else {
                                error(it.message.toString())
                            }
                        }
                        is VerifyEmail -> {
                            error(it.message.toString())
                        }
                        else -> {
                        }
                    }
                } else {
                    // Checks isAdded first because getString needs an attached context.
                    if (isAdded) error(getString(R.string.please_check_your_internet_connection))
                }
            }
        )
    }

    /**
     * The first run is posted at once and decrements timeLeft from 90 to 89. Each run reposts
     * after 1000 ms. At about 90 seconds the run sees 0, takes the else branch and stops
     * rescheduling.
     */
    fun startCountdown() {
        var timeLeft = 90

         handler = Handler(Looper.getMainLooper())
        val runnable = object : Runnable {
            override fun run() {
                if (timeLeft > 0) {
                    timeLeft--
                    handler?.postDelayed(this, 1000)
                } else {
                    // The timeout toast and hide happen only if no success was recorded and the
                    // fragment is still attached.
                    if(apiSuccess == false){
                        if(isAdded){
                            val error = requireActivity().getString(R.string.api_ai_time_out)
                            showToast(error, requireActivity())
                            hide()
                        }
                    }
                    Log.e("Countdown", requireContext().getString(R.string.qz_time_up))
                }
            }

        }
        handler?.post(runnable)
    }

}
