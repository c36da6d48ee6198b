/*
 * Holds the transcript page's state for one note: the audio path, title, id and duration, the
 * transcript and optimized text, and the speaker segments. setUpAudio is the entry point and
 * branches on NoteManager.noteID. For the three sentinel IDs it saves the audio already held in
 * these fields through insertNoteWithAudio, so they must be set first. Any other ID loads the
 * stored Audio into the fields and switches the placeholder and list views. checkAudioExit may
 * rewrite audioPath to an .mp4 name.
 */
package com.teldebex.noteai.ui.newNote.newnote.viewpager.transcript

import android.content.Context
import android.util.Log
import android.view.View

import com.teldebex.noteai.base.BaseViewModel
import com.teldebex.noteai.databinding.TranscriptFragmentBinding
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.manager.database.model.Audio
import com.teldebex.noteai.manager.database.model.AudioSpeakerItem
import com.teldebex.noteai.manager.database.model.NoteDB
import com.teldebex.noteai.ui.newNote.newnote.TypeNote
import com.teldebex.noteai.ui.newNote.newnote.viewpager.transcript.transmanager.AudioPlayerManager
import com.teldebex.noteai.ui.newNote.newnote.viewpager.transcript.transmanager.TranscriptManager
import com.teldebex.noteai.utils.checkIfAudioExists
import com.teldebex.noteai.utils.formatDuration
import com.teldebex.noteai.utils.getCurrentDateTime
import com.teldebex.noteai.utils.lastComponent

class TranscriptViewModel : BaseViewModel() {
    /**
     * When left empty, setUpAudio and insertNoteWithAudio write no audio record.
     */
    var audioPath: String = ""

    var audioTitle: String = "audio"

    /**
     * A value of 0 stops setUpAudio from calling its callback when no speaker segments exist.
     */
    var audioId = 0

    var audioDuration = 0

    var transcriptText: String = ""

    var optimizedText: String = ""

    /**
     * Rebuilt on each setUpAudio call and cleared first, so repeated calls do not pile up
     * segments.
     */
    var transSpeaker = arrayListOf<AudioSpeakerItem>()

    /**
     * Neither manager is assigned here, and reading one before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var audioPlayerManager: AudioPlayerManager

    lateinit var transcriptManager: TranscriptManager


    fun insertNoteWithAudio() {
        val note = getNote()
        DataBaseManager.addNote(note) { isAdded ->
            if (isAdded) {
                // Takes the newest note as the one just added. If getNoteAtLast gives null, the ID
                // becomes the text "null".
                val noteId = DataBaseManager.getNoteAtLast()?.idNote.toString()
                NoteManager.noteID = noteId
                Log.e("insertNoteItem", "insert=" + NoteManager.noteID)
                NoteAnalytics.noteCreated("media")
                if (audioPath != "") {
                    // An existing audio row for this note only has its path updated (UPDATE).
                    // Otherwise a new Audio with an ID from getNextId is added (INSERT).
                    if (DataBaseManager.getAudio(noteId) == null) {
                        val audio = Audio()
                        audio.file = audioPath
                        audio.id = DataBaseManager.getNextId()
                        audio.audioId = audioId
                        audio.note_id = noteId
                        audio.duration = audioDuration
                        audio.name = audioTitle
                        DataBaseManager.addAudio(audio) {}
                        Log.e("TAG", "insert")
                        NoteManager.typeNoteAudio = TypeNote.INSERT
                    } else {
                        DataBaseManager.updatePathAudio(noteId, audioPath)
                        Log.e("TAG", "update")
                        NoteManager.typeNoteAudio = TypeNote.UPDATE
                    }
                }
            }
        }
    }

    /**
     * Only the title comes from this object. getCurrentDateTime is called once for each timestamp.
     */
    fun getNote(): NoteDB {
        return NoteDB().apply {
            title = audioTitle
            subTitle = ""
            image = "none,none,none"
            youtube_url = ""
            youtube_transcript_text = ""
            youtube_optimized = ""
            dateSaveNote = getCurrentDateTime()
            updated_at = getCurrentDateTime()
        }
    }

