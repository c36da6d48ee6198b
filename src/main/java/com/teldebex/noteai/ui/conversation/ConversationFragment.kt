/*
 * Runs an AI chat screen where each question is added to the adapter as a user bubble, followed by
 * an empty loading bubble for the reply. A chat ID is obtained from the view model when none
 * exists, and then the chat is completed. The reply or error text overwrites the last bubble in
 * adapter.chatAI and is saved through DataBaseManager. It is either appended to the stored
 * conversation named by conversationId or, when there is none yet, the whole list is inserted as a
 * new conversation. Results from the history screen and the note editor reload the list or rewrite
 * note IDs in message sources.
 */
package com.teldebex.noteai.ui.conversation

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseFragment
import com.teldebex.noteai.bottomSheet.SuggessSheet
import com.teldebex.noteai.bottomSheet.SuggessSheetInterface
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

class ConversationFragment:BaseFragment() {
    private lateinit var binding: ConversationActivityBinding
    private lateinit var viewModel: ConversationViewModel
    private  lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Server-side chat identifier; while it is empty, the next send goes through createNewChat
     * before chatComplete.
     */
    var chatID = ""
    /**
     * Local database key of the stored conversation; while it is empty, messages are kept only in
     * the adapter until the first reply inserts them all.
     */
    var conversationId = ""
    var suggessSheet: SuggessSheet? = null

    private  lateinit var resultLauncherNewNote: ActivityResultLauncher<Intent>

    private lateinit var adapter: ConversationAdapter
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ConversationActivityBinding.inflate(layoutInflater)
        viewModel = ViewModelProvider(this).get(ConversationViewModel::class.java)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpView()

