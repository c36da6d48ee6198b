/*
 * Lists Language entries in a RecyclerView and shows a check on every row whose code equals
 * currentCode. A tap updates currentCode and currentName, redraws all rows so the check moves,
 * then reports the language through the listener. setData swaps in the whole list at once.
 */
package com.teldebex.noteai.ui.settings.language

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.teldebex.noteai.databinding.LanguageItemSettingBinding
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.model.Language

@SuppressLint("NotifyDataSetChanged")
class LanguageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * setData replaces this reference with the caller's list instead of copying its items.
     */
    var languages: ArrayList<Language> = arrayListOf()
    /**
     * The check is matched by code, so rows that share a code are all checked together.
     */
    var currentCode = AppPreference.languageCode
    var currentName = AppPreference.languageName
    var listener: LanguageAdapterInterface? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: LanguageItemSettingBinding = LanguageItemSettingBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LanguageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binds nothing for a position outside the current list.
        if (position < languages.size) {
            val language = languages[position]
            // Only LanguageViewHolder is created by onCreateViewHolder, so this is the only branch
            // that binds.
            when (holder) {
                is LanguageViewHolder -> {
                    val isCheck = currentCode ==  language.code
                    holder.bind(language, isCheck)
                    // The click listener is reset on every bind, so it always refers to the
                    // language now shown in this recycled row.
                    holder.binding.root.setOnClickListener {
                        currentCode = language.code
                        currentName = language.name
                        // A full refresh is needed because the row that was checked before may sit
                        // anywhere in the list and must lose its check.
                        notifyDataSetChanged()
                        listener?.onClickLanguage(language)
                    }
                }
            }
        }
    }
    override fun getItemCount(): Int = languages.size
    class LanguageViewHolder(val binding: LanguageItemSettingBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(language: Language, isCheck: Boolean) {
            binding.nameLanguage.text = language.name
            binding.icCheck.isVisible = isCheck
        }
    }

    fun setData(value: ArrayList<Language>) {
        this.languages = value
        notifyDataSetChanged()
    }


}
