/*
 * Lists Config.listLanguages in a RecyclerView. It reads that shared list at bind time and keeps
 * no copy, so a change to the list shows only after the adapter is notified. Each row shows the
 * locale's display name. A tap passes the row's model to itemClickListener, and a null listener
 * ignores taps.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teldebex.noteai.databinding.LanguageVoiceItemBinding
import com.teldebex.noteai.manager.Config
import com.teldebex.noteai.model.LanguageModel

/**
 * The voice assistant's languages, as the speech manager listed them in Config.listLanguages; the
 * selected ones show the check icon.
 */
class LanguageAdapter : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    var itemClickListener: ((LanguageModel) -> Unit)? = null

    class LanguageViewHolder(val binding: LanguageVoiceItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        return LanguageViewHolder(LanguageVoiceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val item = Config.listLanguages[position]
        holder.binding.nameLanguage.text = item.locale.displayName
        // INVISIBLE rather than GONE keeps the icon's space, so the names stay aligned.
        holder.binding.icTranslate.visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE
        holder.binding.root.setOnClickListener {
            itemClickListener?.invoke(item)
        }
    }

    override fun getItemCount(): Int = Config.listLanguages.size
}