    fun setUpAudio(binding: TranscriptFragmentBinding, callBack: () -> Unit) {
        transSpeaker.clear()
        Log.e("transcript", "noteid=" + NoteManager.noteID)
        // These note IDs mark audio that has not been saved as a note yet
        when (NoteManager.noteID) {
            "111" -> {
                if (audioPath != "") {
                    insertNoteWithAudio()
                }
                binding.viewNotTranscript.visibility = View.VISIBLE
            }

            "222" -> {
                if (audioPath != "") {
                    insertNoteWithAudio()
                }
                binding.viewNotTranscript.visibility = View.VISIBLE
            }

            "333" -> {
                if (audioPath != "") {
                    insertNoteWithAudio()
                }
                binding.viewNotTranscript.visibility = View.VISIBLE
            }

            else -> {
                val audio2 = DataBaseManager.getAudio(NoteManager.noteID)
                audio2?.let {
                    audioPath = it.file
                    audioTitle = it.name
                    audioId = it.audioId
                    audioDuration = it.duration
                    // A null transcript_text becomes "null" through toString, so it counts as
                    // missing. Text with no stored segments becomes one "Speaker 1" segment over
                    // the whole audio: a duration of 90 gives start 0 and end 90.
                    if (it.transcript_text.toString() != "null" && it.trans_speaker.size == 0) {
                        transcriptText = it.transcript_text.toString()
                        optimizedText = it.optimized_text
                        val item = AudioSpeakerItem()
                        item.speaker = "Speaker 1"
                        item.start = 0F
                        item.end = it.duration.toFloat()
                        item.text = transcriptText
                        transSpeaker.add(item)
                    } else {
                        transcriptText = it.transcript_text.toString()
                        optimizedText = it.optimized_text
                        transSpeaker.clear()
                        it.trans_speaker.forEach { item ->
                            val sp = AudioSpeakerItem()
                            sp.id = item.id
                            sp.speaker = item.speaker
                            sp.end = item.end
                            sp.start = item.start
                            sp.text = item.text
                            sp.translate = item.translate
                            transSpeaker.add(sp)
                        }
                    }
                    if (transcriptText != "null") {
                        binding.viewNotTranscript.visibility = View.INVISIBLE
                    }
                    // Segments decide the final state. Any segment shows the list and hides both
                    // placeholders. None shows viewNotTranscript again, overriding the step above.
                    if (transSpeaker.isNotEmpty()) {
                        binding.viewNotTranscript.visibility = View.INVISIBLE
                        binding.viewUploadTrans.visibility = View.INVISIBLE
                        binding.listTrans.visibility = View.VISIBLE
                    } else {
                        binding.viewNotTranscript.visibility = View.VISIBLE
                        if (audioId != 0) {
                            callBack()
                        }
                    }
                    Log.e(
                        "Audio",
                        "id=" + it.id + "==duration=" + it.duration + "--path=" + it.file + "--note_id=" + it.note_id + "--audio_id=" + it.audioId + "--tran_text=" + transcriptText
                    )
                    Log.e("Audio", "transSpeaker=" + transSpeaker.size)
                }

                // Runs even when no Audio was found, showing whatever duration the field already
                // held.
                binding.audioPlayer.timeRight.text = formatDuration(audioDuration.toLong())
            }
        }
    }

    /**
     * Looks only at the file name. The .mp4 variant wins: if it exists, audioPath is rewritten and
     * true is returned even when the .mp3 is missing. Otherwise the .mp3 check decides.
     */
    fun checkAudioExit(context: Context): Boolean {
        audioPath.lastComponent().let {
            // replace swaps every ".mp3" in the name, not just the extension.
            val changPathVideo = it.replace(".mp3", ".mp4")
            val isCheck = checkIfAudioExists(context, it)
            if (checkIfAudioExists(context, changPathVideo)) {
                audioPath = audioPath.replace(".mp3", ".mp4")
                return true
            }
            return isCheck
        }
    }

}
