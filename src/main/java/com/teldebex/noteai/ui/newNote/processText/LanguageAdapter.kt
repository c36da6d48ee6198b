/*
 * Lists translation languages and marks the one stored in AppPreference.language_trans. A tapped
 * row saves its language straight into that preference. Because the selection lives in the
 * preference and not in the adapter, a tap redraws every row so the old mark clears and the new
 * one appears.
 */
package com.teldebex.noteai.ui.newNote.processText

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.TranslateAudioBinding
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.utils.isDarkMode

import java.util.ArrayList

class LanguageAdapter : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    var language: ArrayList<String> = ArrayList()
    var listener: LanguageInterFace? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = TranslateAudioBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LanguageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val language = this.language[position]
        // Unselected rows pick their empty-mark icon from the current dark-mode state.
        if (language == AppPreference.language_trans) {
            holder.binding.btnSelectedLanguage.setImageResource(R.drawable.ic_selected_trans_item)
        } else {
            holder.binding.btnSelectedLanguage.setImageResource(if(isDarkMode(holder.binding.root.context)) R.drawable.ic_unselected_trans_dark else  R.drawable.ic_unselected_trans_item)
        }

        holder.binding.lbLanguage.text = language

        holder.binding.root.setOnClickListener {
            // The preference is written before the redraw so the rebind sees the new selection. It
            // is also written before the listener runs, so the listener can read it.
            AppPreference.language_trans = language
            notifyDataSetChanged()
            listener?.onCLickItem(language)
        }
    }

    override fun getItemCount(): Int {
        return language.size
    }

    fun getData(lans: ArrayList<String>) {
        this.language = lans
        notifyDataSetChanged()
    }


    class LanguageViewHolder(val binding: TranslateAudioBinding) : RecyclerView.ViewHolder(binding.root)
}
