/*
 * Runs a chat screen where typed text, voice transcripts and an optional gallery or camera image
 * are sent through ChatViewModel, and the replies appear in a RecyclerView list. onCreate wires
 * the views, listeners, adapter and speech recognizer. sendMessage appends the user's entry,
 * builds a short history from the adapter's list, disables input and adds a loading entry that the
 * view model's success or error callback then replaces. photoUri and isCameraPhoto are set by the
 * image callbacks, read by sendMessage and cleared after every send attempt. onResume refreshes
 * the usage badge and icon styling, and returnResult finishes the screen with pendingContent as
 * the "content" extra.
 */
package com.teldebex.noteai.main.newNote.chatAI

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.main.summary.keyboard.KeyboardVisibilityMonitor
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.SpeechRecognizerManager
import com.teldebex.noteai.model.Messages
import com.teldebex.noteai.model.chatAI.ChatAI
import chat.ChatAdapter
import chat.ChatItemListener
import chat.ChatViewModel
import chat.ClearInputListener
import chat.FileClickListener
import chat.HeightAnimatorListener
import chat.HeightAnimatorUpdate
import chat.ImagePickerCallback
import chat.ScrollRunnable
import databinding.ActivityVoiceBinding
import kotlin.jvm.internal.j_2
import speech.SpeechResultCallback
import t.h_2
import t.n_2
import u.c_2
import utils.getColorFromResource
import utils.handleClickListener
import watcher.ChatTextWatcher

class ChatAIActivity : BaseActivity() {

    lateinit var binding: ActivityVoiceBinding
    lateinit var viewModel: ChatViewModel
    lateinit var chatAdapter: ChatAdapter

    /**
     * Set to true by stopVoice, which also runs at the start of every startVoiceInput call.
     */
    var isVoiceStopped = false
    /**
     * Raised just before a request is sent and lowered again by both the success and the error
     * callback of sendChat.
     */
    var isRequestPending = false
    var isResultPending = false
    /**
     * Chooses how sendMessage turns photoUri into a string: a camera photo uses the Uri's path,
     * and a gallery image goes through j_2.A.
     */
    var isCameraPhoto = false
    var speechRecognizer: SpeechRecognizerManager? = null

    /**
     * Starts empty, and returnResult hands back whatever it holds under the "content" key.
     */
    var pendingContent: String = ""
    /**
     * Built in onCreate from the "source" extra and reused as the switch-AI sheet argument and in
     * the premium event tag.
     */
    var conversationId: String = ""
    var photoUri: Uri? = null

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * Re-enables the three controls that sendMessage disables while a request is in flight;
         * both sendChat callbacks call it.
         */
        fun ChatAIActivity.enableInputs() {
            binding.chat.isEnabled = true
            binding.btnFile.isEnabled = true
            binding.btnVoice.isEnabled = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NoteAnalytics.sendEventScreenTracking(screenName)
        // Portrait is forced on every SDK level except Android O (API 26), which keeps its default
        // orientation.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        binding =
            ActivityVoiceBinding.inflate(layoutInflater)
        // ViewModelProvider returns the same ChatViewModel instance for this activity across
        // configuration changes.
        viewModel = ViewModelProvider(this)[ChatViewModel::class.java]
        setContentView(binding.root)
        setupEditText(this, binding.chat)

        binding.root.setOnClickListener { hideKeyboard() }
        binding.chat.addTextChangedListener(ChatTextWatcher(this))
        binding.btnSend.setOnClickListener { onSendClick() }
        binding.btnFile.handleClickListener(FileClickListener(this))
        binding.btnVoice.setOnClickListener { speechRecognizer?.clickSpeechRecognition() }
        binding.btnClear.setOnClickListener(ClearInputListener())
        binding.btnCamera.setOnClickListener {
            showCameraPicker()
        }

        binding.voiceInput.btnCloseVoice.setOnClickListener { stopVoice() }
        binding.voiceInput.btnStop.setOnClickListener { stopVoice() }
        binding.voiceInput.lottieMic.setOnClickListener {
            startVoiceInput()
        }
        binding.btnBack.setOnClickListener {
            returnResult()
        }
        // Whenever the monitor fires, the voice input field's cursor is made visible again.
        KeyboardVisibilityMonitor(
            this, this
        ) {
            binding.voiceInput.chatInput.isCursorVisible = true
        }
        binding.switchAI.root.setOnClickListener {
            showSwitchAISheet(binding.switchAI.root, conversationId) {
                binding.chat.requestFocus()
            }
        }
        chatAdapter = ChatAdapter()
        binding.recyclerView.adapter = chatAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The adapter gets its item listener before any entry is added below.
        chatAdapter.itemListener = ChatItemListener(this)

        // The greeting lands at index 0 of the adapter list, and sendMessage never includes index
        // 0 in the history it sends.
        if (NoteManager.chatAI.size == 0) {
            addAssistantMessage(getString(R.string.hi_you_can_ask_me_anything), false)
        }
        // The recognizer is created once here and rebuilt in onRequestPermissionsResult after the
        // audio permission is granted.
        speechRecognizer = SpeechRecognizerManager(
            this, 2000,
            SpeechResultCallback(this)
        )
        // Undoes loadImagePreview: drops the chosen image, shows the file button again and hides
        // the preview panel.
        binding.viewImagePicker.btnPick.setOnClickListener {
            photoUri = null
            binding.btnFile.visibility = View.VISIBLE
            binding.viewImagePicker.root.visibility = View.GONE
        }
        setupImagePicker(ImagePickerCallback(this))

        btnChatAI(binding.chat.text.toString(), binding.chat)
        // String concatenation turns a missing extra into text, so with no "source" extra the id
        // becomes "conversation_null".
        conversationId = "conversation_" + intent?.getStringExtra("source")

    }

