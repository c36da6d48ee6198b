/*
 * Shows the folders a note can be moved to as a RecyclerView list and reports taps to a
 * MoveFolderClickListener. Callers push a complete list through submitList, which replaces the
 * adapter's own copy and redraws every row. Each view holder paints a row from its MoveFolderItem
 * subtype: icon or colour dot, label, check mark and text colour. On a tap, the holder looks up
 * the item at its current position to pick the matching listener callback. The list and the
 * listener are the state shared between binding and click handling.
 */
package com.teldebex.noteai.ui.newNote.newnote.viewpager.newnote.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.ItemMoveFolderBinding
import com.teldebex.noteai.utils.getString

class MoveFolderAdapter(
    private val context: Context,
    private val listener: MoveFolderClickListener
) : RecyclerView.Adapter<MoveFolderAdapter.MoveFolderViewHolder>() {

    /**
     * Adapter-owned copy of the rows; submitList is the only writer, and both binding and click
     * handling read it by position.
     */
    private val items = mutableListOf<MoveFolderItem>()

    fun submitList(newItems: List<MoveFolderItem>) {
        items.clear()
        items.addAll(newItems)
        // There is no diffing, so every visible row is rebound after each submit, and one list
        // swap updates selection marks everywhere.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoveFolderViewHolder {
        val binding = ItemMoveFolderBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return MoveFolderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MoveFolderViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class MoveFolderViewHolder(private val binding: ItemMoveFolderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // Route row clicks to the listener according to the item type
            binding.root.setOnClickListener {
                // Reads the position at tap time so a list swapped after binding still maps the
                // click to the current item; NO_POSITION, as during a pending full refresh, drops
                // the tap.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    when (val item = items[position]) {
                        is MoveFolderItem.RemoveFromFolder -> listener.onRemoveFromFolder()
                        is MoveFolderItem.Folder -> listener.onFolderSelected(item.idLocal)
                        is MoveFolderItem.CreateNewFolder -> listener.onCreateNewFolder()
                    }
                }
            }
        }

        fun bind(item: MoveFolderItem) {
            // Detect Dark Mode
            val nightModeFlags = binding.root.context.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK
            val isDarkMode = nightModeFlags == android.content.res.Configuration.UI_MODE_NIGHT_YES

            // Theme-aware color for the name text
            val textColor = when {
                // The create row stays blue in both themes; in light mode every row is blue, while
                // in dark mode the other rows turn white.
                item is MoveFolderItem.CreateNewFolder -> Color.parseColor("#4A9FD8")
                isDarkMode -> Color.WHITE
                else -> Color.parseColor("#4A9FD8") // Blue in light mode
            }
            binding.tvFolderName.setTextColor(textColor)

            when (item) {
                is MoveFolderItem.RemoveFromFolder -> {
                    // Show icon (not the color dot)
                    binding.ivIconLeft.visibility = View.VISIBLE
                    binding.ivIconLeft.setImageResource(R.drawable.ic_not_select_folder)
                    // Every branch sets all views because holders are recycled; otherwise a dot or
                    // check mark from an earlier row could remain.
                    binding.viewColorDot.visibility = View.GONE

                    binding.tvFolderName.text = getString(R.string.unfiled)

                    // Show checkmark if selected
                    binding.ivCheckMark.visibility = if (item.isSelected) View.VISIBLE else View.GONE
                }

                is MoveFolderItem.Folder -> {
                    // Hide icon, show color dot
                    binding.ivIconLeft.visibility = View.GONE
                    binding.viewColorDot.visibility = View.VISIBLE
                    binding.viewColorDot.setBackgroundResource(R.drawable.bg_folder_color_dot)

                    // Parse and apply folder color using backgroundTintList
                    val parsedColor = try {
                        // An unparseable value such as "not-a-color" makes parseColor throw, so
                        // the dot falls back to gray instead of failing the bind.
                        Color.parseColor(item.backgroundColor)
                    } catch (e: Exception) {
                        Color.GRAY
                    }
                    binding.viewColorDot.backgroundTintList = ColorStateList.valueOf(parsedColor)

                    binding.tvFolderName.text = item.name

                    // Show/hide checkmark based on selected state
                    binding.ivCheckMark.visibility = if (item.isSelected) View.VISIBLE else View.GONE
                }

                is MoveFolderItem.CreateNewFolder -> {
                    // Show create new folder icon
                    binding.ivIconLeft.visibility = View.VISIBLE
                    binding.ivIconLeft.setImageResource(R.drawable.ic_add_new_folder)
                    binding.viewColorDot.visibility = View.GONE

                    binding.tvFolderName.text = context.getString(R.string.fld_create_new_folder)
                    binding.ivCheckMark.visibility = View.GONE
                }
            }
        }
    }
}
