/*
 * Renders a template's SubTemplate entries as tappable cards, using one of two layouts chosen once
 * by isPrompt2 for the whole adapter. Each bind paints the card background with a randomly picked
 * color from a light or dark palette, depending on isDarkMode, outlined with a 12 dp-radius,
 * 1-unit stroke. It then loads the icon by resource name and fills in the title and description.
 * Tapping a card hands the entry's description2, not the shown description, to listener.
 */
package com.teldebex.noteai.ui.template

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.PromptItem2Binding
import com.teldebex.noteai.databinding.PromptItemBinding
import com.teldebex.noteai.model.template.SubTemplate
import com.teldebex.noteai.utils.convertDpToInt
import com.teldebex.noteai.utils.createCustomDrawable
import com.teldebex.noteai.utils.isDarkMode

// Định nghĩa Adapter và ViewHolder
class PromptItemAdapter(
    val subs: ArrayList<SubTemplate>,
    val isPrompt2: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set by the owner after construction; while it is null, a tap does nothing.
     */
    var listener: PromptItemInterface? = null

    class PromptItemViewHolder(val binding: PromptItemBinding, val context: Context) :
        RecyclerView.ViewHolder(binding.root)

    class PromptItemViewHolder2(val binding: PromptItem2Binding, val context: Context) :
        RecyclerView.ViewHolder(binding.root)

    // Tạo ViewHolder mới
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * Both bindings are inflated on each call, but only the one matching isPrompt2 is wrapped
         * and returned.
         */
        val inflater = LayoutInflater.from(parent.context)
        val binding = PromptItemBinding.inflate(inflater)
        val binding2 = PromptItem2Binding.inflate(inflater)

        /**
         * Since isPrompt2 is fixed, every holder from this adapter has the same type, so
         * onBindViewHolder only ever takes one of its branches.
         */
        return if (isPrompt2) {
            PromptItemViewHolder2(binding2, parent.context)
        } else {
            PromptItemViewHolder(binding, parent.context)
        }


    }

    // Trả về số lượng item trong danh sách
    override fun getItemCount(): Int {
        return subs.size
    }

    // Liên kết ViewHolder với dữ liệu tại vị trí position
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is PromptItemViewHolder) {
            val template = subs[position]
            val colors = arrayListOf(
                "F6FAFF",
                "FEF9ED",
                "ECFFEE",
                "FBE8FF",
                "EBEBF8",
                "ECFDFF"
            )
            val colorsDarkMode = arrayListOf(
                "435264",
                "555043",
                "39513B",
                "564759",
                "394454",
                "3F4F51"
            )
            // The color is drawn again on every bind, so a recycled or rebound card can change
            // color; each palette has six entries, so random() never sees an empty list.
            val randomColor = if(isDarkMode(holder.context)) colorsDarkMode.random() else colors.random()
            // Palette entries lack the # that Color.parseColor requires, so it is prefixed here.
            val colorInt = Color.parseColor("#$randomColor")

            // Vẽ border
            val drawable = createCustomDrawable(
                colorInt,
                convertDpToInt(12f, holder.context).toFloat(),
                1,
                holder.context.resources.getColor(R.color.stroke_note_item)
            )
            holder.binding.viewContent.background = drawable

            // Looks up a drawable by the name stored in template.icon; getIdentifier returns 0
            // when no such drawable exists in this package.
            val drawableResId = holder.context.resources.getIdentifier(
                template.icon,
                "drawable",
                holder.context.packageName
            )
            holder.binding.icon.setImageResource(drawableResId)
            holder.binding.lbTitle.text = template.title
            holder.binding.lbDesc.text = template.description
            // The closure captures this position's template, so the click reports the entry that
            // was bound here.
            holder.binding.root.setOnClickListener {
                listener?.onClick(template.description2)
            }

        } else if (holder is PromptItemViewHolder2) {
            // Same steps as the branch above, applied to the second layout's binding.
            val template = subs[position]
            val colors = arrayListOf(
                "F6FAFF",
                "FEF9ED",
                "ECFFEE",
                "FBE8FF",
                "EBEBF8",
                "ECFDFF"
            )
            val colorsDarkMode = arrayListOf(
                "435264",
                "555043",
                "39513B",
                "564759",
                "394454",
                "3F4F51"
            )
            val randomColor = if(isDarkMode(holder.context)) colorsDarkMode.random() else colors.random()
            val colorInt = Color.parseColor("#$randomColor")

            // Vẽ border
            val drawable = createCustomDrawable(
                colorInt,
                convertDpToInt(12f, holder.context).toFloat(),
                1,
                holder.context.resources.getColor(R.color.stroke_note_item)
            )
            holder.binding.viewContent.background = drawable

            val drawableResId = holder.context.resources.getIdentifier(
                template.icon,
                "drawable",
                holder.context.packageName
            )
            holder.binding.icon.setImageResource(drawableResId)
            holder.binding.lbTitle.text = template.title
            holder.binding.lbDesc.text = template.description
            holder.binding.root.setOnClickListener {
                listener?.onClick(template.description2)
            }
        }
    }
}
