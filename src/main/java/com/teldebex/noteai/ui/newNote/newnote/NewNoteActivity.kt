/*
 * Hosts a note screen that pairs a note editor page and a transcript page in a view pager, and
 * picks the page order from the intent's note ID and whether an audio recording exists for it.
 * setUpViewPager must run first: it resets and fills the shared NoteManager fields and audioPath,
 * which the overflow menu actions (rename, translate, save, share, delete, export transcript)
 * later read. Header search, translate and navigation buttons forward their input to whichever
 * fragment sits at the expected pager position. Type checks turn those calls into no-ops when the
 * page order does not match. Back presses go to a fragment whose view model is initialized, or
 * else close the activity.
 */
package com.teldebex.noteai.ui.newNote.newnote

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivityNote
import com.teldebex.noteai.databinding.NewNoteActivityBinding
import com.teldebex.noteai.dialog.DialogEditTitleInterface
import com.teldebex.noteai.dialog.DialogSaveAudio
import com.teldebex.noteai.dialog.DialogSaveInterface
import com.teldebex.noteai.dialog.EditTitleDialog
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.manager.database.model.Audio
import com.teldebex.noteai.manager.database.model.AudioSpeakerItem
import com.teldebex.noteai.ui.newNote.newnote.viewpager.newnote.NewNoteFragment
import com.teldebex.noteai.ui.newNote.newnote.viewpager.newnote.onBack
import com.teldebex.noteai.ui.newNote.newnote.viewpager.transcript.TranscriptFragment
import com.teldebex.noteai.ui.newNote.newnote.viewpager.transcript.transmanager.TranslateInterface
import com.teldebex.noteai.ui.newNote.newnote.viewpager.transcript.transmanager.TranslateManager
import com.teldebex.noteai.utils.checkIfAudioExists
import com.teldebex.noteai.utils.convertArrayTransSpeakerToAudioTrans
import com.teldebex.noteai.utils.deleteFileAudio
import com.teldebex.noteai.utils.hideKeyboard
import com.teldebex.noteai.utils.lastComponent
import com.teldebex.noteai.utils.saveDocxToDownloads
import com.teldebex.noteai.utils.shareFile
import com.teldebex.noteai.utils.singleClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewNoteActivity : BaseActivityNote() {

    override var SCREEN_NAME: String = "NOTE"
    lateinit var binding: NewNoteActivityBinding
    lateinit var translateManager: TranslateManager
    private lateinit var newNoteFragment: NewNoteFragment
    private lateinit var transcriptFragment: TranscriptFragment
    private lateinit var adapterPager: NewNoteViewPagerAdapter
    var saveAudioDialog: DialogSaveAudio? = null
    var editTextDialog: EditTitleDialog? = null
    /**
     * Path of the recording for this note, and empty when there is none. The share, save and
     * delete actions derive file names from it with lastComponent().
     */
    var audioPath = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        blockOrientation()
        // Enable edgeToEdge for activities that should support initial edge-to-edge
        enableEdgeToEdge()

        binding = NewNoteActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Listen for window insets
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // These properties exist only from API 29, hence the version check. Turning them off
            // stops the system from drawing a contrast scrim behind the now transparent bars.
            window.isNavigationBarContrastEnforced = false
            window.isStatusBarContrastEnforced = false
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainRoot) { topLayout, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val imInset = insets.getInsets(WindowInsetsCompat.Type.ime())
            // Bottom padding follows only the keyboard. For example, if the IME is visible with a
            // bottom inset of 800 px, the padding is 800. If it is hidden, the padding is 0, so
            // content is not pushed up by the navigation bar inset.
            val paddingBottom = if (insets.isVisible(WindowInsetsCompat.Type.ime())) imInset.bottom else 0
            topLayout.setPadding(0,systemBars.top,0,paddingBottom)
            // Returning the insets unconsumed lets child views still receive them.
            insets
        }
        // Every system back press or gesture goes through onBack(), so a fragment can handle it
        // before the activity finishes.
        onBackPressedDispatcher.addCallback {
            onBack()
        }
        // This must come before setUpViewPager(), because that method assigns
        // translateManager.listener.
        translateManager = TranslateManager(this, supportFragmentManager)
        setUpViewPager()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing after super drops everything that was just saved, including fragment state. A
        // recreated activity therefore gets an empty bundle, and the pager builds fresh fragments.
        outState.clear()
    }

    override fun onResume() {
        super.onResume()
        configStatusBar()
    }

    /**
     * The adapter is built once, and later calls reuse the existing fragments and order. Index 0
     * puts the note page first (the transcript becomes position 1). Any other index puts the
     * transcript first, which is the order every getFragment(0) transcript lookup in this class
     * relies on.
     */
    fun setUpViewPagerAdapter(index: Int){
        if (!::newNoteFragment.isInitialized){
            newNoteFragment = NewNoteFragment()
        }
        if (!::transcriptFragment.isInitialized){
            transcriptFragment = TranscriptFragment()
        }
        if (!::adapterPager.isInitialized){
            val arrayFragment = if (index == 0){
                arrayListOf(newNoteFragment, transcriptFragment)
            }else{
                arrayListOf(transcriptFragment, newNoteFragment)
            }
            adapterPager = NewNoteViewPagerAdapter(arrayFragment, supportFragmentManager, lifecycle)
            binding.viewPager.adapter = adapterPager
            // Swiping is disabled, so pages change only through switchPager().
            binding.viewPager.isUserInputEnabled = false
        }

    }



   fun setUpViewPager(){
       // NoteManager is shared outside this activity, so stale values from an earlier screen are
       // cleared before the new ID is read.
       NoteManager.noteID = ""
       NoteManager.typeNoteAudio = TypeNote.NULL
       // A missing extra becomes the literal text "null". It matches none of the fixed IDs below
       // and is looked up in the local notes like any other ID.
       val noteID = intent.getStringExtra("noteId") ?: "null"
       NoteManager.noteID = noteID
       Log.e("TAG", "noteID=${NoteManager.noteID}")
       // For the four fixed IDs, the audio details come from intent extras. For any other ID, they
       // come from the database.
       when(noteID){
           "111", "222", "333", "444"->{
               audioPath = intent.getStringExtra("audio") ?: ""
               // With no title extra, the current time and date become the header title.
               val audioTitle = intent.getStringExtra("audioTitle") ?: getCurrentTimeAndDate()
               val audioDuration = intent.getIntExtra("audioDuration", 0)
               val audioID = intent.getIntExtra("audioId", 0)
               Log.e("Audio", "path=$audioPath--title=$audioTitle--duration=$audioDuration-audio_id=$audioID" )
               // A non-empty path selects the transcript-first layout. An empty one hides the
               // audio header and shows only the note page.
               if (audioPath != "" ){
                   binding.viewHeaderPager.visibility = View.VISIBLE
                   binding.titleAudio.visibility = View.VISIBLE
                   binding.titleAudio.text = audioTitle
                   configViewSelectTrans()
               }else{
                   binding.titleAudio.visibility = View.GONE
                   binding.viewHeaderPager.visibility = View.GONE
                   configViewSelectNote()
               }
           }
           else ->{
               // The note list is scanned linearly for a matching ID. If none matches, the note
               // layout is set up without changing header visibility.
               val note = DataBaseManager.getLocalNote().firstOrNull{it.idNote == noteID}
               if (note != null){
                   // Audio rows are stored under the same ID as their note.
                   val audio = DataBaseManager.getAudio(noteID)
                   if (audio != null){
                       audioPath = audio.file
                       Log.e("Audio", "audioPath=$audioPath" )
                       binding.viewHeaderPager.visibility = View.VISIBLE
                       configViewSelectTrans()
                       binding.titleAudio.visibility = View.VISIBLE
                       binding.titleAudio.text = audio.name
                   }
                   else {
                       Log.e("Audio", "audio=empty" )
                       binding.viewHeaderPager.visibility = View.GONE
                       binding.titleAudio.visibility = View.GONE
                       configViewSelectNote()
                   }
               }
               else configViewSelectNote()
           }
       }
       // In the transcript-first order, position 0 is the transcript and position 1 is the note.
       binding.btnTrans.setOnClickListener {
           setBgBtnTrans()
           switchPager(0)
       }

       binding.btnNote.setOnClickListener {
           // The translate bar belongs to the transcript page, so it is hidden when switching to
           // the note.
           binding.viewTranslate.visibility = View.GONE
           switchPager(1)
           setBgBtnNote()
       }

       binding.btnBackPager.singleClick {
           Log.e("TAG", "btnBackPager" )
           onBack()
       }

       binding.btnMorePager.singleClick {
           showPopup(binding.btnMorePager,this)
       }

       binding.btnAutoDetect.singleClick {
           translateManager.showSheetTranslate(true)
       }
       binding.btnSelectLanguage.singleClick {
           translateManager.showSheetTranslate(false)
       }
       // onClickItem refreshes one header label from preferences: the source language when
       // isFromLanguage is true, otherwise the target language. translate() reopens the
       // translation flow.
       translateManager.listener = object : TranslateInterface{
           override fun onClickItem(isFromLanguage: Boolean) {
               if (isFromLanguage){
                   binding.btnAutoDetect.text = AppPreference.languageDetect
               }else{
                   binding.titleLanguage.text = AppPreference.language_trans
               }
           }
           override fun translate() {
               transAudio()
           }

       }

       binding.viewSearchAudio.btnBack.setOnClickListener {
           onBack()
       }
       binding.btnSearchAudio.setOnClickListener {
           visibleSearchAudio()
       }

       binding.viewSearchAudio.btnClose.setOnClickListener {
           hideKeyboard(this)
           inVisibleSeachAudio()
           // Position 0 holds a TranscriptFragment only in the transcript-first order. In the
           // note-first order, the type check skips the call.
           val fragment = adapterPager.getFragment(0)
           if (fragment is TranscriptFragment){
               fragment.closeQuery()
           }
       }

       binding.viewSearchAudio.btnUpAudio.setOnClickListener {
           // Alpha serves as an enabled flag here. A dimmed arrow (alpha below 1) ignores taps.
           if (binding.viewSearchAudio.btnUpAudio.alpha == 1f){
               Log.e("TAG", "btnUpAudio==" )
               val fragment = adapterPager.getFragment(0)
               if (fragment is TranscriptFragment){
                   fragment.clickUpAudio()
               }
           }
       }
       binding.viewSearchAudio.btnDownAudio.setOnClickListener {
           if (binding.viewSearchAudio.btnDownAudio.alpha == 1f){
               Log.e("TAG", "btnDownAudio==" )
               val fragment = adapterPager.getFragment(0)
               if (fragment is TranscriptFragment){
                   fragment.clickDownAudio()
               }
           }

       }
       binding.viewSearchAudio.search.addTextChangedListener(object : TextWatcher{
           override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
           }

           override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
           }

           override fun afterTextChanged(s: Editable) {
              // Every edit sends a lowercased query, including an empty one once the field is
              // cleared.
              val query = s.toString().lowercase()
               val fragment = adapterPager.getFragment(0)
               if (fragment is TranscriptFragment){
                   fragment.filterSearch(query)
               }
           }

       })
   }

    /**
     * Restores the normal header that visibleSearchAudio() hid.
     */
    private fun inVisibleSeachAudio(){
        binding.viewSearchAudio.root.visibility = View.GONE
        binding.btnBackPager.visibility = View.VISIBLE
        binding.titleAudio.visibility = View.VISIBLE
        binding.btnMorePager.visibility = View.VISIBLE
        binding.btnSearchAudio.visibility = View.VISIBLE
    }
    private fun visibleSearchAudio(){
        binding.viewSearchAudio.root.visibility = View.VISIBLE
        binding.btnBackPager.visibility = View.GONE
        binding.titleAudio.visibility = View.GONE
        binding.btnMorePager.visibility = View.GONE
        binding.viewTranslate.visibility = View.GONE
        binding.btnSearchAudio.visibility = View.GONE
        binding.viewSearchAudio.search.requestFocus()
        // setText("") fires afterTextChanged with an empty query, which resets any filter left
        // from a previous search.
        binding.viewSearchAudio.search.setText("")

        showSoftKeyboard(this, binding.viewSearchAudio.search)
    }
    /**
     * This is the note-only layout. The transcript/note switcher stays hidden, and the pager is
     * built note-first.
     */
    fun configViewSelectNote(){
        setBgBtnNote()
        setUpViewPagerAdapter(0)
        binding.viewSelectTrans.visibility = View.GONE
        binding.viewLine.visibility = View.GONE
    }
    /**
     * This is the audio layout. The switcher is visible, and the pager is built transcript-first,
     * so position 0 is the transcript.
     */
    fun configViewSelectTrans(){
        setBgBtnTrans()
        setUpViewPagerAdapter(1)
        binding.viewSelectTrans.visibility = View.VISIBLE
        binding.viewLine.visibility = View.VISIBLE
    }
    fun setBgBtnTrans(){
        binding.btnTrans.setBackgroundResource(R.drawable.bg_trans_selected_pager)
        binding.btnNote.setBackgroundResource(R.drawable.bg_trans_unselected_pager)
    }
    fun setBgBtnNote(){
        binding.btnNote.setBackgroundResource(R.drawable.bg_trans_selected_pager)
        binding.btnTrans.setBackgroundResource(R.drawable.bg_trans_unselected_pager)
    }
    fun switchPager(index: Int){
       binding.viewPager.setCurrentItem(index, true)
    }
    /**
     * In both layouts the note fragment sits at the chosen index: position 1 when the switcher is
     * visible, position 0 otherwise. If its view model is not initialized, position 0 is tried as
     * a transcript. If that also fails, the activity finishes.
     */
    fun onBack() {
        Log.e("TAG", "onBackNewNoteActivity" )
        var index = 0
        if (binding.viewSelectTrans.visibility == View.VISIBLE){
            index = 1
        } else index = 0
        val fragment = adapterPager.getFragment(index)
        if (fragment is NewNoteFragment) {
            if (fragment.checkViewModelInit()) {
                fragment.onBack()
            }else{
                val fragment = adapterPager.getFragment(0)
                if (fragment is TranscriptFragment) {
                    if (fragment.checkViewModelInit()) fragment.onBack()
                    else finishWithTransition()
                }else finishWithTransition()
            }
        }else{
            val fragment = adapterPager.getFragment(0)
            if (fragment is TranscriptFragment) {
                if (fragment.checkViewModelInit()) fragment.onBack()
                else finishWithTransition()
            }else finishWithTransition()
        }
    }

    /**
     * A new popup is inflated on every call. Each menu item runs its action and then dismisses the
     * popup.
     */
    fun showPopup(v: View, context: Context) {
        // Inflate the layout to be displayed in the popup
        val inflater = LayoutInflater.from(context)
        val popupView = inflater.inflate(R.layout.menu_action_audio, null)
        // Create the PopupWindow
        val popupWindow = PopupWindow(
            popupView,
            WindowManager.LayoutParams.WRAP_CONTENT,  // Width
            WindowManager.LayoutParams.WRAP_CONTENT   // Height
        )

        // Set a background to make the popup dismissible outside touch
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        popupWindow.isOutsideTouchable = true
        // A focusable popup takes key events, such as back, while it is open.
        popupWindow.isFocusable = true

        // Set up buttons
        val btnEditTitle = popupView.findViewById<View>(R.id.btnEditTitle)
        val btnTransAudio = popupView.findViewById<View>(R.id.btnTranslateAudio)
        val btnSaveAudio = popupView.findViewById<View>(R.id.btnSaveAudio)
        val btnShareAudio = popupView.findViewById<View>(R.id.btnShareAudio)
        val btnDeleteAudio = popupView.findViewById<View>(R.id.btnDeleteAudio)
        val btnDownTrans = popupView.findViewById<View>(R.id.btnDownTrans)

        btnEditTitle.singleClick {
            editTitle()
            popupWindow.dismiss()
        }
        btnTransAudio.singleClick {
            transAudio()
            popupWindow.dismiss()
        }
        btnSaveAudio.singleClick {
            editTitleSaveAudio()
            popupWindow.dismiss()
        }
        btnShareAudio.singleClick {
            shareAudio()
            popupWindow.dismiss()
        }
        btnDeleteAudio.singleClick {
            deleteAudio()
            popupWindow.dismiss()
        }
        btnDownTrans.singleClick {
            downTrans()
            popupWindow.dismiss()
        }
        // Show the popup window anchored below the anchor view
        popupWindow.showAsDropDown(v)
    }

    /**
     * An export is offered only when the stored audio has at least one transcript segment. A
     * missing audio row and an empty transcript show the same toast.
     */
    private fun downTrans(){
        val audio = DataBaseManager.getAudio(NoteManager.noteID)
        if (audio != null){
            if (audio.trans_speaker.size !=0){
                editTitleDownTrans(audio)
            }else runOnUiThread { showToast(getString(R.string.transcript_is_empty)) }
        }else{
            runOnUiThread { showToast(getString(R.string.transcript_is_empty)) }
        }
    }

    private fun deleteAudio(){
        showPopUpMaterial(getString(R.string.delete_audio_title),
            getString(R.string.delete_audio_subtitle),
            getString(R.string.delete_lowercase),
            getString(R.string.cancel_lowercase)) {
            // The note ID is recorded under "delete" in preferences before the file, the audio row
            // and the note are removed. After the note is deleted, the list position from the
            // intent (0 if absent) is published through statusNote with DELETE, and the activity
            // then finishes.
            AppPreference.addNoteId("delete", NoteManager.noteID)
            deleteFileAudio(this, audioPath.lastComponent())
            DataBaseManager.deleteAudio(NoteManager.noteID)
            DataBaseManager.deleteNote(NoteManager.noteID){
                val index = intent?.getIntExtra("position", 0)
                DataBaseManager.statusNote.value = Pair(TypeNote.DELETE, index!!)
                finishWithTransition()
            }
        }
    }
    /**
     * Sharing happens only in the transcript-first layout. The .mp3 file name is tried first, then
     * the same name with ".mp3" replaced by ".mp4", so "rec.mp3" falls back to "rec.mp4". If
     * neither file exists, nothing happens.
     */
    private fun shareAudio(){
        val fragment = adapterPager.getFragment(0)
        if (fragment is TranscriptFragment) {
            // Get file
            val nameAudioMp3 = audioPath.lastComponent()
            val nameAudioMp4 = nameAudioMp3.replace(".mp3", ".mp4")
            if (checkIfAudioExists(this, nameAudioMp3)) {
                shareFile(nameAudioMp3, this)
            } else if (checkIfAudioExists(this, nameAudioMp4)){
                shareFile(nameAudioMp4, this)
            }
        }
    }
    /**
     * A fresh dialog is created for each save, in non-translate mode, carrying the name the user
     * typed. It is shown only if one of the two file name variants exists; otherwise a toast
     * reports the missing file.
     */
    private fun saveAudio(nameAudio: String){
        Log.e("TAG", "saveAudio=$audioPath" )
        saveAudioDialog = null
        saveAudioDialog = DialogSaveAudio().apply {
            isTranslate = false
        }
        // Get file
        saveAudioDialog?.nameAudio = nameAudio
        val nameAudioMp3 = audioPath.lastComponent()
        val nameAudioMp4 = nameAudioMp3.replace(".mp3", ".mp4")
        if (checkIfAudioExists(this, nameAudioMp3)){
            saveAudioDialog?.path = nameAudioMp3
            saveAudioDialog?.showDialog(supportFragmentManager)
        } else if (checkIfAudioExists(this, nameAudioMp4)){
            saveAudioDialog?.path = nameAudioMp4
            saveAudioDialog?.showDialog(supportFragmentManager)
        }else {
            runOnUiThread {
                showToast(getString(R.string.file_does_not_exist))
            }
        }
    }
    private fun transAudio(){
        // handle view translate
        binding.viewTranslate.visibility = View.VISIBLE
        // An empty detected language shows the auto-detect label instead of a blank button.
        if (AppPreference.languageDetect != "") binding.btnAutoDetect.text = AppPreference.languageDetect
        else binding.btnAutoDetect.text = getText(R.string.auto_detect)
        binding.titleLanguage.text = AppPreference.language_trans

        val audio = DataBaseManager.getAudio(NoteManager.noteID)
        if (audio != null){
            // The translate bar and labels are set even when there is no transcript. The dialog
            // opens only when segments exist.
            if (audio.trans_speaker.size !=0){
                saveAudioDialog = null
                saveAudioDialog = DialogSaveAudio().apply {
                    isTranslate = true
                }
                val trans = convertArrayTransSpeakerToAudioTrans(audio)
                saveAudioDialog?.trans = trans
                saveAudioDialog?.showDialog(supportFragmentManager)
                // Translated segments come back through this callback and are applied to the
                // transcript fragment at position 0, if that is where it sits.
                saveAudioDialog?.listerDialog = object : DialogSaveInterface{
                    override fun trans(tras: ArrayList<AudioSpeakerItem>) {
                        for (i in tras) Log.e("TAG", "trans="+ i.translate )
                        val fragment = adapterPager.getFragment(0)
                        if (fragment is TranscriptFragment){
                            fragment.translate(tras)
                        }
                    }
                }
            }else{
                showToast(getString(R.string.transcript_is_empty))
            }
        }else{
            showToast(getString(R.string.transcript_is_empty))
        }
    }

    /**
     * The dialog is prefilled with the current header title. Saving updates the header, the audio
     * row and the note under the same ID, then marks typeNoteAudio as UPDATE.
     */
    private fun editTitle(){
        editTextDialog = null
        editTextDialog = EditTitleDialog()
        editTextDialog?.title = binding.titleAudio.text.toString()
        editTextDialog?.showParing(supportFragmentManager)
        editTextDialog?.listener = object : DialogEditTitleInterface{
            override fun onClickSave(title: String) {
                editTextDialog?.dismiss()
                binding.titleAudio.text = title
                DataBaseManager.updateTitleAudio(title, NoteManager.noteID)
                DataBaseManager.updateTitleNote(NoteManager.noteID, title)
                NoteManager.typeNoteAudio = TypeNote.UPDATE
            }
        }
    }

    /**
     * The suggested file name is "Transcript". A blank or whitespace-only name is ignored and the
     * dialog stays open. Otherwise the progress bar shows until saveToDocx reports back.
     */
    private fun editTitleDownTrans(audio: Audio){
        editTextDialog = null
        editTextDialog = EditTitleDialog()
        editTextDialog?.titlePopUp = "file"
        editTextDialog?.title = "Transcript"
        editTextDialog?.showParing(supportFragmentManager)
        editTextDialog?.listener = object : DialogEditTitleInterface{
            override fun onClickSave(name: String) {
                if (name.trim().toString() != ""){
                    val speaker = convertArrayTransSpeakerToAudioTrans(audio)
                    binding.progressBar.visibility = View.VISIBLE
                    editTextDialog?.dismiss()
                    saveToDocx(audio,name,speaker)
                }
            }
        }
    }

    /**
     * The suggested name is "Record_audio". Only a non-blank name is accepted; it is trimmed and
     * passed to saveAudio().
     */
    private fun editTitleSaveAudio(){
        editTextDialog = null
        editTextDialog = EditTitleDialog()
        editTextDialog?.titlePopUp = "file"
        editTextDialog?.title = "Record_audio"
        editTextDialog?.showParing(supportFragmentManager)
        editTextDialog?.listener = object : DialogEditTitleInterface{
            override fun onClickSave(title: String) {
                if (title.trim().toString() != ""){
                    saveAudio(title.trim().toString())
                    editTextDialog?.dismiss()
                }
            }
        }
    }
    /**
     * The document is written on the IO dispatcher inside lifecycleScope, so the work is tied to
     * this activity's lifecycle. The callback switches back to Main to hide the progress bar. An
     * empty message means success and shows the saved-to-downloads toast; any other message is
     * shown as is.
     */
    fun saveToDocx(audio: Audio, title: String, audioSpeaker : ArrayList<AudioSpeakerItem>) {
        lifecycleScope.launch(Dispatchers.IO) {
            saveDocxToDownloads(this@NewNoteActivity, audioSpeaker,title, callback = { message ->
                launch(Dispatchers.Main) {
                    binding.progressBar.visibility = View.GONE
                    if (message.isEmpty()) {
                        showToast( getString(R.string.this_transcript_file_has_been_saved_to_downloads))
                    } else {
                        showToast(message)
                    }
                }
            })
        }
    }
}
