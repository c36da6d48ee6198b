/*
 * Shows up to six photo thumbnails in a RecyclerView and forwards taps to a PhotoInterface
 * listener. setData replaces the whole list and redraws every cell. getItemCount caps the cells at
 * six, but the full list is kept for clicks and for the overflow count. Each bind loads its image
 * from the app's private DirectoryPhoto folder through Glide, or asks PhotoDownload to fetch it
 * when no local file exists.
 */
package com.teldebex.noteai.ui.newNote.photo

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.PhotoItemBinding
import com.teldebex.noteai.ui.photo.PhotoDownload
import com.teldebex.noteai.utils.lastComponent

import java.io.File
import java.util.ArrayList

class PhotoAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Full list of photo names. It may be longer than the six cells shown, and the hidden count is
     * taken from its size.
     */
    var photoUri: List<String> = ArrayList()
    var listener: PhotoInterface? = null

    fun setData(photos: List<String>) {
        this.photoUri = photos
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = PhotoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val context = parent.context
        return PhotoViewHolder(binding, context)
    }

    // Only show max 6 image
    override fun getItemCount(): Int {
        // With 9 photos this returns 6, and with 4 it returns 4, so every bound position is a
        // valid index into photoUri.
        return if (photoUri.size > 6) 6 else photoUri.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val photo = photoUri[position]
        if (holder is PhotoViewHolder) {
            val context = holder.context
            val imvPhoto = holder.binding.imvPhoto
            getPhoto(context, imvPhoto, photo, position)

            holder.binding.imvPhoto.setOnClickListener {
                // Passes the whole uncapped list, so the receiver can reach photos beyond the
                // sixth cell.
                listener?.onClick(photoUri, position)
            }

            if (position == 5) {
                // Last visible cell shows how many photos are hidden
                val remaining = photoUri.size - 6
                // With 9 photos remaining is 3 and the label reads +3. With exactly 6 it is 0 and
                // the overlay stays hidden.
                if (remaining > 0) {
                    holder.binding.blurView.visibility = View.VISIBLE
                    holder.binding.titleCountImage.visibility = View.VISIBLE
                    holder.binding.titleCountImage.text = "+$remaining"
                } else {
                    holder.binding.blurView.visibility = View.INVISIBLE
                    holder.binding.titleCountImage.visibility = View.INVISIBLE
                }
            } else {
                // Reset for every other position, because a recycled holder may still show the
                // overlay from cell 5.
                holder.binding.blurView.visibility = View.INVISIBLE
                holder.binding.titleCountImage.visibility = View.INVISIBLE
            }
        }
    }

    // Check if photo already downloaded
    private fun getPhoto(context: Context, image: ImageView, namePhoto: String, position: Int) {
        val directory = File(context.filesDir, "DirectoryPhoto")
        val file = File(directory, namePhoto.lastComponent())
        // A local copy is decoded at most 700 by 700, with a placeholder and a cross-fade.
        // Otherwise PhotoDownload is given the same view and position to fill.
        if (file.exists()) {
            Glide.with(context).load(file).override(700, 700).centerInside().placeholder(R.drawable.placeholder_photo).transition(
                DrawableTransitionOptions.withCrossFade()).into(image)
        } else {
            Log.e("TAG", "download=$namePhoto")
            PhotoDownload(context).downloadImage(context, image, namePhoto, position)
        }
    }

    class PhotoViewHolder(val binding: PhotoItemBinding, val context: Context): RecyclerView.ViewHolder(binding.root)
}
