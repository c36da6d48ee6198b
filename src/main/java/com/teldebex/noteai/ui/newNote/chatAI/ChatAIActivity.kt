/*
 * Runs a chat screen where the user sends typed or spoken prompts, optionally with one photo, to
 * an AI request made through ChatAIViewModel, and shows the exchange in a list. A typed send goes
 * through aiOptimized, and a finished or manually stopped voice capture goes through
 * startAIWhenStopVoice and startAIVoice. Both paths meet in aiOptimizing, which appends the user
 * item, starts callApiChatAI and then appends a loading item that the success or error callback
 * later rewrites. The fields photo, isCamera, aiOptimizing, isChangeTypeKeyboard and isStopVoice
 * hold state shared between the picker results, the voice panel and the request callbacks. Replies
 * the user adds to the note build up in contentNote, which finishChatAI returns to the caller.
 */
package com.teldebex.noteai.ui.newNote.chatAI

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.gson.Gson
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.databinding.ChatAiActivityBinding
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.SpeechRecognizerManager
import com.teldebex.noteai.manager.onResultsReady
import com.teldebex.noteai.model.chatAI.ChatAI
import com.teldebex.noteai.ui.summary.keyboard.KeyboardVisibilityMonitor
import com.teldebex.noteai.utils.getRealPathFromURI
import com.teldebex.noteai.utils.getCurrentMessage
import com.teldebex.noteai.utils.removeHtmlTags
import com.teldebex.noteai.utils.dp2px
import com.teldebex.noteai.utils.singleClick

class ChatAIActivity : BaseActivity() {
    lateinit var binding: ChatAiActivityBinding
    /**
     * Created in onCreate before setUpView runs, because showSheetChoosePhoto and callApiChatAI
     * use it.
     */
    private lateinit var viewModel: ChatAIViewModel
    /**
     * Created in setUpAdapter; its chatAI list is indexed from the end by the request callbacks
     * and scrollToLastItem.
     */
    private lateinit var adapter: ChatAIAdapter
    var speechRecognizerManager: SpeechRecognizerManager? = null
    /**
     * Image attached to the next message; cleared when the request finishes or fails, or when the
     * user removes it or switches back to the keyboard.
     */
    var photo: Uri? = null
    /**
     * True when photo came from the camera, so callApiChatAI takes the Uri's own path instead of
     * resolving it.
     */
    var isCamera = false
    /**
     * True while a request is in flight; it stops btnPause from restarting listening during that
     * time.
     */
    var aiOptimizing = false
    var contentNote = ""
    /**
     * Set when the user leaves voice mode for the keyboard, so the listening-ended callback does
     * not send the partial text.
     */
    var isChangeTypeKeyboard = false
    /**
     * Set by stopVoice and cleared by startVoice; while set, the end of listening does not trigger
     * an automatic send.
     */
    var isStopVoice = false
    var sourceType: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Orientation is locked on every API level except 26.
        if (Build.VERSION.SDK_INT != 26) {
            blockOrientation()
        }
        enableEdgeToEdge()
        window.navigationBarColor = getColor(R.color.color_bg_chat_ai)
        binding = ChatAiActivityBinding.inflate(layoutInflater)
        viewModel = ViewModelProvider(this)[ChatAIViewModel::class.java]

        setContentView(binding.root)
        setUpView()

        this.onBackPress {
            finishChatAI()
        }

        val content = binding.chat.text.toString()
        setHintAlpha(content, binding.chat)

