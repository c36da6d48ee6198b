/*
 * Screen where the user types or pastes a video link and submits it for transcription. Submitting
 * requires a connection and a free-audio allowance, shows a blocking progress dialog, then calls
 * AudioSync.youtube with a success and a failure callback. On success the demo counter drops, the
 * link, transcript and formatted text go to a new note, and the screen closes. On failure the
 * error message is shown. The dialog lives in the alertDialog field shared by popUpUpload, both
 * callbacks and onDestroy.
 */
package com.teldebex.noteai.ui.youtube

import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.enableEdgeToEdge
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivityMain
import com.teldebex.noteai.databinding.PopUpUploadYoutubeBinding
import com.teldebex.noteai.databinding.YoutubeActivityBinding
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.sync.AudioSync
import com.teldebex.noteai.utils.singleClick

class YoutubeActivity : BaseActivityMain() {
    private lateinit var binding: YoutubeActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.blockOrientation()
        binding = YoutubeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()
        setTransparentNavigationBar()
        setupView()
    }

    override fun onResume() {
        super.onResume()
        configStatusBar()
    }

    /**
     * Dismissing and clearing alertDialog here keeps a still-open progress dialog from outliving
     * the activity window.
     */
    override fun onDestroy() {
        super.onDestroy()
        alertDialog?.dismiss()
        alertDialog = null
    }

    fun setupView() {
        showSoftKeyboard(this, binding.linkYoutube)
        binding.btnBack.singleClick {
            finishWithTransition()
        }
        binding.root.singleClick {
            hideKeyboard()
        }
        binding.btnSubmit.singleClick {
            if (this.isOnline(this)) {
                // Without free audio left, the user is sent to the purchase flow instead of
                // starting a request.
                if (checkUserAvaiableFreeAudio()) {
                    hideKeyboard()
                    popUpUpload()
                    AudioSync.youtube(binding.linkYoutube.text.toString(),{transcription, formattedText ->
                        if (AppPreference.audio_demo > 0) {
                            AppPreference.audio_demo = AppPreference.audio_demo - 1
                        }
                        // The callback can arrive after the user has left, so the dialog is
                        // touched only while the activity is still alive.
                        if (!this.isFinishing && !this.isDestroyed) {
                            alertDialog?.dismiss()
                        }
                        // The link is read from the field at callback time and passed with both
                        // the raw transcription and the formatted text before the screen closes.
                        pushYoutubeToNewNote("111", 0, youtubeLink = binding.linkYoutube.text.toString(), youtubeTranscript = transcription, youtubeOptimized =  formattedText)
                        finishWithTransition()
                    },{
                        // The failure message is shown only if the activity still exists to
                        // display it.
                        if (!this.isFinishing && !this.isDestroyed) {
                            alertDialog?.dismiss()
                            showToast(it)
                        }
                    })
                } else {
                    goToIAP("Youtube Transcript")
                }
            } else {
                showToast(this.getString(R.string.error_please_check_internet_connection_again))
            }
        }
        binding.btnOpenYoutube.singleClick {
            openYoutube()
        }
        binding.btnPaste.singleClick {
            try {
                val clipboard: ClipboardManager? =
                    this.getSystemService(CLIPBOARD_SERVICE) as? ClipboardManager
                val pasteData = clipboard?.primaryClip?.getItemAt(0)?.text
                // Pasting is skipped when the clipboard is empty or holds the literal text "null",
                // which leaves the field unchanged.
                if (!pasteData.isNullOrEmpty() && pasteData.toString() != "null") {
                    binding.linkYoutube.setText(pasteData.toString())
                }
            } catch (ex: Exception) {
                showToast(ex.message.toString())
            }
        }
        binding.linkYoutube.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
            }

            override fun afterTextChanged(editable: Editable) {
                val enteredText = editable.toString().lowercase()
                // Any non-empty text, even spaces, shows the submit button and hides the bottom
                // view. Clearing the field reverses this.
                if (enteredText != "") {
                    binding.btnSubmit.visibility = View.VISIBLE
                    binding.viewBottom.visibility = View.GONE
                } else {
                    binding.viewBottom.visibility = View.VISIBLE
                    binding.btnSubmit.visibility = View.GONE
                }
            }
        })
    }
    fun openYoutube() {
        try {
            // This first tries the app's own URI scheme. If nothing handles it, startActivity
            // throws and the catch opens the web address in a browser instead.
            val intent =
                Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube://"))
            startActivity(intent)
        } catch (e: Exception) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com"))
            startActivity(intent)
        }
    }

    fun popUpUpload() {
        // This local binding shadows the activity's binding and only inflates the dialog's layout.
        val binding = PopUpUploadYoutubeBinding.inflate(layoutInflater)
        builder =
            MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_rounded)
                .setTitle("")
                .setMessage(null)
                .setView(binding.root)
                .setPositiveButton("", null)
                .setNegativeButton("", null)
                .setCancelable(false)
        alertDialog = builder?.show()
    }
}
