/*
 * Shows each entry of options as a lettered answer card (A, B, C…) and colours it from three
 * adapter fields: selectedIndex, correctIndex and showResult. onBindViewHolder passes each option
 * to AnswerViewHolder.bind, which first resets the card to the unselected look and then applies
 * either the picking state or the result state. While showResult is false, a tap reports the
 * position through onOptionClicked, moves selectedIndex and rebinds the old and new rows. Once
 * showResult is true, clicks are removed and the correct answer and a wrong choice are
 * highlighted. Writing the public fields directly does not redraw anything by itself.
 */
package com.teldebex.noteai.ui.newNote.quiz

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.teldebex.noteai.R

/**
 * selectedIndex and correctIndex use -1 for no choice, which matches no position, so every row
 * keeps the neutral look.
 */
class QuizAnswerAdapter(
    var options: List<String>,
    var selectedIndex: Int = -1,
    var correctIndex: Int = -1,
    var showResult: Boolean = false,
    private val onOptionClicked: (Int) -> Unit
) : RecyclerView.Adapter<QuizAnswerAdapter.AnswerViewHolder>() {

    inner class AnswerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvOptionPrefix: TextView = itemView.findViewById(R.id.tvOptionPrefix)
        val tvOptionText: TextView = itemView.findViewById(R.id.tvOptionText)
        val cvAnswerContainer: MaterialCardView = itemView.findViewById(R.id.cvAnswerContainer)

        fun bind(optionText: String, position: Int) {
            tvOptionText.text = optionText
            // Adding the position to the Char 'A' gives the letter, so position 2 shows "C".
            tvOptionPrefix.text = ('A' + position).toString()

            val context = itemView.context
            // Rows are recycled, so the card is first reset to the unselected colours and 1dp
            // stroke; without this, a card reused from a highlighted row would keep its old
            // colours.
            cvAnswerContainer.setCardBackgroundColor(ContextCompat.getColor(context, R.color.cl_quiz_unselected_item_bg))
            cvAnswerContainer.strokeColor = ContextCompat.getColor(context, R.color.cl_quiz_unselected_item_stroke)
            cvAnswerContainer.strokeWidth = context.resources.getDimensionPixelSize(R.dimen.dimen_1dp)

            tvOptionPrefix.text = ('A' + position).toString()
            tvOptionPrefix.setBackgroundResource(R.drawable.bg_circle_grey)
            tvOptionPrefix.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            // Only the selected row gets a white letter. For example, with selectedIndex 1, only
            // B's letter turns white.
            tvOptionPrefix.setTextColor(
                if (position == selectedIndex)
                    ContextCompat.getColor(context, R.color.white)
                else
                    ContextCompat.getColor(context, R.color.cl_txt_option_a)
            )

            // Xác định màu stroke và text
            var strokeColor = ContextCompat.getColor(context, R.color.cl_quiz_unselected_item_stroke)
            var textColor = ContextCompat.getColor(context, R.color.cl_quiz_txt_default)

            val colorSelected = ContextCompat.getColor(context, R.color.cl_quiz_selected_item_stroke)
            val colorCorrect = ContextCompat.getColor(context, R.color.cl_quiz_correct_stroke)
            val colorWrong = ContextCompat.getColor(context, R.color.cl_quiz_wrong_stroke)

            val textSelected = ContextCompat.getColor(context, R.color.cl_quiz_txt_selected)
            val textCorrect = ContextCompat.getColor(context, R.color.cl_quiz_txt_correct)
            val textWrong = ContextCompat.getColor(context, R.color.cl_quiz_txt_wrong)

            if (showResult) {
                // MÀU SẮC KHI CHẠM NỘP
                itemView.setOnClickListener(null)
                // The correct check comes first, so a correctly chosen answer shows green rather
                // than wrong. Rows that are neither correct nor selected keep the defaults.
                if (position == correctIndex) {
                    cvAnswerContainer.setCardBackgroundColor(ContextCompat.getColor(context, R.color.cl_quiz_correct_solid))
                    cvAnswerContainer.strokeWidth = context.resources.getDimensionPixelSize(R.dimen.dimen_2dp)
                    tvOptionPrefix.setTextColor(ContextCompat.getColor(context, R.color.white))
                    strokeColor = colorCorrect
                    textColor = textCorrect
                } else if (position == selectedIndex) {
                    // Đáp án tôi chọn nhưng SAI
                    cvAnswerContainer.setCardBackgroundColor(ContextCompat.getColor(context, R.color.cl_quiz_wrong_solid))
                    cvAnswerContainer.strokeWidth = context.resources.getDimensionPixelSize(R.dimen.dimen_2dp)
                    strokeColor = colorWrong
                    textColor = textWrong
                }
            } else {
                // MÀU SẮC KHI ĐANG CHỌN
                if (position == selectedIndex) {
                    cvAnswerContainer.setCardBackgroundColor(ContextCompat.getColor(context, R.color.cl_quiz_selected_item_bg))
                    cvAnswerContainer.strokeWidth = context.resources.getDimensionPixelSize(R.dimen.dimen_2dp)
                    strokeColor = colorSelected
                    textColor = textSelected
                }

                // Cho phép click nếu chưa nộp
                itemView.setOnClickListener {
                    // The callback runs before selectedIndex changes, so the field still holds the
                    // previous choice while it runs.
                    onOptionClicked(position)
                    val oldIndex = selectedIndex
                    selectedIndex = position
                    // Both the old and the new rows are rebound to move the highlight. Tapping the
                    // row that is already selected notifies the same position twice.
                    notifyItemChanged(oldIndex)
                    notifyItemChanged(selectedIndex)
                }
            }

            // The branches above only choose the colours; they are applied here in one place for
            // every state.
            cvAnswerContainer.strokeColor = strokeColor
            tvOptionText.setTextColor(textColor)

            // mutate keeps the tint on this prefix's circle from reaching other views that share
            // the same drawable. Tinting with strokeColor makes the circle match the card border.
            val bg = tvOptionPrefix.background?.mutate()
            bg?.setTint(strokeColor)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_quiz_answer, parent, false)
        return AnswerViewHolder(view)
    }

    override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
        holder.bind(options[position], position)
    }

    override fun getItemCount() = options.size
}
