/*
 * Renders the folder-filter list in a RecyclerView, turning each FilterFolderItem into one
 * inflated ItemMoveFolderBinding row. ListAdapter diffs each submitted list with DiffCallback.
 * onBindViewHolder first hides the left icon, colour dot and check mark, then shows only what the
 * item's variant needs. Each row's click hands its item back to the lambda passed in, so the owner
 * decides what a choice means.
 */
package com.teldebex.noteai.bottomSheet

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.ItemMoveFolderBinding
import com.teldebex.noteai.utils.getString

class FilterFolderAdapter(
    private val clickListener: (FilterFolderItem) -> Unit
) : ListAdapter<FilterFolderItem, FilterFolderAdapter.ViewHolder>(DiffCallback) {

    /**
     * Both checks use data-class equality, so a row whose name, colour or selection changes is
     * treated as a different item rather than an updated one.
     */
    object DiffCallback : DiffUtil.ItemCallback<FilterFolderItem>() {
        override fun areItemsTheSame(oldItem: FilterFolderItem, newItem: FilterFolderItem): Boolean {
            return oldItem == newItem
        }
        override fun areContentsTheSame(oldItem: FilterFolderItem, newItem: FilterFolderItem): Boolean {
            return oldItem == newItem
        }
    }

    class ViewHolder(val binding: ItemMoveFolderBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemMoveFolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        val item = getItem(position)

        // Rows are recycled, so every optional view is hidden here before the branch below turns
        // on the ones its item uses; otherwise a check mark or icon from an earlier row could
        // linger.
        binding.ivIconLeft.visibility = View.GONE
        binding.viewColorDot.visibility = View.GONE
        binding.ivCheckMark.visibility = View.GONE

        // Masks uiMode down to its night bits, so night mode is detected whatever the other mode
        // flags are.
        val isDarkMode = (binding.root.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        
        // The create row always uses the fixed accent; other rows use white in dark mode and the
        // same accent otherwise.
        val textColorInt = if (item is FilterFolderItem.CreateNewFolder) {
            Color.parseColor("#4A9FD8") // Blue
        } else if (isDarkMode) {
            Color.WHITE
        } else {
            Color.parseColor("#4A9FD8")
        }
        binding.tvFolderName.setTextColor(textColorInt)


        when (item) {
            is FilterFolderItem.AllFolders -> {
                binding.tvFolderName.text = getString(R.string.all_folders)
                binding.ivIconLeft.visibility = View.VISIBLE
                binding.ivIconLeft.setImageResource(R.drawable.ic_filter_all_folder)
                // Clears any tint the recycled view may still carry from a create row, which sets
                // one.
                binding.ivIconLeft.imageTintList = null
                if (item.isSelected) {
                    binding.ivCheckMark.visibility = View.VISIBLE
                }
                holder.itemView.setOnClickListener { clickListener(item) }
            }
            is FilterFolderItem.Folder -> {
                binding.tvFolderName.text = item.name
                binding.viewColorDot.visibility = View.VISIBLE
                if (item.isSelected) {
                    binding.ivCheckMark.visibility = View.VISIBLE
                }
                
                binding.viewColorDot.setBackgroundResource(R.drawable.bg_folder_color_dot)
                // parseColor throws IllegalArgumentException on a string it cannot read, such as
                // an empty or malformed value, and the catch then applies a fixed fallback tint.
                try {
                    val color = Color.parseColor(item.backgroundColor)
                    binding.viewColorDot.backgroundTintList = ColorStateList.valueOf(color)
                } catch (e: Exception) {
                    binding.viewColorDot.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#E0E0E0"))
                }
                holder.itemView.setOnClickListener { clickListener(item) }
            }
            is FilterFolderItem.CreateNewFolder -> {
                binding.tvFolderName.text = getString(R.string.create_new_folder)
                binding.ivIconLeft.visibility = View.VISIBLE
                binding.ivIconLeft.setImageResource(R.drawable.ic_create_folder)
                binding.ivIconLeft.imageTintList = ColorStateList.valueOf(Color.parseColor("#4A9FD8"))
                holder.itemView.setOnClickListener { clickListener(item) }
            }
        }
    }
}
