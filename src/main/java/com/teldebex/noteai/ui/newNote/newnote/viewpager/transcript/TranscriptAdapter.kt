/*
 * Feeds a RecyclerView with transcript segments plus one trailing footer row, so the last position
 * always maps to the empty view type. Callers replace the whole list through setData or
 * queryTrans, and queryTrans also stores a search keyword whose case-insensitive matches get a
 * background span at bind time. Playback-style highlighting is tracked both by index in
 * positionHighLightSpeaker and by each item's isHighLight flag, and a flagged row draws its
 * subtitle with a gradient shader in bold. Row taps and the popup's edit action go to the
 * TranscriptAdapterInterface listener, while the popup's copy action writes the segment text to
 * the clipboard.
 */
package com.teldebex.noteai.ui.newNote.newnote.viewpager.transcript

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.AudioSpeakerItemBinding
import com.teldebex.noteai.databinding.ViewEmptyAudioItemBinding
import com.teldebex.noteai.manager.database.model.AudioSpeakerItem
import com.teldebex.noteai.utils.drawableAvatar
import com.teldebex.noteai.utils.formatDuration
import com.teldebex.noteai.utils.setTextColorRes
import com.teldebex.noteai.utils.singleClick

import kotlin.math.round

class TranscriptAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Both setData and queryTrans clear and refill this list in place rather than replacing the
     * reference.
     */
    var transSpeaker = arrayListOf<AudioSpeakerItem>()
    var listener: TranscriptAdapterInterface? = null
    /**
     * Index of the row last flagged by setHighLightSpeaker, or -1 before any; setUnHighLight
     * clears the flags but leaves this index unchanged.
     */
    var positionHighLightSpeaker = -1
    /**
     * An empty string means no match spans; setData leaves it untouched, so a previous query's
     * keyword stays applied until queryTrans sets another.
     */
    var keyword = ""

    fun setData(trans: ArrayList<AudioSpeakerItem>) {
        Log.e("TAG", "setData=${trans.size}")
        transSpeaker.clear()
        transSpeaker.addAll(trans)
        notifyDataSetChanged()
    }

    /**
     * Same refill as setData, but also stores key; passing "" turns match highlighting off.
     */
    fun queryTrans(trans: ArrayList<AudioSpeakerItem>, key: String) {
        transSpeaker.clear()
        transSpeaker.addAll(trans)
        keyword = key
        notifyDataSetChanged()
    }

    fun reloadAudioItem(position: Int) {
        notifyItemChanged(position)
    }

    /**
     * Unflags the previously tracked row if its index is still in range, then flags the new one;
     * an out-of-range position only unhighlights and keeps the old index.
     */
    fun setHighLightSpeaker(position: Int) {
        if (positionHighLightSpeaker != -1 && positionHighLightSpeaker >= 0 && positionHighLightSpeaker < transSpeaker.size) {
            transSpeaker[positionHighLightSpeaker].isHighLight = false
            notifyItemChanged(positionHighLightSpeaker)
        }

        if (position >= 0 && position < transSpeaker.size) {
            positionHighLightSpeaker = position
            transSpeaker[positionHighLightSpeaker].isHighLight = true
            notifyItemChanged(position)
        }
    }

    /**
     * Resets every item's flag and rebinds all rows, including the footer.
     */
    fun setUnHighLight() {
        transSpeaker.forEach {
            it.isHighLight = false
        }
        notifyDataSetChanged()
    }

    companion object {
        const val TYPE_ITEM = 0
        const val TYPE_VIEW_EMPTY = 1
    }

    class TranscriptViewHolder(val binding: AudioSpeakerItemBinding, val context: Context) :
        RecyclerView.ViewHolder(binding.root)

    class ViewEmptyHolder(val binding: ViewEmptyAudioItemBinding, val context: Context) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_VIEW_EMPTY) {
            val itemTview = ViewEmptyAudioItemBinding.inflate(inflater, parent, false)
            ViewEmptyHolder(itemTview, parent.context)
        } else {
            val itemTsp = AudioSpeakerItemBinding.inflate(inflater, parent, false)
            TranscriptViewHolder(itemTsp, parent.context)
        }
    }


    // One extra trailing row for the empty footer view
    override fun getItemCount(): Int {
        return transSpeaker.size + 1
    }

    /**
     * With 3 segments, positions 0 to 2 are TYPE_ITEM and position 3 is TYPE_VIEW_EMPTY.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == transSpeaker.size) {
            TYPE_VIEW_EMPTY
        } else {
            TYPE_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer has nothing to bind, and returning here keeps transSpeaker[position] from
        // being read past the end.
        if (position == transSpeaker.size) {
            if (holder is ViewEmptyHolder) {
            }
            return
        }
        val itemTSp = transSpeaker[position]
        if (holder is TranscriptViewHolder) {

            holder.binding.titleSpeaker.text = itemTSp.speaker
            // start is treated as seconds: 65.6 rounds to 66 and becomes 66000 ms for
            // formatDuration.
            holder.binding.titleTimeSpeaker.text = formatDuration(round(itemTSp.start).toLong() * 1000)
            holder.binding.subtitle.text = itemTSp.text.trim()

            // Both branches set text and visibility because a recycled holder keeps the previous
            // row's values.
            if (itemTSp.translate != "") {
                holder.binding.titleTranslate.text = itemTSp.translate
                holder.binding.titleTranslate.visibility = View.VISIBLE
            } else {
                holder.binding.titleTranslate.text = ""
                holder.binding.titleTranslate.visibility = View.GONE
            }
            // Replaces the trimmed subtitle with the untrimmed text so span offsets line up with
            // regex offsets in itemTSp.text.
            if (keyword != "") {
                holder.binding.subtitle.text =
                    highlightText(
                        itemTSp.text, keyword, holder.context.getColor(R.color.text_highlight)
                    )
            }
            if (itemTSp.isHighLight) {
                // The gradient runs from the origin to the measured text width and the text size,
                // and REPEAT tiles it past that box.
                val width: Float = holder.binding.subtitle.paint.measureText(
                    holder.binding.subtitle.text.toString()
                )
                val textShader: Shader = LinearGradient(
                    0f,
                    0f,
                    width,
                    holder.binding.subtitle.textSize,
                    intArrayOf(
                        Color.parseColor(holder.context.getString(R.string.color_start_highlight_audio_text)),
                        Color.parseColor(holder.context.getString(R.string.color_end_highlight_audio_text))
                    ),
                    null,
                    Shader.TileMode.REPEAT
                )
                holder.binding.subtitle.paint.shader = textShader
                holder.binding.subtitle.setTypeface(
                    holder.binding.subtitle.typeface, Typeface.BOLD
                )
            } else {
                // The shader stays on the paint across rebinds, so the plain branch must clear it
                // and restore color and typeface.
                holder.binding.subtitle.paint.shader = null
                holder.binding.subtitle.setTextColorRes(R.color.title_note_item)
                holder.binding.subtitle.typeface = Typeface.DEFAULT
            }

            // Listeners are reassigned on every bind so they capture this row's item and position.
            holder.binding.btnEdit.setOnClickListener {
                showPopUpEditItem(
                    holder.binding.btnEdit, holder.context, itemTSp, position
                )
            }
            holder.binding.root.setOnClickListener {
                // Clears all highlights before reporting the tap.
                setUnHighLight()
                listener?.btnRoot(itemTSp, position)
            }
        }

    }

    /**
     * Color.parseColor throws IllegalArgumentException on an unparseable string; the parsed color
     * fills the avatar drawable and also tints the button.
     */
    fun setColorForUser(holder: TranscriptViewHolder, color: String) {
        val colorInt = Color.parseColor(color)
        val roundDrawable: Drawable? = drawableAvatar(2, colorInt)
        holder.binding.btnAvatar.background = roundDrawable
        holder.binding.btnAvatar.setColorFilter(colorInt)
    }

    /**
     * Gives each distinct speaker name, in first-seen order, an evenly spaced hue at fixed
     * saturation and brightness; four speakers get hues 0, 90, 180 and 270, and empty input gives
     * an empty map.
     */
    fun generateDistinctColors(transSpeakers: List<AudioSpeakerItem>): Map<String, String> {
        val distinctSpeakers = transSpeakers.distinctBy { it.speaker }
        val n = distinctSpeakers.size

        val colors = mutableListOf<String>()

        for (i in 0 until n) {
            val hue = 360f * i / n
            val saturation = 0.7f
            val brightness = 0.9f
            val color = Color.HSVToColor(floatArrayOf(hue, saturation, brightness))
            // Masking off the alpha byte leaves a six-digit "#RRGGBB" string.
            colors.add(String.format("#%06X", 0xFFFFFF and color))
        }
        return distinctSpeakers.mapIndexed { index, item ->
            item.speaker to colors[index]
        }.toMap()
    }


    private fun highlightText(fullText: String, keyword: String, color: Int): SpannableString {
        val spannable = SpannableString(fullText)
        if (keyword.isBlank()) return spannable

        // Escaping makes characters such as '.' or '(' match literally, and IGNORE_CASE lets
        // "hello" match "Hello".
        val regex = Regex(Regex.escape(keyword), RegexOption.IGNORE_CASE)
        regex.findAll(fullText).forEach { matchResult ->
            spannable.setSpan(
                BackgroundColorSpan(color),
                matchResult.range.first,
                matchResult.range.last + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannable
    }

    fun showPopUpEditItem(
        v: View?, context: Context, item: AudioSpeakerItem, position: Int
    ) {

        val popupView = LayoutInflater.from(context).inflate(R.layout.menu_action_audio_item, null)
        // A new popup is inflated on each edit-button click.
        val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // A background together with outside-touchable and focusable lets an outside tap or back
        // press dismiss the popup.
        @Suppress("DEPRECATION") popupWindow.setBackgroundDrawable(BitmapDrawable())
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true

        val btnEdit = popupView.findViewById<View>(R.id.btnMenuEditAudioItem)
        val btnCopy = popupView.findViewById<View>(R.id.btnMenuCopyAudioItem)



        // Each action dismisses the popup after running.
        btnEdit.singleClick {
            listener?.btnEdit(item, position)
            popupWindow.dismiss()
        }

        btnCopy.singleClick {
            copyText(item.text, "Transcript", context)
            popupWindow.dismiss()
        }
        popupWindow.showAsDropDown(v)
    }

    /**
     * Shows an error toast instead when the clipboard service is not available as a
     * ClipboardManager.
     */
    fun copyText(text: String, label: String, context: Context) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        if (clipboard != null) {
            val clip = ClipData.newPlainText(label, text)
            clipboard.setPrimaryClip(clip)
        } else {
            Toast.makeText(
                context,
                context.getString(R.string.ext_kt_clipboard_error),
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
