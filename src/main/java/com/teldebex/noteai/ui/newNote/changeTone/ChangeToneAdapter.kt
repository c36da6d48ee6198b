/*
 * Shows the tone names as a list and marks the one equal to AppPreference.tone. A tap writes that
 * row's text into the preference, redraws every row so only the new row is marked, and then tells
 * the listener with an empty string.
 */
package com.teldebex.noteai.ui.newNote.changeTone

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teldebex.noteai.databinding.LanguageItemBinding
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.ui.newNote.processText.LanguageInterFace

class ChangeToneAdapter : RecyclerView.Adapter<ChangeToneAdapter.LanguageViewHolder>() {
    var language: ArrayList<String> = arrayListOf()
    var listener: LanguageInterFace? = null
    class LanguageViewHolder(val binding: LanguageItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = LanguageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LanguageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val lg = language[position]
        // Tones are matched by the displayed string, so the stored value is that text, not an
        // index.
        if (lg == AppPreference.tone) {
            holder.binding.icTranslate.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the icon's space, so unmarked rows keep the same layout as the
            // marked one.
            holder.binding.icTranslate.visibility = View.INVISIBLE
        }
        holder.binding.nameLanguage.text = lg
        holder.binding.root.setOnClickListener {
            AppPreference.tone = lg
            notifyDataSetChanged()
            listener?.onCLickItem("")
        }
    }

    override fun getItemCount(): Int = language.size

    @SuppressLint("NotifyDataSetChanged")
    fun getData(tone: ArrayList<String>) {
        // The list is kept by reference, so later changes to the caller's list show after a
        // notify.
        language = tone
        notifyDataSetChanged()
    }
}
