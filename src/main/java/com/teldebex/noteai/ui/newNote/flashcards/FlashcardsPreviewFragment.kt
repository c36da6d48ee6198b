/*
 * Shows the flashcards of one note, whose id comes from the fragment arguments, and sends every
 * change through the activity-scoped FlashcardsViewModel. Edit, delete, add, regenerate and study
 * clicks call the view model or swap in the study screen. The view model's flashcardData LiveData
 * then refills the list and the card count, so the fragment never edits the list itself. Errors
 * come back through errorMsg and are cleared once they have been shown.
 */
package com.teldebex.noteai.ui.newNote.flashcards

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.databinding.FragmentFlashcardsPreviewBinding
import com.teldebex.noteai.databinding.LayoutAddEditFlashcardBinding
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.database.model.FlashcardItemDB

/**
 * Lists a note's flashcards before studying: each card can be edited or deleted, cards can be
 * added by hand, the set regenerated from the note, or studied.
 */
class FlashcardsPreviewFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView; binding throws outside that window, so
     * callbacks that can outlive the view must not read it.
     */
    private var _binding: FragmentFlashcardsPreviewBinding? = null
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so the study fragment that replaces this one reads the same
     * flashcardData.
     */
    private val viewModel: FlashcardsViewModel by activityViewModels()
    /**
     * Created with the fragment, not the view, so a recreated view gets the same adapter back, and
     * the observer below refills it.
     */
    private val adapter = FlashcardsAdapter()

    private lateinit var noteId: String

    companion object {
        private const val ARG_NOTE_ID = "ARG_NOTE_ID"

        fun newInstance(noteId: String) = FlashcardsPreviewFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_NOTE_ID, noteId)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFlashcardsPreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An absent argument falls back to an empty id, and that id is passed to every view model
        // call below.
        noteId = arguments?.getString(ARG_NOTE_ID) ?: ""

        binding.rvCards.layoutManager = LinearLayoutManager(requireContext())
        binding.rvCards.adapter = adapter
        // The adapter only reports clicks; both actions go through this fragment, so the view
        // model stays the only writer of the cards.
        adapter.onEditClick = { card -> showAddEditCard(card) }
        adapter.onDeleteClick = { card -> deleteCard(card) }

        binding.btnAddManual.setOnClickListener {
            showAddEditCard(null)
        }

        binding.btnRegenerate.setOnClickListener {
            NoteAnalytics.flashcardGenerate("detail", "1")
            // The note's text came with the activity's intent.
            val content = activity?.intent?.getStringExtra(FlashcardsActivity.EXTRA_NOTE_CONTENT) ?: ""
            viewModel.generateFlashcards(noteId, content, 1)
        }

        binding.btnStartStudy.setOnClickListener {
            NoteAnalytics.flashcardStart("detail", "all")
            // The preview is replaced in fragment_container by the study screen for the same note
            // id; the transaction is not added to the back stack.
            parentFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.slide_in_right_chat,
                    R.anim.slide_out_left_chat,
                    R.anim.slide_in_left_chat,
                    R.anim.slide_out_right_chat
                )
                .replace(R.id.fragment_container, FlashcardsStudyFragment.newInstance(noteId))
                .commit()
        }

        viewModel.flashcardData.observe(viewLifecycleOwner) { flashcardData ->
            val cards = flashcardData?.cards?.toList() ?: emptyList()
            adapter.submitList(cards)
            binding.tvDescription.text = getString(R.string.fc_flashcard_ready_desc, cards.size)
        }

        viewModel.errorMsg.observe(viewLifecycleOwner) { msg ->
            if (!msg.isNullOrEmpty()) {
                Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
                // Setting the value to null consumes the message, so a returning view does not
                // toast it again; the null then fails the emptiness check and is ignored.
                viewModel.errorMsg.value = null
            }
        }
    }

    /**
     * A null card adds a new one; otherwise the card's text is edited. Both fields must be filled
     * to save.
     */
    private fun showAddEditCard(card: FlashcardItemDB?) {
        val dialogBinding = LayoutAddEditFlashcardBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(requireContext()).setView(dialogBinding.root).create()
        // Each call builds a fresh binding and dialog; the transparent window background lets the
        // layout's own shape show.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialogBinding.tvTitle.text = getString(if (card == null) R.string.create_new_flashcard else R.string.edit_flashcard)
        dialogBinding.etQuestion.setText(card?.question ?: "")
        dialogBinding.etAnswer.setText(card?.answer ?: "")

        dialogBinding.btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialogBinding.btnSave.setOnClickListener {
            val question = dialogBinding.etQuestion.text.toString().trim()
            val answer = dialogBinding.etAnswer.text.toString().trim()
            // Blank input after trimming keeps the dialog open with no message; for example,
            // question "Q" with answer "  " saves nothing.
            if (question.isNotEmpty() && answer.isNotEmpty()) {
                // The card is passed through as given, so the view model adds when it is null and
                // updates when it is not.
                viewModel.addOrUpdateFlashcard(noteId, card, question, answer)
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    private fun deleteCard(card: FlashcardItemDB) {
        (activity as? BaseActivity)?.showPopUpMaterial(
            getString(R.string.delete),
            getString(R.string.are_you_sure_you_want_to_delete_this_flashcard),
            getString(R.string.delete_lowercase),
            getString(R.string.cancel_lowercase)
        ) {
            viewModel.deleteFlashcardItem(noteId, card.id)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
