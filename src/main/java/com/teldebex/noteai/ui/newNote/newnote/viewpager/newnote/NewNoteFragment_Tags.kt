package com.teldebex.noteai.ui.newNote.newnote.viewpager.newnote

import android.app.Dialog
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import com.teldebex.noteai.databinding.LayoutPopupAddTagBinding
import com.teldebex.noteai.manager.database.DataBaseManager

/**
 * Shows the open note's tags in recyclerTags. The adapter reads viewModel.tags itself, so tags
 * loaded from the database later only need a refresh. Adding or removing a tag marks the note as
 * edited and changed, so the autosave stores the new list.
 */
fun NewNoteFragment.setUpTags() {
    tagsAdapter = TagsAdapter(viewModel.tags, { showPopupAddTag() }) { tag ->
        viewModel.tags.remove(tag)
        viewModel.isEdit = true
        viewModel.isChanged = true
        tagsAdapter.notifyDataSetChanged()
    }
    binding.recyclerTags.layoutManager =
        LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
    binding.recyclerTags.adapter = tagsAdapter
    viewModel.onTagsLoaded = {
        tagsAdapter.notifyDataSetChanged()
    }
}

/**
 * Tags are stored without "#". A blank name shows tvError; a tag the note already has is not added
 * twice. Tags of other notes are offered as suggestions, filtered by the typed text.
 */
private fun NewNoteFragment.showPopupAddTag() {
    if (!isAdded || requireActivity().isFinishing || requireActivity().isDestroyed) return
    val popupBinding = LayoutPopupAddTagBinding.inflate(layoutInflater)
    val dialog = Dialog(requireActivity())
    dialog.setContentView(popupBinding.root)
    dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    dialog.setCanceledOnTouchOutside(true)
    popupBinding.tvError.visibility = View.GONE

    fun addTag(name: String) {
        val tag = name.trim().removePrefix("#").trim()
        if (tag.isEmpty()) {
            popupBinding.tvError.visibility = View.VISIBLE
            return
        }
        if (!viewModel.tags.contains(tag) && !viewModel.tags.contains("#$tag")) {
            viewModel.tags.add(tag)
            viewModel.isEdit = true
            viewModel.isChanged = true
            tagsAdapter.notifyDataSetChanged()
        }
        dialog.dismiss()
    }

    val otherTags = DataBaseManager.getAllUniqueTags().filter { !viewModel.tags.contains(it) }
    val suggestionAdapter = TagSuggestionAdapter { addTag(it) }
    popupBinding.recyclerSuggestions.layoutManager =
        LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
    popupBinding.recyclerSuggestions.adapter = suggestionAdapter
    suggestionAdapter.setData(otherTags)

    popupBinding.edtTagName.doAfterTextChanged { text ->
        popupBinding.tvError.visibility = View.GONE
        val query = text.toString().trim().removePrefix("#")
        suggestionAdapter.setData(otherTags.filter { it.removePrefix("#").contains(query, true) })
    }
    popupBinding.btnAdd.setOnClickListener {
        addTag(popupBinding.edtTagName.text.toString())
    }
    popupBinding.btnCancel.setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
    showSoftKeyboard(requireContext(), popupBinding.edtTagName)
}