        // If the "source" extra is missing, Kotlin string interpolation gives "conversation_null".
        sourceType = "conversation_${intent?.getStringExtra("source")}"
    }

    override fun onResume() {
        super.onResume()
        configStatusBar()
        // Free users see their remaining message count; a stored value of -2 is displayed as "0".
        if (!NoteManager.checkIap()) {
            binding.viewFreeMessage.visibility = View.VISIBLE
            val times = if (AppPreference.times_ai == -2) "0" else AppPreference.times_ai.toString()
            binding.timesAI.text = times
        } else {
            binding.viewFreeMessage.visibility = View.GONE
        }

        setTitleNoteAI(binding.switchAI.titleGpt)

        // The flag is cleared after the popup is shown again, so later resumes do not reopen it.
        if (NoteManager.isBuyIap) {
            dialogSwitchAI?.dismiss()
            showPopupSwitchAI(binding.switchAI.root, sourceType) {
                setTitleNoteAI(binding.switchAI.titleGpt)
                showSoftKeyboard(this, binding.chat)
            }
            NoteManager.isBuyIap = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        speechRecognizerManager?.destroy()
    }

    fun setUpView() {
        showSoftKeyboard(this, binding.chat)

        // Tapping the root area closes the screen and returns the collected note text.
        binding.root.setOnClickListener { finishChatAI() }

        binding.chat.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                val content = s.toString().lowercase()
                setHintAlpha(content, binding.chat)

                // Any non-empty text, even whitespace alone, swaps the file and voice buttons for
                // the send button; clearing the field swaps them back.
                if (content != "") {
                    binding.btnFile.visibility = View.GONE
                    binding.btnVoice.visibility = View.GONE

                    binding.btnSend.setBackgroundResource(R.drawable.bg_btn_send_ai_selected)
                    binding.btnSend.visibility = View.VISIBLE
                } else {
                    binding.btnFile.visibility = View.VISIBLE
                    binding.btnVoice.visibility = View.VISIBLE
                    binding.btnSend.setBackgroundResource(R.drawable.bg_btn_send_ai_unselected)
                    binding.btnSend.visibility = View.GONE
                }

            }

        })

        binding.btnSend.setOnClickListener {
            // Sending is allowed when checkIap() is true or when at least one free message
            // remains; otherwise the paywall opens.
            if (NoteManager.checkIap() || AppPreference.times_ai > 0) {
                hideKeyboard()
                aiOptimized()
                NoteAnalytics.clickSendMessage("message_send_$sourceType")

            } else {
                NoteAnalytics.quotaOut("ai_chat")
                goToIAP("paywall_quota_exceeded")
            }
        }

        binding.btnFile.singleClick {
            showSheetChoosePhoto()
        }

        binding.btnVoice.setOnClickListener {
            NoteAnalytics.clickVoiceButton("conversation", "")
            isChangeTypeKeyboard = false
            // viewChat is hidden before voice() starts the panel animation, which begins listening
            // when it ends.
            binding.viewChat.visibility = View.INVISIBLE
            voice()
        }

        binding.viewChat.setOnClickListener {}

        binding.viewAI.setOnClickListener { finishChatAI() }

        binding.viewVoice.btnKeyboard.setOnClickListener {
            // Collapses the voice panel from 180 dp back to 80 dp. isChangeTypeKeyboard is set
            // before stopVoice, so the listening-ended callback does not auto-send.
            slideViewSpeech(binding.viewBottom, dp2px(this, 180f).toInt(), dp2px(this, 80f).toInt(), false)
            binding.viewChat.visibility = View.VISIBLE
            photo = null
            binding.viewImagePicker.root.visibility = View.GONE
            binding.chat.setText("")
            binding.btnFile.visibility = View.VISIBLE
            isChangeTypeKeyboard = true
            stopVoice()
            binding.viewVoice.btnPlay.visibility = View.VISIBLE
            binding.viewVoice.btnPause.visibility = View.INVISIBLE
            binding.viewVoice.lblResult.text = getString(R.string.you_can_ask_me_everything)
        }

        binding.viewVoice.btnPause.setOnClickListener {
            // Restarts listening only when no request is in flight.
            if (!aiOptimizing) startVoice()
        }

        binding.viewVoice.btnPlay.setOnClickListener {
            // Manual send of the captured speech; the argument is only logged.
            startAIWhenStopVoice(33)
        }

        binding.upgrade.setOnClickListener {
            Log.e("TAG", "upgrade")
            goToIAP("message_upgrade_$sourceType")
        }

        binding.timesAI.setOnClickListener {
            goToIAP("message_upgrade_$sourceType")
        }

        // Whenever the soft keyboard opens, the list scrolls to the newest message.
        KeyboardVisibilityMonitor(this, this) {
            if (it.isOpened) {
                scrollToLastItem()
            }
        }

        binding.switchAI.root.setOnClickListener {
            // Once the model popup closes, the title is refreshed and the keyboard reopens; the
            // paywall view is logged only when the callback reports isBought.
            showPopupSwitchAI(it, "paywall_gpt4_chat") { isBought ->
                setTitleNoteAI(binding.switchAI.titleGpt)
                showSoftKeyboard(this, binding.chat)
                if (isBought) {
                    NoteAnalytics.paywallView("paywall_gpt4_chat")
                }
            }
        }

        setUpAdapter()
        initSpeechRecognition()

        binding.viewImagePicker.btnRemove.setOnClickListener {
            binding.btnFile.visibility = View.VISIBLE
            binding.viewImagePicker.root.visibility = View.GONE
            photo = null
        }
    }

    /**
     * Option 1 opens the camera, and option 2 opens the gallery picker only after the photo
     * permission callback reports true; any other value does nothing.
     */
    private fun showSheetChoosePhoto() {
        viewModel.showCheckboxesSheetChat(this.supportFragmentManager) {
            when (it) {
                1 -> {
                    NoteAnalytics.clickCamera(sourceType, "")
                    getCamera()
                }

                2 -> {
                    NoteAnalytics.clickImage(sourceType, "")
                    requestPermissionsApp {
                        if (it) {
                            photoPicker()
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides the preview but keeps photo set, so aiOptimizing still attaches it to this message.
     * The text is trimmed before sending.
     */
    fun aiOptimized() {
        binding.viewImagePicker.root.visibility = View.GONE
        binding.btnFile.visibility = View.VISIBLE
        aiOptimizing(binding.chat.text.toString().trim())
    }

    private fun setUpAdapter() {
        adapter = ChatAIAdapter()
        binding.listChat.adapter = adapter
        binding.listChat.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Share passes the reply to copyText. Add-to-note appends it to contentNote, which is
        // returned on exit.
        adapter.listener = object : ChatItemInterface {
            override fun onClickShare(content: String) {
                NoteAnalytics.share(this@ChatAIActivity.intent?.getStringExtra("source") ?: "note_mode", getCurrentMessage(), "")
                copyText(content, "ChatAI")
            }

            override fun onClickAddNote(content: String) {
                // Replies are joined with newlines, e.g. "A" and then "B" give "A\nB"; the first
                // reply gets no leading newline.
                if (contentNote != "") {
                    contentNote += "\n"
                    contentNote += content
                } else {
                    contentNote += content
                }
                NoteAnalytics.addToNote(this@ChatAIActivity.intent?.getStringExtra("source") ?: "note_mode",
                    getCurrentMessage(), "")
                showToast(getString(R.string.add_to_note_done))
            }
        }
        // The greeting is added only when NoteManager.chatAI is empty.
        if (NoteManager.chatAI.size == 0) {
            addDataAI(getString(R.string.hi_you_can_ask_me_anything), false, false)
        }
    }

    private fun addDataUser(content: String, photo: Uri?) {
        val item = ChatAI()
        item.title = content
        // isUser 0 marks a user message and 1 marks an AI message, as addDataAI sets.
        item.isUser = 0
        item.photo = photo
        adapter.addData(item)
    }

    /**
     * With isLoading true and empty content, this serves as the placeholder that callApiChatAI's
     * callbacks later fill in.
     */
    private fun addDataAI(content: String, isLoading: Boolean, isError: Boolean) {
        val item = ChatAI()
        item.title = content
        item.isUser = 1
        item.isLoading = isLoading
        item.isError = isError
        adapter.addData(item)
    }

    /**
     * Input stays disabled while a request runs; the success and error callbacks re-enable it.
     */
    private fun disableButton() {
        binding.chat.isEnabled = false
        binding.btnFile.isEnabled = false
        binding.btnVoice.isEnabled = false
    }

    private fun enableButton() {
        binding.chat.isEnabled = true
        binding.btnFile.isEnabled = true
        binding.btnVoice.isEnabled = true
    }

    /**
     * Runs before aiOptimizing adds the loading item, so getContentAI sees the history ending with
     * the new user message. Both callbacks assume the placeholder is still the last item when they
     * run.
     */
    private fun callApiChatAI() {
        aiOptimizing = true
        val content = getContentAI(adapter.chatAI)
        binding.chat.setText("")
        disableButton()

        // Camera photos use Uri.path, gallery Uris are resolved with getRealPathFromURI, and with
        // no photo an empty path is sent.
        val path = if (photo != null) {
            if (isCamera) photo!!.path else getRealPathFromURI(this, photo!!)
        } else {
            null
        }

        val startTime = System.currentTimeMillis()
        // On success the reply has its HTML tags stripped and replaces the last item, which is the
        // loading placeholder.
        viewModel.summary(this, content, path ?: "", data = {
            this.photo = null

            NoteAnalytics.aiResultDone("chat_ai", System.currentTimeMillis().minus(startTime), "success")

            val content = removeHtmlTags(it)
            val index = adapter.chatAI.size - 1
            adapter.chatAI[index].isLoading = false
            adapter.chatAI[index].title = content
            adapter.notifyItemChanged(index)

            if (AppPreference.times_ai > 0) {
                // Only a positive count is decremented, e.g. 3 becomes 2 and "2" is shown; other
                // values, such as -2, are left unchanged.
                AppPreference.times_ai -= 1
                val times = if (AppPreference.times_ai == -2) "0" else AppPreference.times_ai.toString()
                binding.timesAI.text = times
            }

            scrollToLastItem()
            enableButton()
            aiOptimizing = false
        }, error = { error ->
            stopVoice()
            enableButton()
            aiOptimizing = false
            photo = null

            NoteAnalytics.aiResultDone("chat_ai", System.currentTimeMillis().minus(startTime), "failed", error)
            adapter.chatAI[adapter.chatAI.size - 2].isError = true
            adapter.chatAI[adapter.chatAI.size - 1].isLoading = false
            adapter.chatAI[adapter.chatAI.size - 1].isError = true
            if (error == "2") {
                // The user message at size-2 and the placeholder at size-1 are both flagged as
                // errors. The error code "2" shows the connection message; any other error text is
                // shown as it is.
                adapter.chatAI[adapter.chatAI.size - 1].title = getString(R.string.error_please_check_internet_connection_again)
            } else {
                adapter.chatAI[adapter.chatAI.size - 1].title = error
            }

            adapter.notifyItemChanged(adapter.chatAI.size - 1)
            scrollToLastItem()
        })
    }

    private fun showErrorCallAPI(error: String) {
        runOnUiThread { showToast(error) }
    }

    private fun scrollToLastItem() {
        val handler = Handler(Looper.getMainLooper())
        // The scroll runs 200 ms later on the main thread, to the index of the last item at that
        // moment.
        handler.postDelayed({
            binding.listChat.scrollToPosition(adapter.chatAI.size - 1)
        }, 200)
    }

    private fun voice() {
        // Expands the voice panel from 80 dp to 180 dp; listening starts when the animation ends.
        slideViewSpeech(binding.viewBottom, dp2px(this, 80f).toInt(), dp2px(this, 180f).toInt())
    }

    /**
     * Animates from currentHeight to newHeight over 500 ms after a 150 ms delay. Each frame sets
     * the voice panel's visibility and height and the minimum height of view.
     */
    private fun slideViewSpeech(view: View, currentHeight: Int, newHeight: Int, show: Boolean = true) {
        val slideAnimator =
            ValueAnimator.ofInt(currentHeight, newHeight).setDuration(500)
        slideAnimator.startDelay = 150
        slideAnimator.addUpdateListener { animation ->
            if (show) {
                binding.viewVoice.root.visibility = View.VISIBLE
                binding.viewVoice.viewContainer.visibility = View.VISIBLE
            } else {
                binding.viewVoice.root.visibility = View.INVISIBLE
                binding.viewVoice.viewContainer.visibility = View.INVISIBLE
            }
            val value = animation.animatedValue as Int
            view.minimumHeight = value
            binding.viewVoice.root.layoutParams.height = value
            binding.viewVoice.root.requestLayout()
        }
        slideAnimator.addListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(p0: android.animation.Animator) {}

            // After expanding, listening starts if audio permission is granted; otherwise
            // permission is requested, and case 1 of onRequestPermissionsResult starts listening
            // once it is granted. After collapsing, the bottom bar is shown.
            override fun onAnimationEnd(p0: android.animation.Animator) {
                Log.e("end", "end called")
                if (show) {
                    if (checkPermissionAudio()) {
                        speechRecognizerManager?.clickSpeechRecognition()
                    } else {
                        requestPermission()
                    }
                } else {
                    binding.viewBottom.visibility = View.VISIBLE
                }
            }

            override fun onAnimationCancel(p0: android.animation.Animator) {}

            override fun onAnimationRepeat(p0: android.animation.Animator) {}

        })

        val animatorSet = AnimatorSet()
        // The interpolator set on the AnimatorSet applies to the slide animator it plays.
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.play(slideAnimator)
        animatorSet.start()
    }

    private fun initSpeechRecognition() {
        speechRecognizerManager =
            SpeechRecognizerManager(this, 2000, object : onResultsReady {
                override fun onResults(results: ArrayList<String>?) {
                    Log.e("TAG", "onResults called $results")

                }

                override fun onBeginVoice() {
                    Log.e("TAG", "onBeginVoice")
                }

                override fun onError() {
                    Log.e("TAG", "onError")
                }

                // The last partial hypothesis is shown live; startAIVoice later sends this label
                // text as the prompt.
                override fun onStreamingResult(partialResults: ArrayList<String>?) {
                    Log.e("TAG", "onStreamingResult called=$partialResults")
                    if (!partialResults.isNullOrEmpty()) {
                        partialResults.let {
                            val content = it.last().toString().trim()
                            binding.viewVoice.lblResult.text = content.trim()
                        }
                    }
                }

                override fun onUpdatedListening(isListening: Boolean, isResult: Boolean) {
                    Log.e("TAG", "onUpdatedListening=$isListening--voice=$isStopVoice")
                    // When listening ends on its own, the captured text is sent, unless the user
                    // switched to the keyboard or stopped the voice input.
                    if (!isListening) {
                        if (!isChangeTypeKeyboard && !isStopVoice) {
                            startAIWhenStopVoice(22)
                        }
                    }
                }

                override fun onStopListening() {}

                override fun onEndVoice() {}
            })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.e(
            "RootActivity",
            "onRequestPermissionsResult: $requestCode ----- ${Gson().toJson(permissions)} ------ ${
                Gson().toJson(grantResults)
            }"
        )
        when (requestCode) {
            // When audio is granted, the recognizer is destroyed, rebuilt and started, so it
            // begins with the permission in place.
            1 -> {
                if (grantResults.isNotEmpty() && grantResults.first() == PackageManager.PERMISSION_GRANTED) {
                    speechRecognizerManager?.destroy()
                    initSpeechRecognition()
                    speechRecognizerManager?.clickSpeechRecognition()
                } else {
                    Toast.makeText(this, getString(R.string.permission_audio_denied), Toast.LENGTH_LONG)
                        .show()
                }
            }

            // Code 11 reports the photo permission result to allGrantedCallback, which
            // showSheetChoosePhoto uses to open the picker.
            11 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    allGrantedCallback?.invoke(true)
                } else {
                    allGrantedCallback?.invoke(false)
                    Toast.makeText(this, getString(R.string.permission_photo_denied), Toast.LENGTH_SHORT)
                        .show()
                }
            }

            else -> {
                Toast.makeText(this, getString(R.string.permission_audio_denied), Toast.LENGTH_LONG)
                    .show()
            }
        }
    }

    private fun shareContent(content: String, context: Context) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, "NoteAI")
            putExtra(Intent.EXTRA_TEXT, content)
        }
        val shareIntent = Intent.createChooser(sendIntent, "Share")
        ContextCompat.startActivity(context, shareIntent, null)
    }

    /**
     * Always returns RESULT_OK with "content" set to contentNote, which is empty if no reply was
     * added.
     */
    private fun finishChatAI() {
        val intent = Intent()
        intent.putExtra("content", contentNote)
        setResult(Activity.RESULT_OK, intent)
        finishWithTransition()
    }

    /**
     * Clears isStopVoice, so the end of this listening session can auto-send again, and resets the
     * label to its prompt text.
     */
    private fun startVoice() {
        isStopVoice = false
        binding.viewVoice.btnPlay.visibility = View.VISIBLE
        binding.viewVoice.btnPause.visibility = View.INVISIBLE
        binding.viewVoice.lblResult.text = getString(R.string.you_can_ask_me_everything)
        speechRecognizerManager?.clickSpeechRecognition()
    }

    private fun stopVoice() {
        // The flag is set before stopping, so the listening-ended callback sees it and does not
        // send.
        isStopVoice = true
        speechRecognizerManager?.stop()
    }

    /**
     * Order matters: user item, then the request, then the loading placeholder. When offline only
     * a toast is shown, nothing is added and photo is kept.
     */
    fun aiOptimizing(content: String) {
        if (isOnline(this)) {
            addDataUser(content, photo)
            callApiChatAI()
            addDataAI("", true, false)
            scrollToLastItem()
        } else {
            runOnUiThread {
                val message = getString(R.string.error_please_check_internet_connection_again)
                showErrorCallAPI(message)
            }
        }
    }

    /**
     * Listening is always stopped first; the voice argument (22 automatic, 33 manual) is only
     * logged.
     */
    fun startAIWhenStopVoice(voice: Int) {
        stopVoice()
        Log.e("VOICE", "voice==$voice")
        if (NoteManager.checkIap() || AppPreference.times_ai > 0) {
            hideKeyboard()
            startAIVoice()
        } else {
            NoteAnalytics.quotaOut("ai_chat")
            goToIAP("click_voice_$sourceType")
        }
    }

    fun startAIVoice() {
        val lblResult = binding.viewVoice.lblResult.text.toString().trim()
        // Nothing is sent while the label still shows the prompt text or "paused", e.g. right
        // after startVoice. Otherwise the label switches to "paused" and its text becomes the
        // message.
        if (lblResult != getString(R.string.paused) && lblResult != getString(R.string.you_can_ask_me_everything)) {
            binding.viewVoice.btnPlay.visibility = View.INVISIBLE
            binding.viewVoice.btnPause.visibility = View.VISIBLE
            binding.viewVoice.lblResult.text = getString(R.string.paused)
            aiOptimizing(lblResult)
        }
    }

    fun photoPicker() {
        pickPhoto.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    /**
     * The photo is saved into the app's external DCIM folder; if getExternalFilesDir returns null,
     * the camera is not opened.
     */
    fun getCamera() {
        try {
            val folder = getExternalFilesDir(Environment.DIRECTORY_DCIM)
            folder?.let {
                ImagePicker.with(this).cameraOnly().saveDir(it)
                    .createIntent { intent -> startForProfileImageResult.launch(intent) }
            }
        } catch (ex: Exception) {
        }
    }

    override fun profileImageResult(uri: Uri, path: String) {
        // isCamera is set so callApiChatAI uses this Uri's path directly.
        isCamera = true
        photo = uri
        loadPhoto(this, binding.viewImagePicker.imvPhoto, uri)
    }

    override fun pickPhoto(uris: Uri) {
        // Gallery Uris are resolved to a file path with getRealPathFromURI when the message is
        // sent.
        isCamera = false
        photo = uris
        loadPhoto(this, binding.viewImagePicker.imvPhoto, uris)
    }

    private fun loadPhoto(context: Context, view: ImageView, uri: Uri) {
        // While a preview is shown the file button is hidden, so only one photo can be attached at
        // a time.
        binding.btnFile.visibility = View.GONE
        binding.viewImagePicker.root.visibility = View.VISIBLE

        Glide.with(context)
            .load(uri)
            .centerCrop()
            .placeholder(R.drawable.placeholder_photo)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(view)
    }
}
