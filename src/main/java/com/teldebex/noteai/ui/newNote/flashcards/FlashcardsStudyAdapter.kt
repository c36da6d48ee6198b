/*
 * Shows flashcards for study, each starting on its question and flipping to its answer on tap with
 * a two-stage 3D rotation. The first stage turns the card edge-on at 90°. There the text, title
 * and background are swapped while nothing is visible. The card then jumps to -90° and turns back
 * to 0°. One adapter-wide flag blocks taps on every card while any flip runs. Each holder keeps
 * its shown face and a cleanup closure that clears that flag and restores shadows, either when the
 * flip ends or when the holder is rebound mid-flip.
 */
package com.teldebex.noteai.ui.newNote.flashcards

import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.ItemFlashcardStudyBinding
import com.teldebex.noteai.manager.database.model.FlashcardItemDB

class FlashcardsStudyAdapter : RecyclerView.Adapter<FlashcardsStudyAdapter.ViewHolder>() {

    /**
     * Public and mutable; onBindViewHolder reads it by position.
     */
    val items = mutableListOf<FlashcardItemDB>()
    /**
     * Shared by all holders: set when a flip starts and reset only through endFlip, so while it is
     * true taps on every card are ignored.
     */
    var isAnyCardAnimating = false
    var onCardClick: ((FlashcardItemDB) -> Unit)? = null

    fun submitList(newItems: List<FlashcardItemDB>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemFlashcardStudyBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(private val binding: ItemFlashcardStudyBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Face currently shown; flipped when a tap is accepted and read at the midpoint to choose
         * the new content.
         */
        private var isShowingQuestion = true
        /**
         * Cleanup for the flip in progress, or null when none; it is run once and then cleared,
         * either at the flip's end or on rebind.
         */
        private var endFlip: (() -> Unit)? = null

        fun bind(item: FlashcardItemDB) {
            isShowingQuestion = true
            binding.root.animate().cancel()
            // A cancelled ViewPropertyAnimator does not run its end actions, so the cleanup runs
            // here. Otherwise a holder recycled mid-flip would leave isAnyCardAnimating true and
            // block taps on all cards.
            endFlip?.invoke()
            endFlip = null
            // Undo any transform a cancelled flip left partway, so the card starts flat and
            // unscaled.
            binding.root.translationY = 0f
            binding.root.scaleX = 1f
            binding.root.scaleY = 1f
            binding.root.rotationY = 0f
            binding.tvCardContent.text = item.question
            binding.titleQuestion.text = binding.root.context.getString(R.string.fc_question)

            // Default initial state color
            val density = binding.root.resources.displayMetrics.density
            // Scaled by density so perspective looks alike on all screens; at density 3 this is
            // 36000px, which keeps the rotating card from looking stretched.
            binding.root.cameraDistance = 12000 * density
            val colorFront = ContextCompat.getColor(binding.root.context, R.color.cl_bg_fl_card_item)
            val colorBack = ContextCompat.getColor(binding.root.context, R.color.cl_tap_flip_flash_cards)
            binding.root.setCardBackgroundColor(colorFront)

            binding.root.setOnClickListener {
                // Taps during a flip are dropped. The flag is cleared in the final end
                // action, about 430ms (180 + 250) later, or when the holder is rebound.
                if (isAnyCardAnimating) return@setOnClickListener

                isAnyCardAnimating = true
                // Toggled before the animation starts, so the midpoint action shows the face being
                // flipped to.
                isShowingQuestion = !isShowingQuestion

                // --- Hide shadows during the flip ---
                var originalAmbientColor = 0
                var originalSpotColor = 0
                // Shadow colors can only be set from API 28. Below that, shadows stay as they are
                // and the saved values remain 0 and unused.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    originalAmbientColor = binding.root.outlineAmbientShadowColor
                    originalSpotColor = binding.root.outlineSpotShadowColor
                    binding.root.outlineAmbientShadowColor = Color.TRANSPARENT
                    binding.root.outlineSpotShadowColor = Color.TRANSPARENT
                }
                // Captures this flip's saved shadow colors, so the restore puts back exactly what
                // was there before the flip.
                endFlip = {
                    isAnyCardAnimating = false
                    // Restore the card's shadows after flipping
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        binding.root.outlineAmbientShadowColor = originalAmbientColor
                        binding.root.outlineSpotShadowColor = originalSpotColor
                    }
                }

                // A negative translationY lifts the card upward during the flip; at density 2 it
                // moves 160px.
                val popOutZ = -80f * density

                // --- 3D flip animation ---
                binding.root.animate()
                    .translationY(popOutZ)
                    .scaleX(1.1f)
                    .scaleY(1.1f)
                    .rotationY(90f)
                    .setDuration(180)
                    .setInterpolator(DecelerateInterpolator())
                    .withEndAction {
                        // Update Content & Background dynamically while the card is perfectly flat (90°)
                        if (isShowingQuestion) {
                            binding.tvCardContent.text = item.question
                            binding.titleQuestion.text = binding.root.context.getString(R.string.fc_question)
                            binding.root.setCardBackgroundColor(colorFront)
                        } else {
                            binding.tvCardContent.text = item.answer
                            binding.titleQuestion.text = binding.root.context.getString(R.string.fc_answer)
                            binding.root.setCardBackgroundColor(colorBack)
                        }

                        // Continue the rotation from the other side
                        binding.root.rotationY = -90f

                        binding.root.animate()
                            .translationY(0f)
                            .scaleX(1f)
                            .scaleY(1f)
                            .rotationY(0f)
                            .setDuration(250)
                            .setInterpolator(OvershootInterpolator(1.2f))
                            .withEndAction {
                                // Last step of a completed flip: unlocks taps on all cards and
                                // restores shadows.
                                endFlip?.invoke()
                                endFlip = null
                            }
                            .start()
                    }
                    .start()

                // Called as soon as the tap is accepted, before the flip animation finishes.
                onCardClick?.invoke(item)
            }
        }
    }
}
