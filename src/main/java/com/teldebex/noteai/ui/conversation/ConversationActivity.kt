/*
 * Runs a chat screen where the user sends questions to an AI backend, sees the replies in a
 * RecyclerView and has the exchange saved to a local database. A send goes through aiOptimizing,
 * which adds a user bubble and a loading bot bubble. callApiChatAI first creates a backend chat
 * through the view model when chatID is empty, then completes the message, and the success or
 * error callback rewrites the last adapter item and stores it. chatID and conversationId are
 * shared state: the first stored reply inserts a conversation record and captures its id, and
 * later messages are appended to that record.
 */
package com.teldebex.noteai.ui.conversation

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.databinding.ConversationActivityBinding
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.manager.database.model.Content
import com.teldebex.noteai.model.chatAI.ChatAI
import com.teldebex.noteai.ui.historyConversation.HistoryConversationActivity
import com.teldebex.noteai.ui.newNote.newnote.NewNoteActivity
import com.teldebex.noteai.utils.convertChatAIListToConversationRealm
import com.teldebex.noteai.utils.convertConversationToChatAI
import com.teldebex.noteai.utils.getCurrentDateTime
import com.teldebex.noteai.utils.removeHtmlTags
import java.util.Locale

class ConversationActivity : BaseActivity() {
    private lateinit var binding: ConversationActivityBinding
    private lateinit var viewModel: ConversationViewModel
    private lateinit var adapter: ConversationAdapter


