/*
 * Fragment extensions that load a note's starting state from the launching intent and from shared
 * managers into the view model, then pass the binding to the view model's setNoteDB. setNoteDB
 * must run first, because it sets noteIdOrigin, which checkAudio and checkShareText both compare
 * against fixed ids. The YouTube state is copied from YoutubeManager before YoutubeHelper runs.
 * configNoteDB then passes callbacks that load YouTube content, start a text scan and open tapped
 * photos.
 */
package com.teldebex.noteai.ui.newNote.newnote.viewpager.newnote

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.YoutubeManager
import com.teldebex.noteai.ui.newNote.newnote.newNoteManager.YoutubeHelper
import com.teldebex.noteai.ui.newNote.photo.DetailPhotoActivity

fun NewNoteFragment.setNoteDB() {
    // A missing extra becomes the string "null", not an empty string, so it matches none of the
    // fixed ids in checkAudio or checkShareText.
    viewModel.noteIdOrigin = requireActivity().intent.getStringExtra("noteId") ?: "null"
    // Runs after noteIdOrigin is set, because checkAudio decides on that value.
    checkAudio()
    viewModel.youtubeLink = requireActivity().intent.getStringExtra("youtubeLink") ?: ""
    viewModel.youtubeTranscript = YoutubeManager.youtubeTranscript
    viewModel.youtubeOptimized = YoutubeManager.youtubeOptimized
    viewModel.folderId = NoteManager.folderId
    Log.e("TAG", "viewModel.folder_local_id=" + viewModel.folderId)

    // Any exception from YoutubeHelper is caught and dropped, so configNoteDB still runs.
    try {
        YoutubeHelper(viewModel, binding, requireActivity(), this).setYoutube()
    }catch (E: Exception){
        E.localizedMessage
    }
    configNoteDB()
}

fun NewNoteFragment.checkShareText() {

    val share = requireActivity().intent.getStringExtra("shareText") ?: "null"
    // Both an empty extra and a missing one, which is read as "null", are ignored.
    if (share != "" && share != "null") {
        if (viewModel.noteIdOrigin == "111") {
            Log.e("NewNoteFragment", "shareText=" + share)
            binding.editTextNote.setText(share)
            // Sets isEdit and isChanged as if the user had typed the shared text.
            viewModel.isEdit = true
            viewModel.isChanged = true
        }
    }
}

fun NewNoteFragment.configNoteDB() {
    // Returns early if the fragment is detached or its activity is finishing or destroyed, because
    // the calls below use requireActivity and its window.
    if (!isAdded || requireActivity().isFinishing || requireActivity().isDestroyed) return

    viewModel.setNoteDB(binding, viewModel.adapter, requireActivity(),
        requireActivity().window,
        {
            val fragmentActivity = activity
            if (fragmentActivity != null && isAdded && !fragmentActivity.isFinishing && !fragmentActivity.isDestroyed) {
                YoutubeHelper(viewModel, binding, requireActivity(), this).loadYoutube()
            }
        },
        {
            // The scan starts one second later on the main thread, and the fragment may have been
            // detached in that time, so the lifecycle is checked again inside the posted block.
            Handler(Looper.getMainLooper()).postDelayed({
                val fragmentActivity = activity
                if (fragmentActivity != null && isAdded && !fragmentActivity.isFinishing && !fragmentActivity.isDestroyed) {
                    clickScanText()
                }
            }, 1000)
        }, resources
    ) { it, it2 ->
        val intent = Intent(requireActivity(), DetailPhotoActivity::class.java)
        intent.putStringArrayListExtra("photos", ArrayList(it))
        intent.putExtra("position", it2)
        resultLauncher.launch(intent)
    }
}

fun NewNoteFragment.checkAudio() {
    // Only the four listed ids read the audio extra; for any other id, audioPath and the header
    // visibility stay as they were.
    if (viewModel.noteIdOrigin == "111" || viewModel.noteIdOrigin == "222" || viewModel.noteIdOrigin == "333" || viewModel.noteIdOrigin == "444") {

        viewModel.audioPath = requireActivity().intent.getStringExtra("audio") ?: ""
        // A non-empty audio path hides viewHeader, and an empty one shows it.
        if (viewModel.audioPath != "") {
            binding.viewHeader.visibility = View.GONE
        } else {
            binding.viewHeader.visibility = View.VISIBLE
        }
    }
}
