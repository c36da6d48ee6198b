/*
 * Shows background-image thumbnails for a note and reports the choice with a paired tint color.
 * The four arrays run in step by index: each bind takes the drawable name and hex color at the
 * row's position from the light or dark pair picked by checkIsDarkMode and looks the drawable up
 * by name. A cell is drawn selected when its name matches savedImage; a tap updates savedImage,
 * sends listener the name stripped of "m", the color and the position, then rebinds every row so
 * only one keeps the border. Row 0 is the no-background choice.
 */
package com.teldebex.noteai.ui.newNote.notebackground

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.ImageItemBinding
import com.teldebex.noteai.manager.AppPreference

class ImageAdapter : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {

    val arrayImage = arrayListOf(
        "none_bg",
        "mbg1",
        "mbg2",
        "mbg3",
        "mbg4",
        "mbg5",
        "mbg6",
        "mbg7",
        "mbg8",
        "mbg9",
    )
    val arrayImageDark = arrayListOf(
        "none_bg",
        "mbg1dark",
        "mbg2dark",
        "mbg3dark",
        "mbg4dark",
        "mbg5dark",
        "mbg6dark",
        "mbg7dark",
        "mbg8dark",
        "mbg9dark",
    )

    /**
     * Tint hex, without '#', paired with each image; index 0 holds "none", which the listener gets
     * for the no-background row.
     */
    val arrayColor = arrayListOf(
        "none",
        "FFCCBC",
        "CDF1E4",
        "FFEFD7",
        "F6F6F6",
        "FFDAD3",
        "B2EBF2",
        "CBD5FE",
        "CBF9FF",
        "FFF5F0",
    )
    val arrayColorDark = arrayListOf(
        "none",
        "BB593A",
        "1A7051",
        "9F7433",
        "525252",
        "A1645F",
        "3A8EA2",
        "4B5198",
        "42838B",
        "82736B",
    )
    /**
     * Selected image name, with or without its "m"; the default "mbg2" starts row 2 selected in
     * light mode.
     */
    var savedImage = "mbg2"
    var listener: ImageAdapterInterFace? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding: ImageItemBinding =
            ImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageViewHolder(binding, parent.context)
    }

    /**
     * Every array here has ten entries, so the dark list's size fits both themes.
     */
    override fun getItemCount(): Int {
        return arrayImageDark.size
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {

        val imageString =
            if (checkIsDarkMode(holder.context)) arrayImageDark[position] else arrayImage[position]
        val colorString =
            if (checkIsDarkMode(holder.context)) arrayColorDark[position] else arrayColor[position]
        // getIdentifier returns 0 when no drawable has this name.
        val image = holder.context.resources.getIdentifier(
            imageString,
            "drawable",
            holder.context.packageName
        )
        // Row 0 hides its image, shows viewNoneBg and never gets the check or border, whatever
        // savedImage holds.
        if (position == 0) {
            //none
            holder.binding.cardView.strokeWidth = 0
            holder.binding.cardView.setCardBackgroundColor(
                ContextCompat.getColorStateList(
                    holder.context,
                    R.color.notes_color_btn_none_color
                )
            )
            setColorView(
                holder,
                View.INVISIBLE,
                R.drawable.none_bg
            )
            holder.binding.viewNoneBg.visibility = View.VISIBLE
            holder.binding.viewDone.visibility = View.INVISIBLE
        } else {
            // Puts back the "m" the listener strips: a saved "bg3" becomes "mbg3" and matches row
            // 3 in light mode, and "bg3dark" becomes "mbg3dark" in dark mode.
            val imageStrings = if (savedImage.contains("m")) savedImage else "m$savedImage"
            if (imageString == imageStrings) {
                holder.binding.cardView.setCardBackgroundColor(
                    ContextCompat.getColorStateList(
                        holder.context,
                        android.R.color.transparent
                    )
                )
                // Stroke 4 and viewDone mark the selected thumbnail; other rows get stroke 0
                // below.
                holder.binding.cardView.strokeWidth = 4
                holder.binding.viewNoneBg.visibility = View.INVISIBLE
                holder.binding.viewDone.visibility = View.VISIBLE
                setColorView(
                    holder,
                    View.VISIBLE,
                    image
                )
            } else {
                holder.binding.cardView.setCardBackgroundColor(
                    ContextCompat.getColorStateList(
                        holder.context,
                        android.R.color.transparent
                    )
                )
                holder.binding.viewNoneBg.visibility = View.INVISIBLE
                holder.binding.viewDone.visibility = View.INVISIBLE
                holder.binding.cardView.strokeWidth = 0
                setColorView(
                    holder,
                    View.VISIBLE,
                    image
                )
            }

        }


        holder.binding.root.setOnClickListener {
            // Tapping row 0 stores "none_bg", which has no "m", so the rebind compares against
            // "mnone_bg" and no row is checked.
            savedImage = imageString
            if (position == 0) {
                holder.binding.cardView.strokeWidth = 0
                holder.binding.viewDone.visibility = View.INVISIBLE
                setColorView(holder, View.VISIBLE, R.drawable.none_bg)
                listener?.onClickItem(
                    "none",
                    colorString,
                    0
                )
            } else {
                holder.binding.cardView.strokeWidth = 4
                holder.binding.viewDone.visibility = View.VISIBLE
                setColorView(holder, View.VISIBLE, image)
                // Every "m" is removed, so "mbg5" is reported as "bg5" and "mbg5dark" as
                // "bg5dark".
                listener?.onClickItem(
                    imageString.replace("m", ""),
                    colorString,
                    position
                )
            }
            // Rebinds all rows, clearing the previous selection's border and hiding row 0's image
            // again.
            notifyDataSetChanged()
        }
    }

    fun setColorView(
        holder: ImageViewHolder,
        visible: Int,
        image: Int
    ) {
        holder.binding.imageView.visibility = visible
        holder.binding.imageView.setImageResource(image)
    }

    /**
     * AppPreference.darkthemes values -1 and 1 select the light arrays; any other value follows
     * the system night mode.
     */
    fun checkIsDarkMode(context: Context): Boolean {
        return when (AppPreference.darkthemes) {
            -1 -> {
                false
            }

            1 -> {
                false
            }

            else -> {
                isDarkMode(context)
            }
        }
    }

    fun isDarkMode(context: Context): Boolean {
        val currentNightMode: Int =
            context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }

    class ImageViewHolder(val binding: ImageItemBinding, val context: Context) :
        RecyclerView.ViewHolder(binding.root)
}
