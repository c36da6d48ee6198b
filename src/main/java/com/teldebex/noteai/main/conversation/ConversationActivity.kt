/*
 * A chat screen that shows questions and answers in a list and sends each typed message as a
 * request through ConversationViewModel. sendMessage adds the user's bubble and then an empty
 * loading bubble, and the onData or onError callback later overwrites that last bubble and passes
 * the text to saveMessage. Persistence depends on conversationId. When it is empty, saveMessage
 * inserts a whole Conversation built from the list and stores the returned id. When it is set,
 * each message is appended to the stored conversation. A conversationId returned to resultLauncher
 * switches the screen to that stored conversation through loadConversation.
 */
package com.teldebex.noteai.main.conversation

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chat.ChatAdapter
import chat.ChatAdapterListener
import chat.ConversationViewModel
import com.bumptech.glide.f_2
import com.teldebex.noteai.NoteApplication
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.manager.database.model.Content
import com.teldebex.noteai.manager.database.model.Conversation
import com.teldebex.noteai.model.BodyChatComplete
import com.teldebex.noteai.model.chatAI.ChatAI
import databinding.ConversationBinding
import io.realm.RealmList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConversationActivity : BaseActivity() {
    private lateinit var binding: ConversationBinding
    private lateinit var adapter: ChatAdapter
    private lateinit var viewModel: ConversationViewModel
    /**
     * An empty string means no stored conversation yet, and both sendMessage and saveMessage
     * branch on that. It is filled by the insertConvert callback or by a result delivered to
     * resultLauncher.
     */
    var conversationId = ""
    /**
     * Copied from a stored conversation in loadConversation, sent in every BodyChatComplete, and
     * written onto newly inserted conversations. It stays empty when no stored conversation is
     * loaded.
     */
    private var chatId = ""
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    private lateinit var secondResultLauncher: ActivityResultLauncher<Intent>
    private var draftText = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NoteAnalytics.sendEventScreenTracking(screenName)
        binding = ConversationBinding.inflate(layoutInflater).apply {
            viewModel = ViewModelProvider(this@ConversationActivity)[ConversationViewModel::class.java]
        }
        setContentView(binding.root)
        // The navigation bar colour is set only on API levels below 31.
        if (Build.VERSION.SDK_INT < 31) {
            window.navigationBarColor = getColor(R.color.color_19191A)
        }
        //restore draft
        restoreDraft(binding.chat.text.toString(), binding.chat)
        watchKeyboard(this, binding.chat)

        //setup chat list
        adapter = ChatAdapter()
        binding.apply {
            adapter.chatId = conversationId
            chatList.adapter = adapter
            chatList.layoutManager = LinearLayoutManager(
                this@ConversationActivity,
                RecyclerView.VERTICAL,
                false
            )
        }
        // Any content change that the adapter reports moves the list to its last item.
        adapter.listener = object : ChatAdapterListener {
            override fun onContentChanged() {
                scrollToBottom()
            }
        }
        // The greeting is added only when the adapter holds no items, so it becomes item 0.
        // saveMessage drops item 0 when it builds a new conversation.
        if (adapter.items.size == 0) {
            addChatMessage(getString(R.string.hi_you_can_ask_me_anything), false)
        }

        binding.chatList.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // canScrollVertically(1) is false when nothing is left below, so the jump
                    // button hides at the bottom and shows anywhere above it.
                    val isAtBottom = recyclerView.canScrollVertically(1).not()
                    if (isAtBottom) {
                        binding.scrollToBottomButton.visibility = View.GONE
                    } else {
                        binding.scrollToBottomButton.visibility = View.VISIBLE
                    }
                }
            }
        )


        //send button
        binding.sendButton.setOnClickListener {
            sendMessage()
        }

        //switch between send and mic buttons
        binding.chat.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // Non-empty text enables and shows the send button and hides the mic. Empty or
                    // null text does the reverse, so sendMessage is only reachable while the field
                    // has text.
                    if (p0.isNullOrEmpty().not()) {
                        binding.sendButton.isEnabled = true
                        binding.micButton.visibility = View.GONE
                        binding.sendButton.visibility = View.VISIBLE
                    } else {
                        binding.sendButton.isEnabled = false
                        binding.micButton.visibility = View.VISIBLE
                        binding.sendButton.visibility = View.GONE
                    }
                }

                override fun afterTextChanged(p0: Editable?) {
                }
            }
        )

        binding.micButton.setOnClickListener {
        }

        binding.attachButton.setOnClickListener {
        }

        binding.scrollToBottomButton.setOnClickListener {
            scrollToBottom()
        }

        binding.upgradeButton.setOnClickListener {
        }

        // Launchers are registered in onCreate because the Activity Result API requires
        // registration before the activity starts. Only a RESULT_OK with a "conversationId" extra
        // changes state. A missing extra is ignored.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                data?.getStringExtra("conversationId")?.let {
                    conversationId = it
                    loadConversation(true)
                }
            }
        }

        secondResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
            }
        }

        postRunnable {
            scrollToBottom()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshSession()
        // With a purchase, the upgrade button is hidden. Otherwise the stored times_ai count is
        // shown, with -2 displayed as 0: a value of 5 shows "5", while -2 shows "0".
        if (NoteManager.checkIap()) {
            binding.upgradeButton.visibility = View.GONE
        } else {
            binding.remainingCount.text = (if (AppPreference.times_ai == -2) 0 else AppPreference.times_ai).toString()
        }
    }

    /**
     * There are three outcomes. A found conversation with restore true replaces the list with its
     * stored contents. A found conversation with restore false changes nothing. A missing
     * conversation resets every id and leaves only the greeting.
     */
    private fun loadConversation(restore: Boolean) {
        val conversation = DataBaseManager.getConverById(conversationId)
        if (conversation != null) {
            if (restore) {
                chatId = conversation.chatId
                // The list is emptied and redrawn before it is rebuilt, so old bubbles do not stay
                // visible.
                adapter.items.clear()
                adapter.notifyDataSetChanged()

                adapter.chatId = conversationId
                val contents = conversation.content
                val items = ArrayList<ChatAI>()
                contents.forEach {
                    items.add(ChatAI().apply {
                        title = it.content
                        isUser = it.isUser

                        val sources = it.source
                        // The sources list is created on demand so every stored source string can
                        // be copied into the bubble.
                        if (this.sources == null) {
                            this.sources = ArrayList<String>()
                        }
                        sources.forEach {
                            this.sources?.add(it)
                        }
                    })
                }
                items.forEach {
                    it.sources?.forEach { _ ->
                    }
                }
                adapter.items.clear()
                // The adapter gets the new list object and a full redraw. No greeting is inserted
                // here, so the list holds only the stored contents.
                adapter.items = items
                adapter.notifyDataSetChanged()
            }
        } else {
            // Clearing the ids makes the next saveMessage take the branch that inserts a new
            // conversation.
            chatId = ""
            adapter.chatId = ""
            conversationId = ""
            adapter.items.clear()
            adapter.notifyDataSetChanged()
            binding.scrollToBottomButton.visibility = View.GONE

            addChatMessage(getString(R.string.hi_you_can_ask_me_anything), false)
        }
    }

    private fun saveMessage(message: String, sources: ArrayList<String>?) {
        // With an id, the message is appended to the stored conversation, and every Content saved
        // through this branch is marked isUser = false.
        if (conversationId != "") {
            val item = Content().apply {
                isUser = false
                this.content = message
                if (sources != null) {
                    this.source.addAll(sources)
                }
            }
            DataBaseManager.addContentToConversation(conversationId, item)
        } else {
            // The new conversation is built from a copy of the visible list minus item 0. For
            // example, greeting, question and answer give two stored Contents. A list holding only
            // the greeting inserts nothing.
            val questions = ArrayList<ChatAI>().apply {
                addAll(adapter.items)
            }
            if (questions.size != 0) {
                questions.removeAt(0)
            }
            if (questions.isNotEmpty()) {
                val item = Conversation().apply {
                    this.content = RealmList<Content>().apply {
                        questions.forEach {
                            this.add(Content().apply {
                                this.content = it.title
                                this.isUser = it.isUser
                                // Sources are copied only when the bubble has a list.
                                if (it.sources != null) {
                                    this.source.addAll(it.sources!!)
                                }
                            })
                        }
                    }
                    this.chatId = this@ConversationActivity.chatId
                    this.date = f_2.d0()
                }
                // The returned id is stored so later messages are appended to this conversation
                // instead of creating another one.
                DataBaseManager.insertConvert(item) { id ->
                    conversationId = id
                }
            }
        }
    }

    /**
     * Called with loading true, this creates the placeholder bubble that the answer or error later
     * overwrites. The new item is always appended at the last index.
     */
    private fun addChatMessage(s: String, loading: Boolean) {
        adapter.items.add(ChatAI().apply {
            title = s
            // Every message added here, including the greeting, is flagged isUser = false.
            isUser = false
            this.loading = loading
        })
        adapter.notifyItemInserted(adapter.items.size - 1)
    }

    private fun showError(errorMsg: String) {
        var msg = errorMsg
        // The error text "2" is replaced by the connection message. Any other text is shown as it
        // is.
        if (errorMsg == "2") {
            msg = getString(R.string.check_connection_again)
        }
        binding.chat.isEnabled = true
        // The last item is expected to be the loading placeholder added by sendMessage. It is
        // turned into the error bubble and saved like an answer.
        adapter.items[adapter.items.size - 1].loading = false
        adapter.items[adapter.items.size - 1].title = msg
        adapter.notifyItemChanged(adapter.items.size - 1)
        saveMessage(msg, null)
    }

    private fun sendMessage() {
        val msg = binding.chat.text.toString()
        // Clearing the field fires the text watcher, which swaps the send button back to the mic.
        binding.chat.setText("")
        adapter.items.add(ChatAI().apply {
            title = msg
            isUser = true
        })
        adapter.notifyItemInserted(adapter.items.size - 1)
        // The question is stored at once only when a conversation exists. Otherwise it stays in
        // the list until saveMessage inserts the whole conversation with the answer.
        if (conversationId != "") {
            DataBaseManager.addContentToConversation(conversationId, Content().apply {
                isUser = true
                this.content = msg
            })
        }
        // The empty loading bubble reserves the last position for the reply.
        addChatMessage("", true)
        // A user id of 42 gives "notes_42". Without user data, null is sent.
        val userId = if (NoteManager.userInfor.data != null) {
            "notes_" + NoteManager.userInfor.data?.id
        } else {
            null
        }
        // Same overwrite of the last bubble as showError, but without mapping the text, followed
        // by saving the answer.
        val onData: (String) -> Unit = { answer ->
            binding.chat.isEnabled = true
            adapter.items[adapter.items.size - 1].loading = false
            adapter.items[adapter.items.size - 1].title = answer
            adapter.notifyItemChanged(adapter.items.size - 1)
            saveMessage(answer, null)
        }
        val onError: (String) -> Unit = { showError(it) }
        // The signature is computed from the message text and sent with it in the body.
        val signature = NoteApplication.appInstance.getSignature(msg)
        val body = BodyChatComplete(signature, chatId, msg, "NoteAI", userId = userId)
        // the request runs on the main scope; the job is kept by the view model
        viewModel.job = CoroutineScope(Dispatchers.Main).launch {
            // The response from chatComplete is passed with both callbacks to handleChatResponse.
            val response = viewModel.chatComplete(body)
            viewModel.handleChatResponse(response, this@ConversationActivity, onData, onError)
        }
    }

    private fun scrollToBottom() {
        // Jumps directly to the last item without animation, and hides the jump button because the
        // list is now at the bottom.
        binding.chatList.scrollToPosition(adapter.items.size - 1)
        binding.scrollToBottomButton.visibility = View.GONE
    }

    companion object {
        const val initialCount = 0
    }
}
