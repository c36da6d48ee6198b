/*
 * Hosts the flashcard screen for one note, driven by intent extras. onCreate reads the note id,
 * title and content and closes at once when the id is empty. It then wires Back, attaches the
 * observers, and asks the view model either to generate cards (mode "GENERATE", with a regenerate
 * flag) or to load stored ones. When isLoading turns false, the observer replaces the shimmer with
 * the fragment container. If no fragment is attached yet, it adds a study fragment for mode
 * "START" and a preview fragment for any other mode.
 */
package com.teldebex.noteai.ui.newNote.flashcards

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels

import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.databinding.ActivityFlashcardsBinding
import com.teldebex.noteai.manager.NoteAnalytics


/**
 * Host Activity for Flashcards module.
 */
class FlashcardsActivity : BaseActivity() {

    private lateinit var binding: ActivityFlashcardsBinding
    private val viewModel: FlashcardsViewModel by viewModels()

    /**
     * Set in onCreate and later read by the loading observer to build the fragment.
     */
    private var noteId: String = ""
    private var noteTitle: String = ""

    companion object {
        const val EXTRA_NOTE_ID           = "EXTRA_NOTE_ID"
        const val EXTRA_FLASH_MODE        = "EXTRA_FLASH_MODE"      // "START" (mặc định), "GENERATE" hoặc chế độ xem trước
        const val EXTRA_NOTE_CONTENT      = "EXTRA_NOTE_CONTENT"    // Dùng khi GENERATE để truyền nội dung gốc
        const val EXTRA_NOTE_TITLE      = "EXTRA_NOTE_TITLE"
        const val EXTRA_REGENERATE        = "EXTRA_REGENERATE"      // true = tạo lại

        /**
         * Only the note id is passed, so the screen opens in the default "START" mode.
         */
        fun start(context: Context, noteId: String) {
            val intent = Intent(context, FlashcardsActivity::class.java)
            intent.putExtra(EXTRA_NOTE_ID, noteId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFlashcardsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()

        // Lấy noteId từ Intent (bắt buộc)
        noteId = intent.getStringExtra(EXTRA_NOTE_ID) ?: ""
        noteTitle = intent.getStringExtra(EXTRA_NOTE_TITLE) ?: ""
        val content = intent.getStringExtra(EXTRA_NOTE_CONTENT) ?: ""

        Log.e("TAG", "noteId=${noteId}--noteTitle=${noteTitle}--content=${content}")
        // Returning here skips the observers and any load, so nothing else runs before the
        // activity closes.
        if (noteId.isEmpty()) {
            finish()
            return
        }

        // Nút Back
        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Observe state
        setupObservers()

        val flashMode = intent.getStringExtra(EXTRA_FLASH_MODE) ?: "START"

        if (flashMode == "GENERATE") {
            NoteAnalytics.flashcardGenerate("note", "0")
            val content = intent.getStringExtra(EXTRA_NOTE_CONTENT) ?: ""
            val isRegenerate = intent.getBooleanExtra(EXTRA_REGENERATE, false)
            // The regenerate flag is passed on as 1 for true and 0 for false.
            viewModel.generateFlashcards(noteId, content, if (isRegenerate) 1 else 0)
        } else {
            // A mode other than "GENERATE" or "START" still loads stored cards, but logs no
            // analytics event.
            if (flashMode == "START") {
                NoteAnalytics.flashcardStart("note", "all")
            }
            viewModel.loadLocalData(noteId)
        }
    }

    private fun setupObservers() {
        // Loading state: show/hide shimmer
        viewModel.isLoading.observe(this) { isLoading ->
            if (isLoading) {
                // Hiện shimmer, ẩn fragment container
                binding.shimmerLoading.root.visibility = View.VISIBLE
                binding.fragmentContainer.visibility = View.GONE
            } else {
                // Ẩn shimmer, hiện fragment
                binding.shimmerLoading.root.visibility = View.GONE
                binding.fragmentContainer.visibility = View.VISIBLE

                val flashMode = intent.getStringExtra(EXTRA_FLASH_MODE) ?: "START"
                val fragmentManager = supportFragmentManager

                // The check stops a second fragment from being added when isLoading turns false
                // again, or when the activity is recreated with its fragment restored.
                if (fragmentManager.findFragmentById(binding.fragmentContainer.id) == null) {
                    // In "GENERATE" mode this branch shows the preview fragment.
                    val fragment = if (flashMode == "START") {
                        FlashcardsStudyFragment.newInstance(noteId)
                    } else {
                        FlashcardsPreviewFragment.newInstance(noteId)
                    }

                    fragmentManager.beginTransaction()
                        .replace(binding.fragmentContainer.id, fragment)
                        .commit()
                }
            }
        }
    }

}
