/*
 * Shows a list of language names and lets the user pick one, which is stored in AppPreference.
 * isFromLanguage chooses the preference: language_trans when false, languageDetect when true.
 * Binding marks the row equal to that preference with the selected icon and others with an
 * unselected icon chosen by dark mode. A click stores the item, rebinds every row so the mark
 * moves, then tells listener.
 */
package com.teldebex.noteai.ui.newNote.newnote.viewpager.transcript.transmanager

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.TranslateAudioBinding
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.ui.newNote.processText.LanguageInterFace
import com.teldebex.noteai.utils.isDarkMode

class TranslateAdapter : RecyclerView.Adapter<TranslateAdapter.LanguageViewHolder>() {
    /**
     * getData keeps the caller's list itself, so insertItem adds to that same list.
     */
    var language = ArrayList<String>()
    var listener: LanguageInterFace? = null
    var isFromLanguage: Boolean = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = TranslateAudioBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LanguageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val item = language[position]
        // The comparison is exact string equality, so a row shows as selected only when its text
        // matches the stored preference exactly.
        if (item == if (!isFromLanguage) AppPreference.language_trans else AppPreference.languageDetect) {
            holder.binding.btnSelectedLanguage.setImageResource(R.drawable.ic_selected_trans_item)
        } else holder.binding.btnSelectedLanguage.setImageResource(if (isDarkMode(holder.binding.root.context)) R.drawable.ic_unselected_trans_dark else R.drawable.ic_unselected_trans_item)
        holder.binding.lbLanguage.text = item
        // Xử lý sự kiện click cho mỗi item
        holder.binding.root.setOnClickListener {
            Log.e("TAG", "TranslateAdapter=$item--isFromLanguage=$isFromLanguage")
            // The preference is written before notifyDataSetChanged so the rebind reads the new
            // choice.
            if (!isFromLanguage) AppPreference.language_trans = item
            else {
                AppPreference.languageDetect = item
            }
            // A full refresh is used because the previously selected row, at an unknown position,
            // must also lose its mark.
            notifyDataSetChanged()
            listener?.onCLickItem(item)
        }
    }

    override fun getItemCount(): Int {
        return language.size
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    fun getData(lans: ArrayList<String>) {
        language = lans
        notifyDataSetChanged()
    }

    fun insertItem(item: String) {
        language.add(item)
        notifyDataSetChanged()
    }

    class LanguageViewHolder(val binding: TranslateAudioBinding) : RecyclerView.ViewHolder(binding.root)
}
