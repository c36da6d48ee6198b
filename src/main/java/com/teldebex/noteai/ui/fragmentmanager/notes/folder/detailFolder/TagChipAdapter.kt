/*
 * Shows a RecyclerView row of tag chips. The chip whose text equals selectedTag is drawn selected.
 * A tap stores that tag, redraws every chip so the old selection clears, and then calls
 * onTagClick. submitList swaps the tags without resetting the selection.
 */
package com.teldebex.noteai.ui.fragmentmanager.notes.folder.detailFolder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teldebex.noteai.databinding.ItemTagChipBinding

/**
 * Row of tag chips above the folder's notes. The first chip is "All"; the chosen chip is drawn
 * selected and handed to onTagClick.
 */
class TagChipAdapter(
    private var tags: List<String>,
    private val onTagClick: (String) -> Unit
) : RecyclerView.Adapter<TagChipAdapter.TagChipViewHolder>() {

    /**
     * Matched by text, so a chip reading "All" stays selected until the first tap.
     */
    private var selectedTag = "All"

    fun submitList(newTags: List<String>) {
        tags = newTags
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagChipViewHolder {
        return TagChipViewHolder(ItemTagChipBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: TagChipViewHolder, position: Int) {
        val tag = tags[position]
        holder.binding.tvChip.text = tag
        holder.binding.tvChip.isSelected = tag == selectedTag
        holder.binding.root.setOnClickListener {
            selectedTag = tag
            // A full redraw, because the previously selected chip's position is not kept.
            notifyDataSetChanged()
            onTagClick(tag)
        }
    }

    override fun getItemCount() = tags.size

    class TagChipViewHolder(val binding: ItemTagChipBinding) : RecyclerView.ViewHolder(binding.root)
}
