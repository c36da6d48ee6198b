/*
 * Supplies the five fixed intro pages from one item layout that holds a container for each page.
 * Binding hides every container, then shows the one for the position: voice at 0, four feature
 * lists at 1, quiz at 2, a light or dark image at 3, and the offer view otherwise. Feature rows
 * are built at bind time from CommandAI lists, with icons found by drawable name.
 */
package com.teldebex.noteai.ui.intro

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.BgFeatureItemBinding
import com.teldebex.noteai.databinding.IntroItemBinding
import com.teldebex.noteai.model.CommandAI

class IntroAdapter : RecyclerView.Adapter<IntroAdapter.IntroViewHolder>() {

    class IntroViewHolder(val binding: IntroItemBinding, val context: Context) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntroViewHolder {
        val binding: IntroItemBinding = IntroItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return IntroViewHolder(binding, parent.context)
    }

    /**
     * Must match IntroActivity, whose steps move to items 1 through 4.
     */
    override fun getItemCount(): Int = 5 // Number of pages

    override fun onBindViewHolder(holder: IntroViewHolder, position: Int) {
        // Holders are recycled, so all containers are hidden first; otherwise a holder last bound
        // elsewhere would keep that page visible too.
        holder.binding.viewVoice.root.visibility = View.GONE
        holder.binding.viewPager0.visibility = View.GONE
        holder.binding.introImage.visibility = View.GONE
        holder.binding.viewOffer.root.visibility = View.GONE
        holder.binding.viewQuiz.root.visibility = View.GONE
        when (position) {
            0 -> {
                holder.binding.viewVoice.root.visibility = View.VISIBLE

            }
            1 -> {
                holder.binding.viewPager0.visibility = View.VISIBLE
                setUpFeature(holder, "feature1")
                setUpFeature(holder, "feature2")
                setUpFeature(holder, "feature3")
                setUpFeature(holder, "feature4")
            }

            2 -> {
                holder.binding.viewQuiz.root.visibility = View.VISIBLE
            }

            3 -> {
                // Read from the current configuration on each bind, so a holder rebound after a
                // night-mode change gets the matching image.
                val isDarkMode = isDarkMode(holder.binding.root.context)
                holder.binding.introImage.setImageResource(if (!isDarkMode) R.drawable.intro_image else R.drawable.intro_image_dark)
                holder.binding.introImage.visibility = View.VISIBLE
            }

            else -> {
                holder.binding.viewOffer.root.visibility = View.VISIBLE
            }
        }
    }

    fun isDarkMode(context: Context): Boolean {
        val currentNightMode =
            context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }


    fun setUpFeature(holder: IntroAdapter.IntroViewHolder, featureName: String) {
        val ai = CommandAI()
        val linearFeature =
            if (featureName == "feature1") holder.binding.feature1 else if (featureName == "feature2") holder.binding.feature2 else if (featureName == "feature3") holder.binding.feature3 else holder.binding.feature4
        val listFeature =
            if (featureName == "feature1") ai.getIntroFeature1(holder.context) else if (featureName == "feature2") ai.getIntroFeature2(
                holder.context
            ) else if (featureName == "feature3") ai.getIntroFeature3(holder.context) else ai.getIntroFeature4(
                holder.context
            )
        // Cleared first so rebinding position 1 does not add a second copy of the rows.
        linearFeature.removeAllViews()
        listFeature.forEachIndexed { index, commandAI ->
            val id = holder.context.resources.getIdentifier(
                commandAI.icon,
                "drawable",
                holder.context.packageName
            )
            // Inflated with the container as parent for layout params but not attached; it is
            // added explicitly below.
            val viewChild = BgFeatureItemBinding.inflate(
                LayoutInflater.from(holder.context), linearFeature, false
            )
            viewChild.titleFeature.text = commandAI.textCommand
            viewChild.icFeature.setImageResource(id)
            linearFeature.addView(viewChild.root)
        }
    }
}
