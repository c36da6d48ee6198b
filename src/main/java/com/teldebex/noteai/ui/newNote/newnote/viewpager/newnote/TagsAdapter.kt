/*
 * Lays out the tag chips and a trailing add cell from a list it shares with the view model, so the
 * adapter itself never copies or edits tags. Removals and adds are handed out through the two
 * callbacks, and whoever changes the list must call notifyDataSetChanged afterwards.
 */
package com.teldebex.noteai.ui.newNote.newnote.viewpager.newnote

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teldebex.noteai.databinding.ItemAddTagBinding
import com.teldebex.noteai.databinding.ItemTagBinding

/**
 * The open note's tags, each shown with a leading "#" and a remove button, followed by one
 * "add tag" cell. The list is the view model's own, so changes show after notifyDataSetChanged.
 */
class TagsAdapter(
    private val tags: MutableList<String>,
    private val onAddTag: () -> Unit,
    private val onRemoveTag: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // The add cell always sits at index tags.size, the last position; with tags [a, b],
        // positions 0 and 1 are tags and 2 is the add cell.
        return if (position == tags.size) TYPE_ADD else TYPE_TAG
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_ADD) {
            AddTagViewHolder(ItemAddTagBinding.inflate(inflater, parent, false))
        } else {
            TagViewHolder(ItemTagBinding.inflate(inflater, parent, false))
        }
    }

    // One extra cell for "add tag".
    override fun getItemCount(): Int = tags.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TagViewHolder) {
            // Only TagViewHolders are bound at positions below tags.size, so position is a valid
            // index here.
            val tag = tags[position]
            holder.binding.tvTagName.text = if (tag.startsWith("#")) tag else "#$tag"
            holder.binding.btnRemove.setOnClickListener {
                // The tag string, not the position, is handed back, so removal goes by value.
                onRemoveTag(tag)
            }
        } else if (holder is AddTagViewHolder) {
            holder.binding.root.setOnClickListener {
                onAddTag()
            }
        }
    }

    class TagViewHolder(val binding: ItemTagBinding) : RecyclerView.ViewHolder(binding.root)

    class AddTagViewHolder(val binding: ItemAddTagBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val TYPE_TAG = 0
        private const val TYPE_ADD = 1
    }
}
