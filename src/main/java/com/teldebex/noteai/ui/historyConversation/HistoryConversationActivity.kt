/*
 * Shows saved conversations as a vertical list and returns the user's choice to the caller as an
 * activity result. On creation it builds the adapter, wires its listener and loads records from
 * DataBaseManager through convertToHistory; if there are no records, the empty view is shown
 * instead of the list. A row tap returns that row's id with isFinish false, while system back and
 * the back button both return an empty id with isFinish true. A delete tap asks for confirmation,
 * then removes the row locally and asks DataBaseManager to delete the record.
 */
package com.teldebex.noteai.ui.historyConversation

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.databinding.HistoryConversationActivityBinding
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.utils.convertToHistory

class HistoryConversationActivity : BaseActivity() {
    private lateinit var binding: HistoryConversationActivityBinding
    private lateinit var adapter: HistoryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        blockOrientation()
        enableEdgeToEdge()
        setTransparentNavigationBar()
        binding = HistoryConversationActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpView()
        // The system back gesture takes the same result path as the back button.
        onBackPress {
            onBack("", true)
        }
    }

    override fun onResume() {
        super.onResume()
        configStatusBar()
    }

    fun setUpView() {
        setUpListView()
        binding.btnBack.setOnClickListener { onBack("", true) }
    }

    fun setUpListView() {
        adapter = HistoryAdapter()
        binding.listHistory.layoutManager = LinearLayoutManager(
            this, RecyclerView.VERTICAL, false
        )
        binding.listHistory.adapter = adapter

        adapter.listener = object : HistoryInterface {
            override fun onClick(id: String) {
                onBack(id, false)
            }

            override fun onDelete(id: String, position: Int) {
                Log.e("TAG", "onDelete=" + position)
                deleteHistory(id, position)
            }
        };

        dataChange()
    }

    fun dataChange() {
        val conversation = convertToHistory(DataBaseManager.findAllConvert())
        // When there are no records, the adapter is left untouched, so it keeps whatever list it
        // already held.
        if (conversation.isNotEmpty()) {
            binding.listHistory.visibility = View.VISIBLE
            binding.viewEmpty.visibility = View.GONE
            adapter.dataSetChange(conversation)
        } else {
            binding.listHistory.visibility = View.GONE
            binding.viewEmpty.visibility = View.VISIBLE
        }
    }

    fun deleteHistory(id: String, position: Int) {
        showPopUpMaterial(
            getString(R.string.delete_this_conversation),
            getString(R.string.this_conversation_will_be_lost_and_cannot_be_undone_are_you_sure_you_want_to_delete),
            getString(R.string.delete_lowercase),
            getString(R.string.cancel_lowercase)
        ) {
            // This runs only from the popup's confirm action. After the removal, rows from the
            // removed position onward are rebound, so the position captured in each delete
            // listener matches the shortened list.
            adapter.history.removeAt(position)
            adapter.notifyItemRemoved(position)
            adapter.notifyItemRangeChanged(position, adapter.history.size)
            DataBaseManager.deleteHistory(id) {}
            // Once the last row is deleted, the screen switches to the same empty state that
            // dataChange shows.
            if(adapter.history.size == 0){
                binding.listHistory.visibility = View.GONE
                binding.viewEmpty.visibility = View.VISIBLE
            }
        }
    }


    /**
     * The result is always RESULT_OK, even for plain back navigation, so the caller tells the two
     * cases apart by the isFinish flag and the id.
     */
    fun onBack(id: String, isFinish: Boolean) {
        val returnIntent = Intent()
        returnIntent.putExtra("conversation_id", id)
        returnIntent.putExtra("isFinish", isFinish)
        setResult(RESULT_OK, returnIntent)
        finishWithTransition()
    }
}
