/*
 * Shows prompt templates as rows that each host a nested PromptItemAdapter. setData picks the
 * mode: 0 lists every template as a titled horizontal row, while n shows only the n-th template as
 * one untitled two-column grid. Item clicks pass from the nested adapter's listener to this
 * adapter's listener.
 */
package com.teldebex.noteai.ui.template

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teldebex.noteai.databinding.PromptBinding
import com.teldebex.noteai.model.template.Template

class PromptAdapter : RecyclerView.Adapter<PromptAdapter.PromptViewHolder>() {
    var listener: PromptInterFace? = null

    /**
     * Mode set by setData: 0 means all templates, anything else means one template; item count and
     * binding both branch on it.
     */
    var templatePosition = 0

    class PromptViewHolder(val binding: PromptBinding, val context: Context) :
        RecyclerView.ViewHolder(binding.root)

    var tems: ArrayList<Template> = arrayListOf()
    fun setData(tem: Int, context: Context) {
        val templates: ArrayList<Template> = Template().getArrayTemplate(context)
        templatePosition = tem
        if (tem == 0) {
            tems = templates
        } else {
            // tem is 1-based here, so tem = 2 picks templates[1]; a nonzero value outside 1 to the
            // list size throws IndexOutOfBoundsException.
            val template = templates[tem - 1]
            tems.clear()
            tems.add(template)
        }
        /**
         * Full refresh because both the item count and the row layout can change between modes.
         */
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromptViewHolder {
        val binding = PromptBinding.inflate(LayoutInflater.from(parent.context))
        return PromptViewHolder(binding, parent.context)
    }

    override fun getItemCount(): Int {
        return if (this.templatePosition == 0) {
            this.tems.size
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: PromptViewHolder, position: Int) {
        if (this.templatePosition == 0) {
            val template = this.tems[position]
            holder.binding.lbContent.visibility = View.VISIBLE
            holder.binding.lbContent.text = template.title
            // A new nested adapter is built on every bind; false selects the nested card layout
            // used in horizontal rows.
            val adapter = PromptItemAdapter(template.sub, false)
            holder.binding.listContent.layoutManager =
                LinearLayoutManager(holder.context, LinearLayoutManager.HORIZONTAL, false)
            holder.binding.listContent.adapter = adapter
            adapter.listener = object : PromptItemInterface {
                override fun onClick(prompt: String) {
                    listener?.onClick(prompt)
                }
            }
        } else {
            holder.binding.lbContent.visibility = View.GONE
            val adapter = PromptItemAdapter(this.tems[0].sub, true)
            // Two columns; the true flag makes the nested adapter use its second item layout.
            holder.binding.listContent.layoutManager = GridLayoutManager(holder.context, 2, GridLayoutManager.VERTICAL, false)
            holder.binding.listContent.adapter = adapter
            adapter.listener = object : PromptItemInterface {
                override fun onClick(prompt: String) {
                    listener?.onClick(prompt)
                }
            }
        }

    }
}
