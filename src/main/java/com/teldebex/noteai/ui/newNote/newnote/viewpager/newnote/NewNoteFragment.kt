/*
 * Runs the note editor screen: it inflates the layout and view models, then wires helper objects
 * for media, the note adapter, AI requests and text watching, all sharing the same view model and
 * binding. Setup in onViewCreated is ordered: the note, tags, hints, keyboard and view come first,
 * then shared text, the autosave timer, back handling and a delayed AI step. Results from other
 * screens, such as the chosen language or tone, photos, transcripts and chat text, return through
 * the overridden callbacks and are passed on to the view model along with the binding and adapter.
 */
package com.teldebex.noteai.ui.newNote.newnote.viewpager.newnote

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.teldebex.noteai.base.BaseFragmentNote
import com.teldebex.noteai.databinding.NewNoteFragmentBinding
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.ui.fragmentmanager.notes.NotesViewModel
import com.teldebex.noteai.ui.newNote.newnote.newNoteManager.AIRequestHelper
import com.teldebex.noteai.ui.newNote.newnote.newNoteManager.MediaHelper
import com.teldebex.noteai.ui.newNote.newnote.newNoteManager.NewNoteAdapterManager
import com.teldebex.noteai.ui.newNote.newnote.newNoteManager.TextWatcherHelper
import com.teldebex.noteai.utils.tapTarGetViewAI
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NewNoteFragment : BaseFragmentNote()  {

    /**
     * Assigned in onCreateView, so every later lifecycle method and helper relies on onCreateView
     * having run first; checkViewModelInit exists to test this.
     */
    internal lateinit var viewModel: NewNoteFragmentViewModel
    internal lateinit var notesViewModel: NotesViewModel
    internal lateinit var binding: NewNoteFragmentBinding
    internal lateinit var textWatcherHelper: TextWatcherHelper
    internal lateinit var tagsAdapter: TagsAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both view models use the fragment as owner, so they outlive configuration changes but
        // are not the instances held by the activity or other fragments.
        viewModel = ViewModelProvider(this).get(NewNoteFragmentViewModel::class.java)
        notesViewModel = ViewModelProvider(this).get(NotesViewModel::class.java)
        binding = NewNoteFragmentBinding.inflate(layoutInflater, container, false)
        // Returns the inflated root; the binding stays stored for all later callbacks.
        binding.let {
            return it.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bottom padding equals the system bar inset only while the keyboard is hidden: with a
        // 48px navigation bar the padding is 48, and with the keyboard open it drops to 0 so the
        // bar sits directly on the keyboard. The insets are returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(binding.viewBottom.viewBottom) { view, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            view.setPadding(0, 0, 0, if (imeVisible) 0 else systemBarsInsets.bottom)
            insets
        }

        // Same padding rule for the Ask AI panel.
        ViewCompat.setOnApplyWindowInsetsListener(binding.viewAskAIInclude.root) { view, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            view.setPadding(0, 0, 0, if (imeVisible) 0 else systemBarsInsets.bottom)
            insets
        }

        mediaHelper = MediaHelper(viewModel, binding, requireActivity(),this)

        setHardWareAndroid8(binding.editTextTitle, binding.editTextNote)

        // The adapter manager is set up before AIRequestHelper is built, which is handed
        // viewModel.adapter as it stands at that moment.
        viewModel.newNoteAdapterManager = NewNoteAdapterManager(viewModel, binding, requireActivity())
        viewModel.newNoteAdapterManager.setUpNewNoteAdapter()

        viewModel.aiRequestHelper = AIRequestHelper(viewModel, binding, requireActivity(), viewModel.adapter, this)

        textWatcherHelper = TextWatcherHelper(viewModel, binding, requireActivity(), this)

        setNoteDB()

        setUpTags()

        // Hint alpha starts from the fields' current text; the AI title is treated as empty.
        viewModel.setHintAlpha(binding.editTextNote.text.toString(), binding.editTextNote)

        viewModel.setHintAlpha(binding.editTextTitle.text.toString(), binding.editTextTitle)

        viewModel.setHintAlpha("", binding.viewAskAIInclude.titleAI)

        setKeyboard()

        setUpView()

        // After setUpView, so the shared text also reaches the editor's HTML listener.
        checkShareText()

        setAdapterListCmd()

        // The counter is read before it is incremented, so a save is attempted on ticks 3, 6, 9
        // and so on, never on tick 0. It saves only when isChanged is set, and the callback clears
        // that flag, so later ticks skip saving until another edit sets it again.
        runTimerAutoSave() {
            if (countTimerAutoSave != 0 && countTimerAutoSave % 3 == 0){
                if (viewModel.isChanged) {
                    viewModel.insertOrUpdateNote(false, binding, viewModel.adapter) {
                        viewModel.isAutoSave = true
                        viewModel.isChanged = false
                    }
                }
            }
            countTimerAutoSave++
        }

        tapTarGetViewAI(binding, viewModel, requireActivity(), this)

        // While the bottom bar is visible, back runs onBack; otherwise it only calls
        // removeHightLight.
        onBackPress(){
            if (binding.viewBottom.viewBottom.visibility == View.VISIBLE) {
                onBack()
            } else {
                removeHightLight()
            }
        }


        // Runs in the view lifecycle scope, so the coroutine is cancelled if the view is destroyed
        // during the one-second delay; the attachment check guards the remaining window.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(1000L)
            if (isAdded && activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
                this@NewNoteFragment.setAINote()
            } else {
                Log.e("TAG", "Fragment not attached to activity or destroyed")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume, so a purchase made elsewhere hides the pro icon when the user
        // returns.
        setTitleNoteAI(binding.switchAI.titleAiNote)
        binding.let {
            if (NoteManager.checkIap()){
                it.popUpGpt.iconProSwitchAI.visibility = View.GONE
            }
        }
    }

    /**
     * The keyboard is hidden before the attachment check, so it runs even when the transcript is
     * then dropped. The length passed ignores trailing whitespace: for "abc \n" it is 3.
     */
    override fun transcriptText(optimized: String, transcript: String) {
        hideKeyboard()
        when{
            activity == null ||
                    !isAdded ||
                    activity!!.isFinishing ||
                    activity!!.isDestroyed -> {
                return
            }
            else -> {
                viewModel.showSheetTranscriptText(binding, viewModel.adapter, requireActivity(), optimized, transcript, binding.editTextNote.text?.trimEnd().toString().length, viewModel.textHtml)

            }

        }

    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("TAG", "ondesty youtube")
        hideKeyboard()

        try {
            // Teardown happens only when a YouTube link was set; the first child of the container
            // is taken as the player.
            if (::binding.isInitialized && viewModel.youtubeLink.length > 0) {
                val webViewContainer = binding.youtubeItem.webViewContainer
                val webViewToDestroy = webViewContainer.getChildAt(0) as? WebView
                // Gỡ WebView khỏi container
                if (webViewToDestroy != null) {
                    // Detached from the container before it is blanked and destroyed, and any
                    // exception is logged rather than thrown from onDestroy.
                    webViewContainer.removeView(webViewToDestroy)

                    webViewToDestroy?.loadUrl("about:blank")
                    webViewToDestroy?.stopLoading()
                    webViewToDestroy?.clearHistory()
                    webViewToDestroy?.clearCache(true)
                    webViewToDestroy?.destroy()
                }
            }
        } catch (e: Exception) {
            Log.e("TAG", "Lỗi khi destroy WebView: ${e.message}")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Language picker result: the returned string is only compared with "no", which cancels
        // the search; any other value starts translate. The callback result is converted to Int
        // for checkCallBack.
        if (requestCode == 555 && resultCode == Activity.RESULT_OK) {
            val text = data?.getStringExtra("language")
            if (text != null) {
                viewModel.pushToLanguage = false
                if (text != "no") {
                    viewModel.isSearching = true
                    viewModel.translate(binding, viewModel.adapter, requireActivity(), resources) {
                        checkCallBack(it.toInt())
                    }
                } else {
                    viewModel.isSearching = false
                }
            }
        }

        // Tone picker result: any non-null tone starts changTone, and the tone string itself is
        // only logged.
        if (requestCode == 321 && resultCode == Activity.RESULT_OK) {
            val text = data?.getStringExtra("tone")
            if (text != null) {
                viewModel.pushToLanguage = false
                viewModel.isSearching = true
                viewModel.changTone(binding, viewModel.adapter, requireActivity(), resources) {
                    checkCallBack(it.toInt())
                }
                Log.e("tone", "tone=$text")
            }
        }
    }

    override fun profileImageResult(uri: Uri, path: String) {
        // In scan mode the image is used for text scanning and not added to the note; the event
        // name includes the current note mode.
        if (viewModel.isScanText) {
            viewModel.isCamera = true
            viewModel.path = null
            viewModel.path = uri
            viewModel.cropImagePath = ""
            viewModel.cropImagePath = path
            scanningText("click_camera_scan_text_${viewModel.getNoteMode()}")
            return
        } else {
            viewModel.isEdit = true
            viewModel.isChanged = true
            // Photos are added to NoteManager.photos inside the download callback, and only when a
            // file was produced; the list is shown and the adapter refreshed right after the call
            // is made.
            viewModel.photoDownload?.downloadAndSaveImage(uri, requireActivity(), null) { uri, file ->
                if (file != null) {
                    NoteManager.photos.add(uri)
                }

            }
            binding.listPhoto.visibility = View.VISIBLE
            viewModel.adapterPhoto?.setData(NoteManager.photos)
        }
    }

    /**
     * A single picked photo always goes to text scanning, marked as not from the camera.
     */
    override fun pickPhoto(uris: Uri) {
        super.pickPhoto(uris)
        viewModel.isCamera = false
        viewModel.path = null
        viewModel.path = uris
        Log.e("TAG", "viewMode_path=${viewModel.path?.path}")
        scanningText("click_image_scan_text_${viewModel.getNoteMode()}")
    }

    /**
     * Each URI is downloaded separately, and the note is marked as changed so the autosave tick
     * will store it.
     */
    override fun pickMultipleMedia(uris: List<Uri>) {
        viewModel.isEdit = true
        viewModel.isChanged = true
        for (i in uris) {
            viewModel.photoDownload?.downloadAndSaveImage(i, requireActivity(), null) { uri, file ->
                if (file != null) {
                    NoteManager.photos.add(uri)
                }

            }
        }
        binding.listPhoto.visibility = View.VISIBLE
        viewModel.adapterPhoto?.setData(NoteManager.photos)

    }

    /**
     * pos must be a valid index into the shared NoteManager.photos list, or removeAt throws.
     */
    override fun removePhoto(pos: Int) {
        viewModel.isEdit = true
        viewModel.isChanged = true
        NoteManager.photos.removeAt(pos)
        viewModel.adapterPhoto?.setData(NoteManager.photos)
    }

    override fun contentChatAI(text: String) {
        viewModel.addContentChatAI(binding, viewModel.adapter , requireActivity(), text)
    }

    /**
     * Lets callers check the lateinit view model before touching it, because reading it before
     * onCreateView throws.
     */
    internal fun checkViewModelInit(): Boolean {
        return ::viewModel.isInitialized
    }

}
