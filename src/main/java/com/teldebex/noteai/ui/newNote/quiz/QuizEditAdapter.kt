/*
 * Lists quiz questions for editing, numbers them from 1 and gives each row a more button that
 * opens a popup with edit and delete actions. The adapter never removes or changes a question
 * itself; it only passes the tapped QuestionDB to onEdit or onDelete. The list changes only
 * through updateData, which refills the same mutable list and redraws every row.
 */
package com.teldebex.noteai.ui.newNote.quiz

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldebex.noteai.R
import com.teldebex.noteai.manager.database.model.QuestionDB
import com.teldebex.noteai.utils.convertDpToInt

class QuizEditAdapter(
    var questions: MutableList<QuestionDB>,
    private val onDelete: (QuestionDB) -> Unit,
    private val onEdit: (QuestionDB) -> Unit,
) :
    RecyclerView.Adapter<QuizEditAdapter.QuizViewHolder>() {

    inner class QuizViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val tvNumber: TextView = itemView.findViewById(R.id.tvNumber)
        val tvQuestion: TextView = itemView.findViewById(R.id.tvQuestion)
        val btnMore: ImageView = itemView.findViewById(R.id.btnMore)

        fun bind(question: QuestionDB, position: Int) {
            // Hiển thị số thứ tự (1., 2., ...)
            tvNumber.text = "${position + 1}."
            tvQuestion.text = question.question
            // Mở menu sửa / xoá
            btnMore.setOnClickListener { view ->
                // Inflate layout menu
                val inflater = LayoutInflater.from(view.context)
                // The menu is inflated with no parent because it lives in the PopupWindow, which
                // sizes it with WRAP_CONTENT.
                val menuView = inflater.inflate(R.layout.menu_flashcard_popup, null)
                // Tạo PopupWindow
                val popupWindow = PopupWindow(
                    menuView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                // Đóng popup khi chạm ra ngoài
                popupWindow.setBackgroundDrawable(BitmapDrawable())
                popupWindow.isOutsideTouchable = true
                // Making the popup focusable lets it take key input, so the back key closes it
                // before it reaches the screen behind.
                popupWindow.isFocusable = true

                // Each action runs its callback with the question captured at bind time and then
                // closes the popup.
                menuView.findViewById<View>(R.id.btnEditMenu).setOnClickListener {
                    onEdit(question)
                    popupWindow.dismiss()
                }
                menuView.findViewById<View>(R.id.btnDeleteMenu).setOnClickListener {
                    onDelete(question)
                    popupWindow.dismiss()
                }
                // Lùi menu sang trái 100dp
                val xOffset = -convertDpToInt(100f, view.context)

                // Hiển thị menu ngay dưới nút btnMore
                popupWindow.showAsDropDown(view, xOffset, 0)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): QuizViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_quiz_edit, parent, false)
        return QuizViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: QuizViewHolder,
        position: Int
    ) {
        holder.bind(questions[position], position)
    }

    override fun getItemCount() = questions.size

    /**
     * The list object stays the same and only its contents are replaced. notifyDataSetChanged
     * rebinds every row, so the numbers stay in order after questions are added or removed.
     */
    fun updateData(newQuestions: List<QuestionDB>) {
        questions.clear()
        questions.addAll(newQuestions)
        notifyDataSetChanged()
    }
}
