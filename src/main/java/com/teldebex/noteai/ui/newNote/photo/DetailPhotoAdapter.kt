/*
 * Supplies the pages for the photo pager, one per entry in photos; an entry may be a stored name
 * or an http address. Each bind loads the local copy from filesDir/DirectoryPhoto when it exists.
 * Otherwise, when the entry contains "http", it loads the remote address and asks PhotoDownload to
 * fetch it. A tap on any page flips one shared isClicked flag and reports the new value to the
 * listener.
 */
package com.teldebex.noteai.ui.newNote.photo

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.DetailItemPhotoBinding
import com.teldebex.noteai.ui.photo.PhotoDownload
import com.teldebex.noteai.utils.lastComponent

import java.io.File

class DetailPhotoAdapter(val activity: AppCompatActivity) :
    RecyclerView.Adapter<DetailPhotoAdapter.DetailViewHolder>() {
    var photos: ArrayList<String> = ArrayList()

    /**
     * This one flag is shared by all pages, not kept per photo, so the header state carries across
     * swipes.
     */
    var isClicked = false
    var listener: PhotoItemInterface? = null

    class DetailViewHolder(
        val binding: DetailItemPhotoBinding,
        val context: Context
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DetailViewHolder {
        val binding =
            DetailItemPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DetailViewHolder(
            binding, parent.context
        )
    }

    override fun getItemCount(): Int {
        return photos.size
    }

    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        val actualPosition = position
        val item = photos[actualPosition]
        Log.e("Tag", "item : $item")
        // Clears the image left over from a recycled holder, so a stale photo does not show before
        // Glide loads the new one.
        holder.binding.photo.setImageURI(null)
        loadPhoto(
            holder.binding.photo.context,
            holder.binding.photo,
            item, actualPosition
        )
        holder.binding.photo.setOnClickListener {
            isClicked = !isClicked
            listener?.onClickPhoto(isClicked)
        }
    }

    private fun loadPhoto(
        context: Context,
        view: ImageView,
        namePhoto: String,
        position: Int
    ) {
        val imagesFolder = File(context.filesDir, "DirectoryPhoto")
        // The local file name is the entry's lastComponent, so a stored name and a URL with the
        // same final part map to the same file.
        val file = File(imagesFolder, namePhoto.lastComponent())
        val exists = file.exists()
        Log.e("TAG", "exists=$exists--namePhoto=$namePhoto")
        if (file.exists()) {
            Glide.with(context).load(file).centerInside()
                .placeholder(R.drawable.placeholder_photo)
                .transition(DrawableTransitionOptions.withCrossFade()).into(view)
        } else {
            // An entry that has no local file and does not contain "http" leaves the view empty.
            if (namePhoto.contains("http")) {
                Glide.with(context).load(namePhoto).centerInside()
                    .placeholder(R.drawable.placeholder_photo)
                    .transition(DrawableTransitionOptions.withCrossFade()).into(view)
                // The URL is shown right away while PhotoDownload fetches it, with the page
                // position passed along.
                PhotoDownload(context).downloadImage(context, view, namePhoto, position)
            }
        }
    }
}