        // A result with isFinish false reloads the picked conversation; any other OK result only
        // re-checks that the current conversation still exists.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val intent = result.data
                    // A result without data makes this comparison null == false, which is false,
                    // so it takes the re-check branch.
                    if (intent?.getBooleanExtra("isFinish",false) == false){
                        conversationId = intent?.getStringExtra("conversation_id").toString()
                        Log.e("TAG","conversationId="+conversationId)
                        getConversation(true)
                    }else{
                        if (conversationId!=""){
                            getConversation(false)
                        }
                    }
                }
            })

        // The note editor returns the note's current ID, and every occurrence of the ID stored in
        // NoteManager.noteID by openNote is swapped for it. For example, sources ["a","b"] with
        // noteID "a" and returned "c" become ["c","b"].
        resultLauncherNewNote = registerForActivityResult(ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val idNote = result.data?.getStringExtra("idNote").toString()
                adapter.chatAI.forEach {
                    val sources = it.sources
                    if (sources != null) {
                        for (i in 0 until sources.size) {
                            if (sources[i] == NoteManager.noteID) {
                                sources[i] = idNote
                            }
                        }
                    }
                }
                // Only the in-memory list is updated here, so the whole adapter is redrawn.
                adapter.notifyDataSetChanged()
            }
        }
    }



    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            hideKeyboard()
        }
    }

    /**
     * Subscribers never see the free-message banner; everyone else sees the remaining AI quota.
     */
    override fun onResume() {
        super.onResume()
        if(NoteManager.checkIap()){
            binding.viewFreeMessage.visibility = View.GONE
        }else{
            var y = AppPreference.times_ai
            // A stored value of -2 is shown as 0.
            if(y == -2){
                y= 0
            }
            binding.timesAI.text= (y).toString()
        }
    }

    fun setUpView(){
        val check =  binding.chat.text.toString()
        setHintAlpha(check,binding.chat)
        setUpAdapter()
        scrollListView()
        binding.chat.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The input alpha doubles as the "has text" flag that the send button checks: 0.5
                // when empty, 1 otherwise.
                var data = (s.toString()).lowercase(Locale.ENGLISH)
                setHintAlpha(data,binding.chat)
                if (data == ""){
                    binding.chat.alpha = 0.5f
                    binding.btnSend.setBackgroundResource(R.drawable.bg_btn_send_ai_unselected)
                }else{
                    binding.chat.alpha = 1f
                    binding.btnSend.setBackgroundResource(R.drawable.bg_btn_send_ai_selected)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        binding.btnSend.setOnClickListener {
            if(binding.chat.alpha == 1f ){
                // Without a subscription, a quota of zero or less opens the paywall instead of
                // sending.
                if(!NoteManager.checkIap() && AppPreference.times_ai <=0){
                    goToIAP("paywall_quota_exceeded")
                }else{
                    hideKeyboard()
                    var question = binding.chat.text.trim().toString()
                    aiOptimizing(question)
                    NoteAnalytics.clickSendMessage("ask_ai_home")
                }

            }
        }

        binding.btnHistory.setOnClickListener {
            hideKeyboard()
            val intent = Intent(requireActivity(), HistoryConversationActivity::class.java)
            resultLauncher.launch(intent)
        }

        binding.btnExpand.setOnClickListener {
            scrollToLastItem()
        }

        binding.viewFreeMessage.setOnClickListener {
            goToIAP("click_upgrade_ask_ai_home")
        }

        // A picked suggestion is put into the input, which fires the text watcher and marks send
        // as active.
        binding.btnSuggesstion.setOnClickListener {
            showSuggessSheet()
        }

        binding.btnCreateNewChat.setOnClickListener {
            createNewConversation()
        }
    }

    /**
     * Greeting bubble is added only to an empty list, so index 0 is always the greeting that
     * insertConversationToDB later drops.
     */
    private fun setUpAdapter() {
        adapter = ConversationAdapter()
        adapter.conversationID = conversationId
        binding.listChat.adapter = adapter
        binding.listChat.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)

        adapter.listener = object : ConversationInterface{
            override fun openNote(
                idNote: String,
                position: Int,
                positionConversation: Int,
                positionContent: Int
            ) {
                val intent = Intent(requireActivity(), NewNoteActivity::class.java)
                intent.putExtra("noteId", idNote)
                intent.putExtra("position",position)
                intent.putExtra("isFromConversation",true)

                // Remembered so the note-editor result can find which source ID to replace.
                NoteManager.noteID = idNote
                resultLauncherNewNote.launch(intent)
            }

            override fun addToNote(content: String) {
                val intent = Intent(requireActivity(), NewNoteActivity::class.java)
                intent.putExtra("noteId", "111")
                intent.putExtra("shareText",content)
                intent.putExtra("isFromConversation",true)
                val options = ActivityOptions.makeCustomAnimation(requireActivity(),
                    0,
                    0)
                startActivity(intent, options.toBundle())
            }

            override fun openLink(link: String) {

            }

            override fun onClickCopy(content: String) {
                copyText(content,"Conversation")
            }

        }

        if (adapter.chatAI.isEmpty()){
            addDataAI(getString(R.string.conversation_first_question), false)
        }
    }

    /**
     * While conversationId is empty the user message is not written on its own. It is saved later
     * as part of the whole list when the first reply arrives.
     */
    private fun addDataUser(content: String, photo: Uri?) {
        var data = ChatAI().apply {
            title = content
            isUser = 0
            this.photo = photo
        }
        adapter.addData(data)
        var userContent = Content().apply {
            isUser = 0
            this.content = content
        }
        if (conversationId!=""){
            DataBaseManager.addContentToConversation(conversationId, userContent)
        }

    }

    private fun addDataAI(content: String, isLoading:Boolean) {
        var data = ChatAI().apply {
            title = content
            isUser = 1
            this.isLoading = isLoading
        }
        adapter.addData(data)
    }

    /**
     * Order matters, because the reply and error callbacks overwrite the last list item, which
     * must be the loading bubble added here.
     */
    fun aiOptimizing(content: String){
        if (isOnline(requireActivity())) {
            addDataUser(content, null)
            callApiChatAI()
            addDataAI("", true)
            scrollToLastItem()
        } else {
            requireActivity().runOnUiThread {
                showErrorCallAPI(getString(R.string.error_please_check_internet_connection_again))
            }
        }
    }

    private fun showErrorCallAPI(error: String) {
        requireActivity().runOnUiThread {
            showToast(error)
        }
    }

    /**
     * Send and input stay disabled until a reply or an error re-enables them, so only one request
     * runs at a time.
     */
    private fun callApiChatAI() {
        disableButton()
        if (chatID != "") {
            chatComplete()
        } else {
            createNewChat()
        }
    }

    private fun disableButton(){
        binding.btnSend.setBackgroundResource(R.drawable.bg_chat_ai_conver_unselected)
        binding.btnSend.isEnabled = false
        binding.chat.isEnabled = false
    }

    private fun enableButton(){
        binding.btnSend.isEnabled = true
        binding.chat.isEnabled = true
    }

    /**
     * On success the returned ID is kept and the question is sent at once; on failure the time-out
     * message replaces the loading bubble.
     */
    private fun createNewChat() {
        viewModel.createNewChat(
            callBack = {
                chatID = it
                chatComplete()
            },
            error = {
                apiError(getString(R.string.api_ai_time_out))
            })
    }

    /**
     * The question is read from the input field, which stays disabled and untouched during
     * createNewChat, and the field is cleared before the request.
     */
    private fun chatComplete() {
        val question = binding.chat.text.toString()
        binding.chat.setText("")
        var scopeID:String? = null
        // Scope is "notes_" plus the user id, so id 42 gives "notes_42"; with no user data it
        // stays null.
        if(NoteManager.userInfor.data != null){
            scopeID = "notes_"+NoteManager.userInfor.data?.id
        }
        Log.e("scopeID","scopeID="+scopeID)
        viewModel.chatComplete(requireActivity(), chatID, question, scopeID,{
            var content = it.content
            content = removeHtmlTags(content)
            // The last item is the loading bubble added by aiOptimizing; it now gets the
            // HTML-stripped reply and its sources.
            adapter.chatAI[adapter.chatAI.size - 1].isLoading = false
            adapter.chatAI[adapter.chatAI.size - 1].title = content
            adapter.chatAI[adapter.chatAI.size - 1].sources = it.sources
            adapter.notifyItemChanged(adapter.chatAI.size - 1)
            // The quota drops by one per reply only for non-subscribers with a positive count, so
            // 3 becomes 2 and the label shows 2.
            if (AppPreference.times_ai > 0 && !NoteManager.checkIap()) {
                AppPreference.times_ai = AppPreference.times_ai - 1

                var y = AppPreference.times_ai
                if(y == -2){
                    y= 0
                }
                binding.timesAI.text = (y).toString()
            }
            binding.btnExpand.visibility = View.GONE
            enableButton()

            // Saving waits for the database to be ready, and the reply is appended or triggers the
            // first insert.
            checkRealm {
                addChatAIToDB(content, it.sources)
            }

            if(binding.btnCreateNewChat.visibility != View.VISIBLE){
                binding.btnCreateNewChat.visibility = View.VISIBLE
            }

            // Scrolling is posted to the main looper with a 500 ms delay instead of being run
            // inside the callback.
            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                scrollToLastItem()
            }, 500)

        }, {
            apiError(it)
            scrollToLastItem()
        })


    }

    /**
     * An error code of "2" is shown as the connectivity message; any other text is shown as is. In
     * both cases the text replaces the loading bubble and is stored as the AI message.
     */
    fun apiError(error: String){
        var mess = error
        if(error == "2"){
            mess = getString(R.string.error_please_check_internet_connection_again)
        }
        enableButton()
        adapter.chatAI[adapter.chatAI.size - 1].isLoading = false
        adapter.chatAI[adapter.chatAI.size - 1].title =mess
        adapter.notifyItemChanged(adapter.chatAI.size - 1)
        checkRealm {
            addChatAIToDB(mess,null)
        }
    }

    /**
     * Copies the list and drops the greeting before saving. A list of greeting, question and reply
     * is stored as just the question and reply.
     */
    private fun insertConversationToDB(){
        val data: ArrayList<ChatAI> = ArrayList()
        data.addAll(adapter.chatAI)
        // The first item is the greeting, which is not stored
        if(data.size != 0){
            data.removeAt(0)
        }
        if (data.isNotEmpty()) {
            //Insert
            val conversation = convertChatAIListToConversationRealm(data)
            conversation.chatId = chatID
            conversation.date = getCurrentDateTime()
            // After the insert, the newest stored conversation is taken as this one, so later
            // messages are appended to it by ID.
            DataBaseManager.insertConvert(conversation){
                val currentConversation = DataBaseManager.getConversationAtLast()
                if(currentConversation != null){
                    conversationId = currentConversation?.conversationId.toString()
                }
            }


        }
    }

    private fun scrollToLastItem() {
        binding.listChat.scrollToPosition((adapter.chatAI.size - 1))
        binding.btnExpand.visibility = View.GONE
    }


    /**
     * Scrolling toward the end hides the jump-to-bottom button, and scrolling back shows it.
     */
    fun scrollListView(){
        binding.listChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy > 0) {
                    binding.btnExpand.visibility = View.GONE
                } else if (dy < 0) {
                    binding.btnExpand.visibility = View.VISIBLE
                }
            }


        })
    }

    /**
     * If the conversation is found and isReloadData is true, the chat ID and list are replaced
     * from the database. If it is found and the flag is false, nothing changes. If it is not
     * found, everything resets to an unsaved chat with a greeting.
     */
    fun getConversation(isReloadData:Boolean){
        val conversation = DataBaseManager.getConverById(conversationId)
        if(conversation!=null){
            if (isReloadData){
                chatID = conversation.chatId
                //Clear list
                adapter.clearData()
                adapter.conversationID = conversationId
                val data = convertConversationToChatAI(conversation)
                adapter.setData(data)
                binding.btnCreateNewChat.visibility = View.VISIBLE
            }
        }else{
            binding.btnCreateNewChat.visibility = View.INVISIBLE
            chatID = ""
            adapter.conversationID = ""
            conversationId = ""

            adapter.clearData()
            binding.btnExpand.visibility = View.GONE
            //Add greet
            addDataAI(getString(R.string.hi_you_can_ask_me_anything), false)
        }

    }

    /**
     * With a known conversationId, only this reply is appended, and its sources are added only if
     * the Content's source list exists. Otherwise the whole current list is inserted as a new
     * conversation.
     */
    fun addChatAIToDB(message: String,source:ArrayList<String>?) {
        if (conversationId!=""){
            var ai = Content().apply {
                isUser = 1
                this.content = message
                if(source!=null){
                    this.source?.addAll(source)
                }
            }
            DataBaseManager.addContentToConversation(conversationId, ai)
        }else{
            insertConversationToDB()
        }

    }


    /**
     * Runs the callback once DataBaseManager reports its database is initialised.
     */
    fun checkRealm(calBack: () -> Unit) {
        DataBaseManager.checkRealmInit {
            calBack()
        }
    }

    /**
     * Adjusts the input alpha only on Android 12 and above, using 1 for text and 0.8 for empty;
     * older versions keep their alpha.
     */
    fun setHintAlpha(text:String,editText: EditText){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if(text !=""){
                editText.alpha = 1f
            }else{
                editText.alpha = 0.8f
            }
        }
    }

    /**
     * May be called before the view exists, so it returns early until binding is set.
     */
    fun resetDataConversation(){
        if (!::binding.isInitialized) {
            return;
        }
        binding.chat.setText("");
    }

    /**
     * Clearing both IDs means the next send creates a new server chat, and its first reply inserts
     * a new stored conversation.
     */
    fun createNewConversation(){
        conversationId = ""
        chatID = ""
        binding.chat.setText("")
        hideKeyboard()
        adapter.clearData()
        binding.btnExpand.visibility = View.GONE
        binding.btnCreateNewChat.visibility = View.INVISIBLE
        if (adapter.chatAI.isEmpty()){
            addDataAI(getString(R.string.conversation_first_question), false)
        }
        // The toast is shown only while the fragment is attached, since it needs a context.
        if (isAdded&&activity != null) {
            showToast(getString(R.string.a_new_conversation_has_been_created))
        }
    }



    /**
     * Any earlier sheet reference is dropped, and a fresh sheet is built and shown on each call.
     */
    fun showSuggessSheet() {
        suggessSheet?.let {
            suggessSheet = null
        }

        suggessSheet = SuggessSheet().apply {
            listener = object : SuggessSheetInterface{
                override fun onClick(sugg: String) {
                    binding.chat.setText(sugg)
                }
            }
        }

        suggessSheet?.showDialog(requireActivity().supportFragmentManager)
    }
}