    /**
     * A gallery pick clears isCameraPhoto so that sendMessage takes the j_2.A branch for this
     * image.
     */
    override fun onGalleryImage(uris: Uri) {
        isCameraPhoto = false
        photoUri = uris
        loadImagePreview(this, binding.viewImagePicker.imvPhoto, uris)
    }

    /**
     * A camera shot sets isCameraPhoto so that sendMessage sends the Uri's path.
     */
    override fun onCameraImage(uri: Uri) {
        isCameraPhoto = true
        photoUri = uri
        loadImagePreview(this, binding.viewImagePicker.imvPhoto, uri)
    }

    /**
     * Swaps the file button for the preview panel, then loads the image into the given view with
     * the Glide options chained below.
     */
    fun loadImagePreview(activity: BaseActivity, view: ImageView, uri: Uri) {
        binding.btnFile.visibility = View.GONE
        binding.viewImagePicker.root.visibility = View.VISIBLE
        Glide.with(activity).load(uri)
            .u(n_2.c, h_2())
            .i(2131231372)
            .E(c_2.b())
            .into(view)
    }


    /**
     * Releases the recognizer after the base class has finished its own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        speechRecognizer?.destroy()
    }

    /**
     * Request code 1 is the audio permission and 11 is the camera permission; any other code shows
     * the audio-denied toast.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Gson().toJson(permissions)
        Gson().toJson(grantResults)
        when (requestCode) {
            1 -> {
                // An empty grantResults array, for example from a cancelled dialog, goes to the
                // denied branch.
                if (grantResults.isNotEmpty() && grantResults.first() == PackageManager.PERMISSION_GRANTED) {
                    // The old recognizer is destroyed before a new one is built, so only one
                    // instance stays alive, and recognition then starts at once.
                    speechRecognizer?.destroy()
                    speechRecognizer = SpeechRecognizerManager(
                        this, 2000,
                        SpeechResultCallback(this)
                    )
                    speechRecognizer?.clickSpeechRecognition()
                } else {
                    Toast.makeText(this, getString(R.string.msg_result_audio_denied), Toast.LENGTH_LONG)
                        .show()
                }
            }

            11 -> {
                if (grantResults.isNotEmpty() && grantResults.first() == PackageManager.PERMISSION_GRANTED) {
                    // cameraCallback is told the outcome in both branches, and a denial also shows
                    // a toast.
                    cameraCallback?.invoke(true)
                } else {
                    cameraCallback?.invoke(false)
                    Toast.makeText(
                        this,
                        getString(R.string.toast_required_camera_permission),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            else -> {
                Toast.makeText(this, getString(R.string.msg_result_audio_denied), Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        refreshUi()
        if (NoteManager.checkIap().not()) {
            binding.aiBadge.visibility = View.VISIBLE
            // A stored value of -2 is shown as 0; for example, times_ai 5 shows "5" and -2 shows
            // "0".
            val counter = if (AppPreference.times_ai == -2) 0 else AppPreference.times_ai
            binding.counter.text = counter.toString()
        } else {
            binding.aiBadge.visibility = View.GONE
        }
        applyTitleStyle(binding.switchAI.titleGpt)
        // isBuyIap is consumed once: after the sheet is reopened it is reset to false, so a later
        // resume does not reopen it.
        if (NoteManager.isBuyIap) {
            dialogUpgrade?.dismiss()
            showSwitchAISheet(binding.switchAI.root, conversationId) {
                binding.chat.requestFocus()
            }
            NoteManager.isBuyIap = false
        }
        // Only light mode swaps the camera and send icons, tinting both with the textPrimaryDark
        // attribute color.
        if (isDarkModeEnabled().not()) {
            binding.btnCamera.setBackgroundResource(R.drawable.background_ripple_icon_keyboard)
            val setColorFilter =
                getColorFromResource(R.attr.textPrimaryDark, this)
            binding.btnCamera.setColorFilter(setColorFilter)
            binding.btnCamera.setImageResource(R.drawable.ic_outline_camera_alt_24)

            binding.btnSend.setBackgroundResource(R.drawable.ripple_background_filling)
            binding.btnSend.setColorFilter(setColorFilter)
            binding.btnSend.setImageResource(R.drawable.ic_outline_send_24)
        }
    }

    /**
     * user = 1 marks an assistant entry, which sendMessage labels "assistant"; the entry is
     * appended and announced at the last index.
     */
    fun addAssistantMessage(text: String, isLoading: Boolean) {
        val chat = ChatAI()
        chat.title = text
        chat.user = 1
        chat.isLoading = isLoading
        chat.isError = false
        chatAdapter.chats.add(chat)
        chatAdapter.notifyItemInserted(chatAdapter.chats.size - 1)
    }

