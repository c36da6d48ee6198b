/*
 * Shows color swatches for a note background and reports the tapped one. Each bind takes the hex
 * string at the row's position from the light or dark array, as checkIsDarkMode decides, and draws
 * the card selected only when that string equals savedColor. A tap stores the string, tells
 * listener and calls notifyDataSetChanged, so every cell is redrawn against the new value and the
 * previous pick loses its border and check icon. Row 0 is the no-color choice and is never drawn
 * as selected.
 */
package com.teldebex.noteai.ui.newNote.notebackground

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.ColorItemBinding
import com.teldebex.noteai.manager.AppPreference

class ColorAdapter() : RecyclerView.Adapter<ColorAdapter.ColorViewHolder>() {
    /**
     * Light swatches, hex without '#', indexed in step with arrayColorDark; getItemCount uses this
     * list's size, so both lists need the same length.
     */
    val arrayColor = arrayListOf(
        "FFFFFF",
        "FFCDD2",
        "F8BBD0",
        "E1BEE7",
        "D1C4E9",
        "C5CAE9",
        "BBDEFB",
        "B3E5FC",
        "B2EBF2",
        "B2DFDB",
        "C8E6C9",
        "DCEDC8",
        "F0F4C3",
        "FFF9C4",
        "FFECB3",
        "FFE0B2",
        "FFCCBC",
    )
    val arrayColorDark = arrayListOf(
        "FFFFFF",
        "A02828",
        "831951",
        "4A148C",
        "311B92",
        "1A237E",
        "0D47A1",
        "01579B",
        "006064",
        "004D40",
        "1B5E20",
        "33691E",
        "827717",
        "DC8539",
        "AF6F3E",
        "B84D13",
        "AE340F",
    )
    /**
     * The starting value "none" matches no entry, so no swatch shows the check icon until one is
     * tapped or a hex is assigned.
     */
    var savedColor = "none"
    var listener: ColorAdapterInterFace? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        val binding: ColorItemBinding =
            ColorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ColorViewHolder(binding, parent.context)

    }

    override fun getItemCount(): Int {
        return arrayColor.size
    }

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        val colorString =
            if (checkIsDarkMode(holder.context)) arrayColorDark[position] else arrayColor[position]
        val color = Color.parseColor("#${colorString}")
        // Row 0 skips the savedColor test and always shows the none_color icon, with setUnStroke
        // given #28292E in dark mode or #EFEFF0 otherwise.
        if (position == 0) {
            val colorNone = if (checkIsDarkMode(holder.context)) "#28292E" else "#EFEFF0"
            setUnStroke(holder.binding.cardColor, Color.parseColor(colorNone), holder.context)
            setColorView(holder, View.VISIBLE, color, R.drawable.none_color)
        } else {
            // Compared with the active array, so a saved "ffcdd2" marks row 1 in light mode but no
            // row in dark mode.
            if (colorString.equals(savedColor, ignoreCase = true)){
                setStroke(holder.binding.cardColor, color, holder.context)
                setColorView(holder, View.VISIBLE, color, R.drawable.check_color)

            } else{
                setUnStroke(holder.binding.cardColor, color, holder.context)
                setColorView(holder, View.INVISIBLE, color, R.drawable.check_color)
            }

        }

        holder.binding.root.setOnClickListener {
            // Tapping row 0 stores "FFFFFF", which no other row holds, so after the rebind no
            // swatch is checked.
            savedColor = colorString
            listener?.onClickItem(colorString)
            setStroke(holder.binding.cardColor, color, holder.context)
            setColorView(holder, View.VISIBLE, color, R.drawable.check_color)
            notifyDataSetChanged()
        }
    }

    /**
     * The icon is tinted with notes_color_paint_ic_done in SRC_IN mode, so only its shape takes
     * the tint.
     */
    fun setColorView(holder: ColorViewHolder, visible: Int, color: Int, image: Int) {
        holder.binding.imageView.visibility = visible
        holder.binding.cardColor.setCardBackgroundColor(color)
        holder.binding.imageView.setImageResource(image)
        holder.binding.imageView.setColorFilter(
            ContextCompat.getColor(
                holder.binding.root.context,
                R.color.notes_color_paint_ic_done
            ),
            PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * Replaces the card background with a rounded rectangle outlined in cardSelectedStroke, 3 px
     * wide when the isTablet string is "720" or "600" and 4 px otherwise.
     */
    fun setStroke(view: CardView, color: Int,context: Context) {
        val strokeWidth =
            if (context.resources.getString(R.string.isTablet) == "720" || context.resources.getString(
                    R.string.isTablet
                ) == "600"
            ) {
                3
            } else {
                4
            }
        val strokeColor = context.resources.getColor(R.color.cardSelectedStroke)

        val shape = GradientDrawable()

        shape.apply {
            setShape(GradientDrawable.RECTANGLE)
            setColor(color)
            cornerRadius = 18f
            setStroke(strokeWidth, strokeColor)
        }

        view.background = shape

    }

    /**
     * Same rounded fill as setStroke but with a zero-width outline, so no border shows.
     */
    fun setUnStroke(view: CardView, color: Int,context: Context) {
        val strokeWidth =
            if (context.resources.getString(R.string.isTablet) == "720" || context.resources.getString(
                    R.string.isTablet
                ) == "600"
            ) {
                3
            } else {
                4
            }
        val strokeColor = context.resources.getColor(R.color.cardUnSelectedStroke)

        val shape = GradientDrawable()

        shape.apply {
            setShape(GradientDrawable.RECTANGLE)
            setColor(color)
            cornerRadius = 18f
            setStroke(0, strokeColor)
        }

        view.background = shape

    }

    /**
     * AppPreference.darkthemes values -1 and 1 force the light array; any other value follows the
     * system night mode.
     */
    fun checkIsDarkMode(context: Context): Boolean {
        return when (AppPreference.darkthemes) {
            -1 -> {
                false
            }
            1 -> {
                false
            }
            else ->{
                isDarkMode(context)
            }
        }
    }
    fun isDarkMode(context: Context): Boolean {
        // uiMode also packs the UI mode type, so only the night bits are compared.
        val currentNightMode: Int = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }
    /**
     * Keeps the parent's context for resource and theme lookups in bind and click code.
     */
    class ColorViewHolder(val binding: ColorItemBinding, val context: Context) :
        RecyclerView.ViewHolder(binding.root)
}
