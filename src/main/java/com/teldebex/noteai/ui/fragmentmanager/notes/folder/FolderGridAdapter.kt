/*
 * Shows FolderItem cards in a RecyclerView and passes taps to a FolderClickListener. submitList
 * diffs the held items against the new list, swaps the field, then dispatches only the changed
 * positions. In horizontal mode each card's width is fixed at creation so that two cards, or three
 * on screens at least 600dp wide, fill the screen minus 70dp. bind fills the name, the count and
 * the pin icon, and tints the card, falling back to the first FolderColors entry.
 */
package com.teldebex.noteai.ui.fragmentmanager.notes.folder

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.ItemFolderCardBinding
import com.teldebex.noteai.utils.FolderColors

class FolderGridAdapter(
    private val context: Context,
    private val isHorizontal: Boolean = false,
    private val listener: FolderClickListener
) : RecyclerView.Adapter<FolderGridAdapter.FolderViewHolder>() {

    var items: List<FolderItem> = emptyList()

    fun submitList(newItems: List<FolderItem>) {
        val diffCallback = object : DiffUtil.Callback() {
            override fun getOldListSize() = items.size
            override fun getNewListSize() = newItems.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Identity is the id alone, so a renamed folder stays the same row and gets a
                // change update instead of a remove and insert.
                return items[oldItemPosition].id == newItems[newItemPosition].id
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Data class equality compares all six constructor fields, so any change to them
                // rebinds the row.
                return items[oldItemPosition] == newItems[newItemPosition]
            }
        }
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // The diff is calculated while items still holds the old list, and items is replaced
        // before dispatch so that onBindViewHolder reads the new list.
        items = newItems
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderViewHolder {
        // Sử dụng ViewBinding để inflate
        val binding = ItemFolderCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // Xử lý riêng cho isHorizontal: chia chiều rộng màn hình cho số thẻ hiển thị
        if (isHorizontal) {
            val screenWidth = context.resources.displayMetrics.widthPixels
            // 70dp in pixels: at density 3 a 1080px screen keeps 870px, which gives 435px per card
            // with two cards.
            val padding = 70 * context.resources.displayMetrics.density

            // 600dp là ngưỡng để phân biệt máy tính bảng
            val isLargeScreen = context.resources.configuration.smallestScreenWidthDp >= 600
            val numItems = if (isLargeScreen) 3 else 2

            val finalWidth = ((screenWidth - padding) / numItems).toInt()

            val layoutParams = binding.root.layoutParams
            layoutParams.width = finalWidth
            binding.root.layoutParams = layoutParams
        }

        return FolderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FolderViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    inner class FolderViewHolder(val binding: ItemFolderCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: FolderItem) {
            binding.tvFolderName.visibility = View.VISIBLE
            binding.tvFolderCount.visibility = View.VISIBLE
            binding.ivPin.visibility = if (item.pin > 0) View.VISIBLE else View.GONE
            binding.tvFolderName.text = item.name
            // The plural string is used only for counts above one, so zero uses the singular.
            binding.tvFolderCount.text = "${item.count} ${if (item.count > 1) context.getString(R.string.items) else context.getString(R.string.item)}"
            try {
                // parseColor throws on malformed input, which is caught below.
                val colorInt = Color.parseColor(item.background_color)
                // Set màu nền cho chính cái View Root (Card)
                binding.root.backgroundTintList = ColorStateList.valueOf(colorInt)
            } catch (_: Exception) {
                binding.root.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(context, FolderColors.colors[0])
                )
            }
            // Listeners are set again on each bind, so a recycled holder reports its current
            // item's id.
            binding.ivMore.setOnClickListener {
                listener.onMoreFolderClick(item.id, binding.ivMore)
            }
            binding.root.setOnClickListener { listener.onFolderClick(item.id) }
        }
    }
}
