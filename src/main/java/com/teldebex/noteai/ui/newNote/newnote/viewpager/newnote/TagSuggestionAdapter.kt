/*
 * Lists tag strings in the add-tag popup and reports a tapped one through onClickTag. On each
 * keystroke the popup calls setData with a filtered list, which replaces the list and redraws
 * every row.
 */
package com.teldebex.noteai.ui.newNote.newnote.viewpager.newnote

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teldebex.noteai.databinding.ItemTagSuggestionBinding

/**
 * Tags already used by other notes, offered in the add-tag popup. A tap hands the tag back.
 */
class TagSuggestionAdapter(
    private val onClickTag: (String) -> Unit
) : RecyclerView.Adapter<TagSuggestionAdapter.SuggestionViewHolder>() {

    private var suggestions: List<String> = listOf()

    fun setData(list: List<String>) {
        suggestions = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        val binding = ItemTagSuggestionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SuggestionViewHolder(binding)
    }

    override fun getItemCount(): Int = suggestions.size

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        val tag = suggestions[position]
        holder.binding.tvSuggestedTag.text = if (tag.startsWith("#")) tag else "#$tag"
        holder.binding.root.setOnClickListener {
            onClickTag(tag)
        }
    }

    class SuggestionViewHolder(val binding: ItemTagSuggestionBinding) : RecyclerView.ViewHolder(binding.root)
}