    /**
     * Empty means no backend chat exists yet, so the next send calls createNewChat before
     * chatComplete; getConversation sets it from a stored record or clears it.
     */
    private var chatID = ""
    /**
     * Empty means nothing is persisted yet. In that state addChatAIToDB inserts the whole list as
     * a new conversation and then takes its id; otherwise messages are appended to this record.
     */
    private var conversationId = ""
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    private lateinit var resultLauncherNewNote: ActivityResultLauncher<Intent>




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        blockOrientation()
        enableEdgeToEdge()
        window.navigationBarColor = getColor(R.color.bg_bottomBar)
        binding = ConversationActivityBinding.inflate(layoutInflater)
        viewModel = ViewModelProvider(this)[ConversationViewModel::class.java]
        setContentView(binding.root)
        setUpView()
        // Handles the history screen. When isFinish is false, the returned conversation is loaded
        // and the list rebuilt. A null result data makes the comparison false, so that case also
        // lands in the else branch, which re-checks the open conversation with isReloadData false
        // and only resets the screen if its record is gone.
        resultLauncher=  registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                if(data?.getBooleanExtra("isFinish",false) == false){
                    conversationId = data.getStringExtra("conversation_id").toString()
                    getConversation(true)
                }else{
                    if(conversationId != ""){
                        getConversation(false)
                    }
                }

            }
        }

        // After a note opened from a reply source is edited, every source equal to
        // NoteManager.noteID (set in openNote) is replaced by the returned id. If the extra is
        // missing, toString() turns the null into the text "null". The whole list is then redrawn.
        resultLauncherNewNote=  registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                val idNote = data?.getStringExtra("idNote").toString()
                 for (i in adapter.chatAI){
                     val listSource = i.sources
                     if(listSource != null){
                         for(j  in listSource.indices){
                             if(listSource[j] == NoteManager.noteID){
                                 listSource[j] = idNote
                             }
                         }
                     }
                 }
                adapter.notifyDataSetChanged()
            }
        }

        onBackPress {
            finishWithTransition()
        }
    }

    override fun onResume() {
        super.onResume()
        configStatusBar()
        // Subscribers get no counter. Otherwise the remaining free question count is shown, with
        // the value -2 displayed as 0.
        val checkIap = NoteManager.checkIap()
        if (checkIap) {
            binding.viewFreeMessage.visibility = View.GONE
        } else {
            var times: Int =  if (AppPreference.times_ai == -2) {
                0
            } else {
                //Số lượt hỏi còn lại
                AppPreference.times_ai
            }
            binding.timesAI.text = times.toString()
        }
    }


    fun setUpView() {

        setHintAlpha(binding.chat.text.toString(), binding.chat)
        showSoftKeyboard(this, binding.chat)
        setUpAdapter()
        scrollListView()
        binding.chat.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Lowercasing does not change whether the text is empty, which is the only check
                // made on it here.
                val mess: String = s.toString().lowercase(Locale.ENGLISH)
                setHintAlpha(mess, binding.chat)
                // The input's alpha doubles as the "has text" flag that the send click listener
                // reads back.
                if (mess != "") {

                    binding.chat.alpha = 1f;
                    binding.btnSend.setBackgroundResource(R.drawable.bg_btn_send_ai_selected)
                } else {
                    binding.chat.alpha = 0.5f;
                    binding.btnSend.setBackgroundResource(R.drawable.bg_btn_send_ai_unselected)
                }
            }
        })
        binding.btnSend.setOnClickListener {
            // Sending only happens when the alpha is 1f, which means the input is non-empty. A
            // non-subscriber with zero or fewer questions left, including -2, is sent to the
            // purchase screen instead.
            if (binding.chat.alpha == 1f) {

               if (!NoteManager.checkIap() && AppPreference.times_ai <= 0) {
                    goToIAP("ask_ai_home")
                    return@setOnClickListener
                }
                hideKeyboard()
                // The bubble shows the trimmed text, but chatComplete later reads the input field
                // again and sends its untrimmed contents.
                aiOptimizing(binding.chat.text.trim().toString())

                NoteAnalytics.clickSendMessage("ask_ai_home")

            }
        }
        binding.btnHistory.setOnClickListener {
            hideKeyboard()
            val intent = Intent(this, HistoryConversationActivity::class.java)
            resultLauncher.launch(intent)
        }

        binding.btnExpand.setOnClickListener {
            scrollToLastItem()
        }
        binding.viewFreeMessage.setOnClickListener {
            goToIAP("click_upgrade_ask_ai_home")
        }
    }

    /**
     * The adapter gets the current conversationId, which is still empty on first creation.
     */
    private fun setUpAdapter(){
        adapter = ConversationAdapter()
        adapter.conversationID = conversationId
        binding.listChat.adapter = adapter
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.listChat.layoutManager = layoutManager
        adapter.listener = object : ConversationInterface{
            override fun openNote(idNote: String, position: Int, positionConversation: Int, positionContent: Int) {
                val intent = Intent(this@ConversationActivity, NewNoteActivity::class.java)
                intent.putExtra("noteId", idNote)
                intent.putExtra("position",position)
                intent.putExtra("isFromConversation",true)
                NoteManager.noteID = idNote
                resultLauncherNewNote.launch(intent)
            }

            // Started without a result launcher, so nothing on this screen is updated when the
            // note screen closes.
            override fun addToNote(content: String) {
                val intent = Intent(this@ConversationActivity, NewNoteActivity::class.java)
                intent.putExtra("noteId","111")
                intent.putExtra("shareText",content)
                intent.putExtra("isFromConversation",true)
                val options = ActivityOptions.makeCustomAnimation(this@ConversationActivity, 0, 0)
                startActivity(intent, options.toBundle())
            }

            override fun onClickCopy(content: String) {
                copyText(content,"Conversation")
            }

            override fun openLink(link: String) {

            }


        }

        //Khi khôngg có data sẽ tạo tin nhắn đầu tiên của bot
        if(adapter.chatAI.size == 0){
            val ms = getString(R.string.conversation_first_question)
            addDataAI(ms, false)
        }
    }
    /**
     * isUser 0 marks a user message and 1 marks a bot message. The message is written to the
     * database only when a conversation already exists; before that, insertConversationToDB saves
     * the full list on the first stored reply.
     */
    private fun addDataUser(content: String, photo: Uri?) {
        val chatAI = ChatAI()
        chatAI.title = content
        chatAI.isUser = 0
        chatAI.photo = photo
        adapter.addData(chatAI)
        val conversationRealm = Content()
        conversationRealm.isUser = 0
        conversationRealm.content = content

        if (conversationId != "") {
            DataBaseManager.addContentToConversation(conversationId, conversationRealm)
         }

    }

    /**
     * The bubble is only added on screen here; a bot reply is persisted later by addChatAIToDB.
     */
    private fun  addDataAI(content: String,isLoading :Boolean){
        val chatAI = ChatAI()
        chatAI.title = content
        chatAI.isUser = 1
        chatAI.isLoading = isLoading
        adapter.addData(chatAI)
    }


    /**
     * When offline, no bubble is added and the input text stays in place; only a toast is shown.
     */
    fun aiOptimizing(content: String) {
        if (isOnline(this)) {
            addDataUser(content, null)
            callApiChatAI()
            addDataAI("", true)
            scrollToLastItem()
        } else {
            runOnUiThread {
                showErrorCallAPI(getString(R.string.error_please_check_internet_connection_again))
            }
        }
    }
    private fun showErrorCallAPI(error: String) {
        runOnUiThread {
            showToast(error)
        }
    }

    private fun callApiChatAI() {
        // Disabling the button and input stops a second send while a reply is pending; both
        // success and error paths turn them back on.
        disableButton()
        if (chatID != "") {
            chatComplete()
        } else {
            createNewChat()
        }
    }

    private fun disableButton() {
        binding.btnSend.setBackgroundResource(R.drawable.bg_chat_ai_conver_unselected)
        binding.btnSend.isEnabled = false
        binding.chat.isEnabled = false
    }

    private fun enableButton() {
        binding.btnSend.isEnabled = true
        binding.chat.isEnabled = true
    }

    private fun createNewChat() {
        // On failure, apiError writes the timeout message into the loading bubble. On success, the
        // new id is kept for all later sends in this chat.
        viewModel.createNewChat({ chatIds ->
            chatID = chatIds
            chatComplete()
        }, { error ->
            apiError(getString(R.string.api_ai_time_out))
        })
    }

    private fun chatComplete() {
        // The input is read at request time and then cleared. For a new chat this happens inside
        // the createNewChat callback, while the input is disabled.
        val chat = binding.chat.text.toString()
        binding.chat.setText("")
        // The scope is "notes_" plus the user id when user data is loaded, and null otherwise.
        val scopeID =
            if (NoteManager.userInfor.data != null) "notes_" + NoteManager.userInfor.data?.id.toString() else null
        Log.e("scopeID", "scopeID=" + scopeID)
        viewModel.chatComplete(this@ConversationActivity,chatID, chat, scopeID, { data ->

            val message = removeHtmlTags(data.content)
            // The last item is taken to be the loading bubble added by aiOptimizing. For example,
            // with [greeting, user, loading] the size is 3, so index 2 is filled with the reply
            // and its sources.
            val itemCount = adapter.chatAI.size - 1
            adapter.chatAI[itemCount].isLoading = (false)
            adapter.chatAI[itemCount].title = (message)
            adapter.chatAI[itemCount].sources = (data.sources)
            adapter.notifyItemChanged(itemCount)
            // The count goes down only when it is positive and the user has no subscription. For
            // example, 3 becomes 2 and 2 is shown.
            if (AppPreference.times_ai > 0) {
                if (!NoteManager.checkIap()) {
                    AppPreference.times_ai -= 1
                    var times = 0;
                    if(AppPreference.times_ai != -2){
                        times = AppPreference.times_ai
                    }
                    binding.timesAI.text = times.toString()
                }
            }
            binding.btnExpand.visibility = View.GONE
            // Call mess done
            enableButton()
            checkRealm {
                addChatAIToDB(message,data.sources)
            }
            // The scroll is delayed by 500 ms so it lands after the list has laid out the longer
            // reply text.
            Handler(Looper.getMainLooper()).postDelayed({
                scrollToLastItem()
            }, 500)
        }, { error ->
            apiError(error)
            scrollToLastItem()
        })



    }

    /**
     * The error code "2" is mapped to the internet message. Any error text then replaces the
     * loading bubble and is saved like a normal bot reply.
     */
    fun apiError(error: String) {
        var mess = error
        if (mess == "2") {
            mess = getString(R.string.error_please_check_internet_connection_again)
        }
        enableButton()
        adapter.chatAI[adapter.chatAI.size - 1].isLoading = (false)
        adapter.chatAI[adapter.chatAI.size - 1].title = (mess)
        adapter.notifyItemChanged(adapter.chatAI.size - 1)
        checkRealm {
            addChatAIToDB(mess,null)
        }

    }

    /**
     * Builds a copy of the list and drops index 0, the greeting bubble that is added when the list
     * starts. For example, [greeting, user, reply] is stored as [user, reply].
     */
    private fun insertConversationToDB() {
        val listNew = ArrayList<ChatAI>()
        listNew.addAll(adapter.chatAI)
        if (listNew.size != 0) {
            listNew.removeAt(0)
        }
        if (listNew.isNotEmpty()) {
            val conver = convertChatAIListToConversationRealm(listNew)
            conver.chatId = chatID
            conver.date = getCurrentDateTime()
            // After the insert, conversationId is taken from the last stored conversation. The
            // adapter's conversationID is not updated here.
            DataBaseManager.insertConvert(conver) {
                DataBaseManager.getConversationAtLast()?.let { data->
                    conversationId =  data.conversationId
                }
            }
        }
    }

    private fun scrollToLastItem() {
        binding.listChat.scrollToPosition(adapter.chatAI.size - 1)
        binding.btnExpand.visibility = View.GONE
    }

    fun scrollListView() {
        binding.listChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Scrolling down (dy > 0) hides the jump-to-bottom button and scrolling up shows
                // it; dy of 0 leaves it unchanged.
                if (dy > 0) {
                    binding.btnExpand.visibility = View.GONE
                } else if (dy < 0) {
                    binding.btnExpand.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * With isReloadData true, an existing record replaces the list and restores chatID, so new
     * sends continue the same backend chat. With false and an existing record, nothing changes. A
     * missing record resets all ids and shows a fresh greeting.
     */
    fun getConversation(isReloadData: Boolean) {
        val conversation = DataBaseManager.getConverById(conversationId)
        if (conversation != null) {
            if (isReloadData) {
                chatID = conversation.chatId
                adapter.clearData()
                adapter.conversationID = conversationId
                val listCoveByRealm = convertConversationToChatAI(conversation)
                adapter.setData(listCoveByRealm)
            }

        } else {
            chatID = ""
            adapter.conversationID = ""
            conversationId = ""
            adapter.clearData()
            binding.btnExpand.visibility = View.GONE
            addDataAI(getString(R.string.hi_you_can_ask_me_anything), false)
        }
    }

    /**
     * For an existing conversation, only the bot reply is appended here, because the user message
     * was already appended in addDataUser. Otherwise the whole list is inserted as a new
     * conversation.
     */
    fun addChatAIToDB(message: String,sources: ArrayList<String>?) {
        if (conversationId != "") {
            val conversationRealm = Content()
            conversationRealm.isUser = 1
            conversationRealm.content = message
            if (sources != null) {
                conversationRealm.source.addAll(sources)
            }
            DataBaseManager.addContentToConversation(conversationId, conversationRealm)
        } else {
            insertConversationToDB()
        }
    }





    /**
     * Runs the callback only after DataBaseManager reports that the realm is initialized, so the
     * database writes that follow it do not run before the realm is ready.
     */
    fun checkRealm(calBack:() -> Unit){
        DataBaseManager.checkRealmInit {
            calBack()
        }
    }






}
