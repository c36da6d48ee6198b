/*
 * Shows a horizontal row of template chips with an extra "All" chip at position 0, ahead of the
 * given templates, and highlights one selected chip. A tap moves the highlight, redraws every row
 * and reports the choice to the listener.
 */
package com.teldebex.noteai.ui.template

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.PopularTemplateItemBinding
import com.teldebex.noteai.model.template.Template
import com.teldebex.noteai.utils.setTextColorRes

class TemplateAdapter : RecyclerView.Adapter<TemplateAdapter.TemplateViewHolder>() {
    var tems = arrayListOf<Template>()
    /**
     * The adapter position of the highlighted chip, counting "All" as 0, so the row starts with
     * "All" selected.
     */
    var indexSelected = 0
    var listener: TemplateInterface? = null

    class TemplateViewHolder(val binding: PopularTemplateItemBinding, val context: Context) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TemplateViewHolder {
        val binding =
            PopularTemplateItemBinding.inflate(LayoutInflater.from(parent.context))
        return TemplateViewHolder(binding, parent.context)
    }

    override fun getItemCount(): Int {
        // There is one extra row for the leading "All" chip, so an empty list still shows one
        // chip.
        return tems.size + 1
    }

    override fun onBindViewHolder(holder: TemplateViewHolder, position: Int) {
        if (position == 0) {
            holder.binding.lbTitle.text = holder.context.getString(R.string.all)
        } else {
            // Positions are shifted by one because of "All", so position 1 shows tems[0].
            val template = tems[position - 1]
            holder.binding.lbTitle.text = template.title
        }

        if (indexSelected == position) {
            holder.binding.iconCheck.visibility = View.VISIBLE
            holder.binding.cardView.setBackgroundResource(R.drawable.bg_template_selected)
            holder.binding.lbTitle.setTextColorRes(R.color.title_template_selected)
        } else {
            holder.binding.iconCheck.visibility = View.GONE
            holder.binding.lbTitle.setTextColorRes(R.color.title_template_unselected)
            holder.binding.cardView.setBackgroundResource(R.drawable.bg_template_unselected)
        }

        holder.binding.root.setOnClickListener {
            indexSelected = position
            // All rows are redrawn so the chip selected before loses its highlight.
            notifyDataSetChanged()
            if (position == 0) {
                // The "All" chip reports index 0 with a fixed English label, not the localized
                // string it shows.
                listener?.onClick(0, "All")
            } else {
                val template = tems[position - 1]
                listener?.onClick(position, template.title)
            }
        }
    }

    fun getData(arr: ArrayList<Template>) {
        // The given list itself is kept, not a copy.
        tems = arr
        notifyDataSetChanged()
    }
}
