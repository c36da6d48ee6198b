/*
 * Shows a chat as a RecyclerView list. Each ChatAI's isUser value picks the row type, and
 * onBindViewHolder fills either a user bubble, with an optional photo, or an AI bubble. An AI
 * bubble shows a loading animation until its reply is ready and rebuilds its source rows on every
 * bind. Clicks on copy, add-to-note and source rows go to listener. addData, setData and clearData
 * change chatAI and send the matching notify call.
 */
package com.teldebex.noteai.ui.conversation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.ItemChatAiBinding
import com.teldebex.noteai.databinding.ItemChatUserBinding
import com.teldebex.noteai.databinding.SourceItemBinding
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.model.chatAI.ChatAI

/**
 * The "Ask AI" conversation: user bubbles and AI bubbles, each AI reply listing the notes it drew
 * on as sources.
 */
class ConversationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * setData replaces this reference with the caller's list rather than a copy, so later changes
     * to that list are the adapter's changes too.
     */
    var chatAI = ArrayList<ChatAI>()

    // Id of the stored conversation shown, empty while it is not stored yet.
    var conversationID = ""

    /**
     * While it is null, taps on copy, add-to-note and sources do nothing.
     */
    var listener: ConversationInterface? = null

    class ConversationAIViewHolder(val binding: ItemChatAiBinding) : RecyclerView.ViewHolder(binding.root)

    class ConversationUserViewHolder(val binding: ItemChatUserBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 0 is the user bubble, any other value the AI bubble.
        return if (viewType == 0) {
            ConversationUserViewHolder(ItemChatUserBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            ConversationAIViewHolder(ItemChatAiBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // isUser is an Int and is returned directly as the view type, so it must be 0 for user
        // messages.
        return chatAI[position].isUser
    }

    override fun getItemCount(): Int {
        return chatAI.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = chatAI[position]
        if (holder is ConversationUserViewHolder) {
            holder.binding.txtUser.text = item.title
            // Holders are recycled, so both branches set the card's visibility; otherwise a bubble
            // without a photo could keep a previous photo's card.
            if (item.photo != null) {
                holder.binding.cardPhoto.visibility = View.VISIBLE
                Glide.with(holder.binding.root.context).load(item.photo).placeholder(R.drawable.defaul_avatar).into(holder.binding.imvPhoto)
            } else {
                holder.binding.cardPhoto.visibility = View.GONE
            }
        } else if (holder is ConversationAIViewHolder) {
            // While loading only the animation shows.
            if (item.isLoading) {
                holder.binding.animationView.visibility = View.VISIBLE
                holder.binding.viewContent.visibility = View.GONE
                holder.binding.viewBottom.visibility = View.GONE
            } else {
                holder.binding.animationView.visibility = View.GONE
                holder.binding.viewContent.visibility = View.VISIBLE
                holder.binding.viewBottom.visibility = View.VISIBLE
            }
            holder.binding.titleAI.text = item.title
            // The listeners are set on every bind and capture this item, so a recycled holder acts
            // on the message it now shows.
            holder.binding.viewCopy.setOnClickListener {
                listener?.onClickCopy(item.title)
            }
            holder.binding.viewAddToNote.setOnClickListener {
                listener?.addToNote(item.title)
            }
            setUpSource(holder, item, position)
        }
    }

    /**
     * One row per source: a link opens as a link, a note id shows that note's title and opens the
     * note. A note that no longer exists gets no row.
     */
    private fun setUpSource(holder: ConversationAIViewHolder, item: ChatAI, position: Int) {
        // Clears the rows left by the message this holder showed before recycling, or sources
        // would pile up.
        holder.binding.listSource.removeAllViews()
        item.sources?.forEachIndexed { index, source ->
            val isLink = source.startsWith("http")
            // A note id that getNoteById cannot find skips this source; a found note with a null
            // title shows an empty row.
            val title = if (isLink) source else (DataBaseManager.getNoteById(source) ?: return@forEachIndexed).title ?: ""
            // Passing true adds the row straight into listSource, so childCount below counts only
            // the rows kept.
            val row = SourceItemBinding.inflate(LayoutInflater.from(holder.binding.root.context), holder.binding.listSource, true)
            row.titleSource.text = title
            row.root.setOnClickListener {
                // The bubble position is passed twice, as position and positionConversation. index
                // counts skipped sources too: with sources [a, missing, c], c's row reports 2.
                if (isLink) listener?.openLink(source) else listener?.openNote(source, position, position, index)
            }
        }
        // The sources section stays hidden while the reply is loading, even if rows were built.
        holder.binding.viewSource.visibility =
            if (holder.binding.listSource.childCount > 0 && !item.isLoading) View.VISIBLE else View.GONE
    }

    fun addData(chat: ChatAI) {
        chatAI.add(chat)
        // Only the new last row is announced, so existing rows are not rebound.
        notifyItemInserted(chatAI.size - 1)
    }

    fun setData(data: ArrayList<ChatAI>) {
        // Every row may differ after a list swap, so the whole list is redrawn.
        chatAI = data
        notifyDataSetChanged()
    }

    fun clearData() {
        // Clears in place, which after setData also empties the caller's list.
        chatAI.clear()
        notifyDataSetChanged()
    }
}
