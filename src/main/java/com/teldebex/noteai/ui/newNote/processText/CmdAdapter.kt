/*
 * Lists AI commands as rows with a theme-dependent icon and reports taps by command id through
 * CmdInterface. changeCmd swaps the list and redraws all rows. Each bind resolves the icon by
 * resource name at runtime, picks the dark variant only when checkIsDarkMode allows it, and hides
 * the divider on the final row.
 */
package com.teldebex.noteai.ui.newNote.processText

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.teldebex.noteai.databinding.CmdItemBinding
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.model.CommandAI

import java.util.ArrayList

class CmdAdapter : RecyclerView.Adapter<CmdAdapter.CmdViewHolder>() {

    var cmd: ArrayList<CommandAI> = ArrayList()
    var listener: CmdInterface? = null

    fun changeCmd(cd: ArrayList<CommandAI>) {
        cmd.clear()
        this.cmd = cd
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CmdViewHolder {
        val binding = CmdItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val context = parent.context
        return CmdViewHolder(binding, context)
    }

    override fun onBindViewHolder(holder: CmdViewHolder, position: Int) {
        val cmdAI = cmd[position]
        // The icon name is looked up as a drawable in this package, so icon and iconDark must
        // match drawable resource names.
        val iconRes = holder.context.resources.getIdentifier(if (checkIsDarkMode(holder.context)) cmdAI.iconDark else cmdAI.icon, "drawable", holder.context.packageName)

        holder.binding.textCmd.text = cmdAI.textCommand
        holder.binding.icon.setImageResource(iconRes)
        // Visibility is set in both branches because recycled rows keep the previous row's
        // visibility.
        if (cmdAI.id == 0 || cmdAI.id == 6) {
            holder.binding.icTranslate.visibility = View.VISIBLE
        } else {
            holder.binding.icTranslate.visibility = View.GONE
        }

        // The last row drops its divider. With three commands, only position 2 hides viewLine.
        if (position == cmd.size - 1) {
            holder.binding.viewLine.visibility = View.GONE
        } else {
            holder.binding.viewLine.visibility = View.VISIBLE
        }
        holder.binding.root.setOnClickListener {
            listener?.onClickItem(cmdAI.id)
        }

    }

    override fun getItemCount(): Int {
        return cmd.size
    }

    fun checkIsDarkMode(context: Context) : Boolean{
        // A darkthemes value of 1 or -1 forces the light icons. Any other value follows the system
        // night-mode flag.
        return if(AppPreference.darkthemes == 1 || AppPreference.darkthemes == -1){
            false
        } else isDarkMode(context)
    }

    fun isDarkMode(context: Context): Boolean {
        // Masks uiMode down to its night bits before comparing, since the other bits carry the UI
        // type.
        val nightModeFlags = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return nightModeFlags == Configuration.UI_MODE_NIGHT_YES
    }

    class CmdViewHolder(val binding: CmdItemBinding, val context: Context) : RecyclerView.ViewHolder(binding.root)
}
