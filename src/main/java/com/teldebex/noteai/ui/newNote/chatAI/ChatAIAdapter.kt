/*
 * Shows a chat as a RecyclerView list of user rows and AI rows, read from the chatAI list taken
 * from NoteManager when the adapter is built. getItemViewType reads each item's isUser value,
 * onCreateViewHolder turns that value into one of two holder types, and onBindViewHolder fills
 * each holder by its class. Copy and add-to-note taps on AI rows go to the optional listener,
 * while addData and clearData change the list and notify the view.
 */
package com.teldebex.noteai.ui.newNote.chatAI

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.ItemChatAiBinding
import com.teldebex.noteai.databinding.ItemChatUserBinding
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.model.chatAI.ChatAI

class ChatAIAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every position, count and view type is read from this list, so changes made to it outside
     * addData or clearData reach the screen only after some notify call.
     */
    var chatAI = NoteManager.chatAI

    var listener: ChatItemInterface? = null

    class ChatAIViewHolder(val binding: ItemChatAiBinding) : RecyclerView.ViewHolder(binding.root)

    class ChatUserViewHolder(val binding: ItemChatUserBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        /**
         * A view type of 0 gives a user row; any other value, for example 1, gives an AI row.
         */
        return if (viewType == 0) {
            val bindingUser = ItemChatUserBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            ChatUserViewHolder(bindingUser)

        } else {
            val binding = ItemChatAiBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            ChatAIViewHolder(binding)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return chatAI[position].isUser
    }

    override fun getItemCount(): Int {
        return chatAI.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = chatAI[position]

        if (holder is ChatUserViewHolder) {

            holder.binding.apply {
                txtUser.text = item.title

                // Holders are reused, so the photo card is hidden again when an item has no photo.
                if (item.photo != null) {
                    cardPhoto.visibility = View.VISIBLE
                    Glide.with(holder.binding.root.context).load(item.photo).placeholder( R.drawable.defaul_avatar).into(holder.binding.imvPhoto)

                } else {
                    cardPhoto.visibility = View.GONE
                }
            }

        } else if (holder is ChatAIViewHolder) {
            // Both branches set all three views, because a reused holder may still show the
            // loading state of an earlier item.
            if(item.isLoading){
                holder.binding.animationView.visibility = View.VISIBLE
                holder.binding.viewContent.visibility = View.GONE
                holder.binding.viewBottom.visibility = View.GONE

            }else{
                holder.binding.animationView.visibility = View.GONE
                holder.binding.viewContent.visibility = View.VISIBLE
                holder.binding.viewBottom.visibility = View.VISIBLE

            }
            holder.binding.titleAI.text = item.title

            // With no listener set, these taps do nothing.
            holder.binding.viewCopy.setOnClickListener {
                listener?.onClickShare(item.title)
            }

            holder.binding.viewSource.visibility = View.GONE
            holder.binding.viewAddToNote.setOnClickListener {
                listener?.onClickAddNote(item.title)
            }

        }

    }

    fun addData(chat: ChatAI) {
        this.chatAI.add(chat)
        // Adding to a list of three items makes the size 4, so row 3 is announced as inserted.
        notifyItemInserted(this.chatAI.size - 1)
    }

    fun clearData() {
        this.chatAI.clear()
        notifyDataSetChanged()
    }
}
