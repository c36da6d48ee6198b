/*
 * Shows a list of flashcards, each with a numbered question and an answer that stays hidden until
 * the card is tapped. Which answers are shown is kept in a set of adapter positions shared by all
 * holders. submitList replaces the contents and collapses every row. A tap toggles that row's
 * position and rebinds only that row. The overflow button opens a popup whose edit and delete
 * entries pass the bound card to callbacks set by the host.
 */
package com.teldebex.noteai.ui.newNote.flashcards

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.ItemFlashcardPreviewBinding
import com.teldebex.noteai.manager.database.model.FlashcardItemDB
import com.teldebex.noteai.utils.convertDpToInt

class FlashcardsAdapter :
    RecyclerView.Adapter<FlashcardsAdapter.ViewHolder>() {

    /**
     * Backing list, replaced as a whole by submitList; onBindViewHolder indexes it by adapter
     * position.
     */
    private val items = mutableListOf<FlashcardItemDB>()
    /**
     * Holds zero-based positions, not cards, whose answer is shown, so the same index would point
     * at a different card once the list changes.
     */
    private val expandedPositions = mutableSetOf<Int>()

    /**
     * Set by the host; the popup passes it the card bound when the menu was opened. If null, the
     * menu entry only closes the popup.
     */
    var onDeleteClick: ((FlashcardItemDB) -> Unit)? = null
    var onEditClick: ((FlashcardItemDB) -> Unit)? = null

    fun submitList(newItems: List<FlashcardItemDB>) {
        items.clear()
        items.addAll(newItems)
        // Emptied here so stale indices don't expand rows of the new list; every row starts
        // collapsed.
        expandedPositions.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemFlashcardPreviewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount() = items.size

    inner class ViewHolder(
        private val binding: ItemFlashcardPreviewBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: FlashcardItemDB, position: Int) {
            // ── Question ──
            binding.tvQuestionContent.text = "${position + 1}. Q: ${item.question}"

            // ── Answer: expanded hay chưa ──
            val isExpanded = expandedPositions.contains(position)

            binding.divider.visibility = if (isExpanded) View.VISIBLE else View.GONE

            if (isExpanded) {
                binding.tvAnswerContent.text = "A: ${item.answer}"
                binding.tvAnswerContent.setTextColor(Color.parseColor("#374151"))
            } else {
                // Collapsed rows show a placeholder string in place of the answer.
                binding.tvAnswerContent.text = binding.root.context.getString(R.string.tap_m_p_n)
                binding.tvAnswerContent.setTextColor(Color.parseColor("#9CA3AF"))
            }

            // ── Tap card → toggle expand ──
            binding.root.setOnClickListener {
                if (expandedPositions.contains(position))
                    expandedPositions.remove(position)
                else
                    expandedPositions.add(position)
                // Rebinding just this row runs bind again, which reads the updated set and swaps
                // the answer text, color and divider.
                notifyItemChanged(position)
            }

            // ── Popup menu ──
            binding.btnMore.setOnClickListener { view ->
                val popupView = LayoutInflater.from(view.context)
                    .inflate(R.layout.menu_flashcard_popup, null)

                val popup = PopupWindow(
                    popupView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // A non-null background is what lets isOutsideTouchable close the popup on a
                    // tap outside it.
                    setBackgroundDrawable(BitmapDrawable())
                    isOutsideTouchable = true
                    isFocusable = true
                }

                popupView.findViewById<View>(R.id.btnEditMenu).setOnClickListener {
                    onEditClick?.invoke(item)
                    popup.dismiss()
                }

                popupView.findViewById<View>(R.id.btnDeleteMenu).setOnClickListener {
                    onDeleteClick?.invoke(item)
                    popup.dismiss()
                }

                // Anchored below the button and shifted 100dp to the left of the button's left
                // edge.
                popup.showAsDropDown(
                    view,
                    -convertDpToInt(100f, view.context),
                    0
                )
            }
        }
    }
}