    /**
     * Matching uses identity (===), so only this exact object is removed and an entry with the
     * same text stays; if the entry is already gone, nothing happens.
     */
    private fun removeEntry(entry: ChatAI) {
        val index = chatAdapter.chats.indexOfFirst { it === entry }
        if (index >= 0) {
            chatAdapter.chats.removeAt(index)
            chatAdapter.notifyItemRemoved(index)
        }
    }

    fun sendMessage(content: String) {
        if (isConnectedToInternet(this)) {
            // The Uri is copied to a local because onSendClick clears photoUri right after this
            // method returns, while the request still needs it.
            val pendingUri = photoUri
            val userMsg = ChatAI().apply {
                title = content
                user = 0
                photo = pendingUri
            }
            chatAdapter.chats.add(userMsg)
            chatAdapter.notifyItemInserted(chatAdapter.chats.size - 1)

            isRequestPending = true
            val chat = chatAdapter.chats
            val messagesList = mutableListOf<Messages>()
            // The window covers the last seven entries, including the new user message, and
            // indexes below 1 are filtered out by the check below. For example, with 3 entries the
            // loop runs over -4..2 and sends entries 1 and 2; with 10 entries it runs over 3..9.
            val startPosition = chat.size - 7
            val endPosition = chat.size - 1
            var role = 0
            // recent messages without the first one and without errors, with roles from each entry
            for (position in startPosition..endPosition) {
                // Position 0 is never sent, and error entries are skipped. Each kept entry is
                // labeled "assistant" or "user" according to its own user field.
                if (position > 0 && !chat[position].isError) {
                    role++
                    val messages = Messages()
                    messages.content = chat[position].title
                    messages.role =
                        if (chat[position].user == 1) "assistant" else "user"
                    messagesList.add(messages)
                }
            }
            messagesList.forEach {
                it.content
                it.role
            }

            // Input is cleared and locked until one of the callbacks calls enableInputs.
            binding.chat.setText("")
            binding.chat.isEnabled = false
            binding.btnFile.isEnabled = false
            binding.btnVoice.isEnabled = false

            // This is null when no image is attached, and orEmpty then passes an empty string to
            // sendChat.
            val uri = pendingUri?.run {
                if (isCameraPhoto) path else j_2.A(this@ChatAIActivity, this)
            }

            // The empty loading entry is added before sendChat is called, and either callback
            // removes it. The reply and the error message are appended as separate entries.
            addAssistantMessage("", true)
            // The loading entry is captured by reference so that removeEntry still finds it after
            // other entries have been appended.
            val loadingEntry = chatAdapter.chats.last()
            scrollToBottomDelayed()
            viewModel.sendChat(
                this, messagesList, uri.orEmpty(),
                { result ->
                    removeEntry(loadingEntry)
                    addAssistantMessage(result, false)
                    enableInputs()
                    scrollToBottomDelayed()
                    isRequestPending = false
                },
                {
                    run {
                        isRequestPending = false
                        removeEntry(loadingEntry)
                        // The error entry is flagged isError, so the next sendMessage leaves it
                        // out of the history.
                        addAssistantMessage(getString(R.string.msg_result_error), true)
                        chatAdapter.chats.last().isError = true
                        enableInputs()
                        scrollToBottomDelayed()
                    }
                })
        } else {
            // When offline, no user entry is added and the typed text is left in place; only a
            // flagged error entry is appended.
            runOnUiThread {
                addAssistantMessage(getString(R.string.msg_no_internet), true)
                chatAdapter.chats.last().isError = true
                scrollToBottomDelayed()
            }
        }
    }


