/*
 * Binds a list of History records to swipeable rows in a RecyclerView, showing the title, the
 * subtitle and a date converted with the holder's context. Taps on the row container or on the
 * revealed right view go to the optional listener with the item id, plus the bound position for
 * deletion. The currentSwipeLayout field is shared across all rows so that only one row stays
 * swiped open at a time. The whole list is replaced through dataSetChange, which rebinds every
 * row.
 */
package com.teldebex.noteai.ui.historyConversation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teldebex.noteai.databinding.HistoryItemBinding
import com.teldebex.noteai.model.history.History
import com.teldebex.noteai.ui.historyConversation.swipereveallayout.SwipeRevealLayout
import com.teldebex.noteai.utils.convertDate

class HistoryAdapter() : RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {

    var history: ArrayList<History> = arrayListOf()
    var currentSwipeLayout: SwipeRevealLayout? = null // Store reference to currently opened item
    var listener: HistoryInterface? = null

    class HistoryViewHolder(val binding: HistoryItemBinding, val context: Context) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val binding = HistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HistoryViewHolder(binding, parent.context)
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val item = history[position]
        holder.binding.title.text =item.title
        holder.binding.subTitle.text =item.subtitle
        holder.binding.date.text =item.date.convertDate(holder.context)
        holder.binding.viewContainer.setOnClickListener {
            listener?.onClick(item.id)
        }
        holder.binding.rightView.setOnClickListener {
            // The position here is the one captured when this row was last bound, so it only stays
            // correct if rows are rebound after removals.
            listener?.onDelete(item.id, position)
            holder.binding.swipeLayout.close(true) // Reset swipe state after the delete tap
        }

        holder.binding.swipeLayout.setSwipeListener(object : SwipeRevealLayout.SwipeListener {
            override fun onClosed(view: SwipeRevealLayout) {
            }

            override fun onOpened(view: SwipeRevealLayout) {
                // Reopening the row that is already open does nothing. Opening a different row
                // first closes the previous one and then records the new one.
                if (currentSwipeLayout != view) {
                    currentSwipeLayout?.close(true) // Close previously opened item
                    currentSwipeLayout = view // Update reference to currently opened item
                }
            }

            override fun onSlide(view: SwipeRevealLayout, slideOffset: Float) {
            }
        });



    }

    override fun getItemCount(): Int {
        return history.size
    }

    /**
     * The caller's list reference is kept as is and not copied, so the caller's later edits to it
     * show up here.
     */
    fun dataSetChange(his: ArrayList<History>) {
        history = his
        notifyDataSetChanged()
    }
}
