/*
 * Binds a list of media entries to thumbnail rows in a RecyclerView. Each row shows either an
 * audio icon or a video frame loaded by Glide, chosen by the entry's MIME type. Callers replace
 * the data through setVideo and set listener and isAudio beforehand. Each tap forwards the bound
 * position and the current isAudio value to the listener. Durations are shown as m:ss, or as
 * h:mm:ss from one hour up.
 */
package com.teldebex.noteai.ui.uploadAudio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.VideoThumbItemBinding
import com.teldebex.noteai.model.media.VideoModel
import com.teldebex.noteai.utils.lastComponent
import com.teldebex.noteai.utils.singleClick
import java.io.File

class ItemMediaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * After setVideo this holds the caller's list itself rather than a copy, and getItemCount and
     * binding read it directly.
     */
    var videos: ArrayList<VideoModel> = ArrayList()
    var listener: ClickInterface? = null
    var isAudio = false
    fun setVideo(value: ArrayList<VideoModel>) {
        this.videos = value
        // Every visible row is rebound, since no per-item change is computed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemVideoHolder(
            VideoThumbItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            parent = parent
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemVideoHolder) {
            val videoModel = this.videos[position]
            // The position is captured when the row is bound, so a recycled row reports the
            // position it was last bound to.
            holder.binding.root.singleClick {
                listener?.onClickItem(position, isAudio)
            }
            // Any MIME type containing audio/, such as audio/mpeg, gets the static icon, and every
            // other type is treated as video.
            if (videoModel.mimeType.contains("audio/")) {
                holder.binding.imageViewVideo.visibility = View.GONE
                holder.binding.imageViewAudio.visibility = View.VISIBLE

            } else {
                holder.binding.imageViewVideo.visibility = View.VISIBLE
                holder.binding.imageViewAudio.visibility = View.GONE

                //Load thumbnail cho file video
                val options = RequestOptions()
                    .placeholder(R.drawable.placeholder_photo)
                Glide.with(holder.parent.context)
                    .setDefaultRequestOptions(options)
                    .load(File(videoModel.path))
                    .into(holder.binding.imageViewVideo)
            }

            holder.binding.txtDuration.text = minute(videoModel.duration)
            holder.binding.txtName.text = videoModel.path.lastComponent()
        }
    }

    override fun getItemCount(): Int {
        return this.videos.size
    }

    class ItemVideoHolder(val binding: VideoThumbItemBinding, val parent: ViewGroup) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Splits whole seconds into parts. 75 gives second 15 and minute 1, so "1:15". 3725 gives
     * minute 62, so the hour branch yields hour 1 and minuteN 2, giving "1:02:05".
     */
    fun minute(seconds: Int): String {
        val second = seconds % 60
        val minute = seconds / 60

        if (minute < 60) {
            return "$minute:${if (second < 10) "0$second" else second}"
        } else {
            val hour = minute / 60
            val minuteN = minute % 60

            return "$hour:${if (minuteN < 10) "0$minuteN" else minuteN}:${if (second < 10) "0$second" else second}"
        }
    }
}