    /**
     * Whitespace-only text sends nothing, but the attached image is cleared and the file button
     * restored either way.
     */
    private fun onSendClick() {
        val newTitle = binding.chat.text.toString().trim()
        when {
            newTitle.isNotEmpty() -> sendMessage(newTitle)
        }
        photoUri = null
        binding.btnFile.visibility = View.VISIBLE
        binding.viewImagePicker.root.visibility = View.GONE
    }

    /**
     * The 200 ms delay on the main looper lets the RecyclerView lay out the newly inserted items
     * before ScrollRunnable runs.
     */
    fun scrollToBottomDelayed() {
        Handler(Looper.getMainLooper()).postDelayed(ScrollRunnable(this), 200)
    }

    /**
     * Animates between the two heights over 500 ms after a 150 ms delay, with acceleration and
     * deceleration; HeightAnimatorUpdate applies each frame to view, and HeightAnimatorListener
     * receives isAppearing.
     */
    fun animateViewHeight(
        view: ViewGroup, startHeight: Int, endHeight: Int, isAppearing: Boolean,
    ) {
        val animator = ValueAnimator().apply {
            setIntValues(startHeight, endHeight)
            duration = 500
            startDelay = 150
            addUpdateListener(HeightAnimatorUpdate(isAppearing, this@ChatAIActivity, view))
            addListener(HeightAnimatorListener(isAppearing, this@ChatAIActivity))
        }

        val animatorSet = AnimatorSet().apply {
            interpolator = AccelerateDecelerateInterpolator()
            play(animator)
        }
        animatorSet.start()
    }

    /**
     * Marks voice input as stopped and halts any recognition in progress.
     */
    private fun stopVoice() {
        isVoiceStopped = true
        speechRecognizer?.stop()
    }

    /**
     * Recognition is stopped first, then voice sending is allowed only with a purchase or a
     * positive times_ai count; otherwise the premium screen opens, tagged with conversationId.
     */
    fun startVoiceInput() {
        stopVoice()
        val checkIap = NoteManager.checkIap()
        val timesAI = AppPreference.times_ai
        if (checkIap || timesAI > 0) {
            hideKeyboard()
            val myText =
                binding.voiceInput.chatInput.text.toString().trim()
            // The field may still show one of the two hint texts, and this check keeps those hints
            // from being sent as a message.
            if (myText != getString(R.string.hint_converting_audio_to_text) && myText != getString(
                    R.string.hint_when_responding_to_chat
                )
            ) {
                binding.voiceInput.lottieMic.visibility = View.INVISIBLE
                binding.voiceInput.btnStop.visibility = View.VISIBLE
                binding.voiceInput.chatInput.text = getString(R.string.hint_converting_audio_to_text)
                sendMessage(myText)
            }
        } else {
            showPremium("click_voice_$conversationId")
        }
    }

    /**
     * Returns RESULT_OK with pendingContent, then applies the slide-down exit transition after
     * finish.
     */
    fun returnResult() {
        val intent = Intent().apply {
            putExtra("content", pendingContent)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
        overridePendingTransition(R.anim.delay_animation, R.anim.slide_down_exit)
    }


}
