/*
 * Shows the photo list it shares with the feedback model, followed by one pick cell that calls
 * onPick. Removal edits that list in place, so the model loses the photo too. Additions happen
 * outside the adapter and need notifyDataSetChanged from the caller.
 */
package com.teldebex.noteai.ui.settings.feedback

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.teldebex.noteai.databinding.FeedbackPhotoItemBinding
import com.teldebex.noteai.databinding.PickPhotoFeedbackItemBinding
import java.io.File

/**
 * The picked photos, each with a remove button, then one cell that picks another photo.
 */
@SuppressLint("NotifyDataSetChanged")
class FeedbackPhotoAdapter(
    private val photos: ArrayList<File>,
    private val onPick: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Type 0 is a photo and type 1 the pick cell; with two photos, positions 0 and 1 are photos
     * and 2 is the pick cell.
     */
    override fun getItemViewType(position: Int): Int = if (position < photos.size) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            PhotoViewHolder(FeedbackPhotoItemBinding.inflate(inflater, parent, false))
        } else {
            PickViewHolder(PickPhotoFeedbackItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PhotoViewHolder -> {
                Glide.with(holder.binding.imvPhoto).load(photos[position]).into(holder.binding.imvPhoto)
                holder.binding.btnRemove.setOnClickListener {
                    // Read at click time rather than from the bound position, because removals
                    // shift rows; the range check skips a row already being removed, whose
                    // position is NO_POSITION (-1).
                    val index = holder.bindingAdapterPosition
                    if (index in photos.indices) {
                        photos.removeAt(index)
                        // A full refresh, so every later row and the pick cell rebind with their
                        // new positions.
                        notifyDataSetChanged()
                    }
                }
            }
            is PickViewHolder -> holder.binding.root.setOnClickListener { onPick.invoke() }
        }
    }

    override fun getItemCount(): Int = photos.size + 1

    class PhotoViewHolder(val binding: FeedbackPhotoItemBinding) : RecyclerView.ViewHolder(binding.root)
    class PickViewHolder(val binding: PickPhotoFeedbackItemBinding) : RecyclerView.ViewHolder(binding.root)
}
