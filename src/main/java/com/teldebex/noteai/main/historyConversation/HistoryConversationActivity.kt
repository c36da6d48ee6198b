/*
 * Shows the stored conversations as a vertical list and sends the one the user picks back to the
 * activity that started this screen. onCreate inflates the layout by its resource id and resolves
 * each required child view into an ActivitySearchBinding. It then loads every conversation from
 * DataBaseManager, maps each one to a History row and hands the rows to HistoryAdapter. A tap on a
 * row or on its share action ends in finishWithConversation. The back button closes the screen
 * without calling setResult.
 */
package com.teldebex.noteai.main.historyConversation

import adapter.HistoryAdapter
import adapter.HistoryItemClickListener
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import binding.ActivitySearchBinding
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.f_2
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.model.history.History

class HistoryConversationActivity : BaseActivity() {
    private lateinit var binding: ActivitySearchBinding
    private lateinit var adapter: HistoryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NoteAnalytics.sendEventScreenTracking(
            screenName
        )
        // With a null parent and attachToRoot false, inflate returns the layout's own root view,
        // which the binding below casts to ConstraintLayout; any other root type throws
        // ClassCastException there.
        val rootView = layoutInflater.inflate(2131492957, null, false)
        // Fails the same way a view binding does when a required view is absent
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        val animationView = ViewBindings.findChildViewById<LottieAnimationView>(rootView, 2131296359)
            ?: throw missingView(2131296359)
        val backButton = ViewBindings.findChildViewById<ImageButton>(rootView, 2131296424)
            ?: throw missingView(2131296424)
        val imageButton = ViewBindings.findChildViewById<ImageButton>(rootView, 2131296452)
            ?: throw missingView(2131296452)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, 2131296856)
            ?: throw missingView(2131296856)
        val emptyLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, 2131297362)
            ?: throw missingView(2131297362)
        val linearLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, 2131297368)
            ?: throw missingView(2131297368)
        binding = ActivitySearchBinding(
            rootView as ConstraintLayout, animationView, backButton, imageButton, recyclerView, emptyLayout,
            linearLayout, 1
        )
        setContentView(binding.root)
        // Below Android 12 the navigation bar is tinted light_background; on 12 and newer the
        // window's color is left as it is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            window.navigationBarColor = getColor(R.color.light_background)
        }

        adapter = HistoryAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        // A row tap returns isFinish true and share returns isFinish false, so the caller can tell
        // the two apart by that extra; edit does nothing here.
        adapter.itemClickListener = object: HistoryItemClickListener() {
            override fun onItemClick(conversationId: String) {
                finishWithConversation(conversationId, isFinish = true)
            }

            override fun onEditClick(positionId: String, title: String) {
            }

            override fun onShareClick(positionId: String) {
                finishWithConversation(positionId, isFinish = false)
            }
        }

        val conversations = DataBaseManager.findAllConvert()
        // Reversing flips the order that findAllConvert returns, so conversations A, B, C are
        // listed as C, B, A.
        val list = conversations.reversed().map { conv ->
            History().apply {
                id = conv.conversationId
                date = f_2.t { conv.createdAt }
                // first() and last() throw on an empty content list, so each stored conversation
                // must hold at least one entry; with exactly one entry, title and subtitle get the
                // same text.
                conv.content.first()?.let { title = it.content }
                conv.content.last()?.let { subtitle = it.content }
            }
        }
        // An empty result hides the list and shows emptyLayout instead, and the adapter keeps no
        // items.
        if (list.isNotEmpty()) {
            binding.recyclerView.visibility = View.VISIBLE
            binding.emptyLayout.visibility = View.GONE
            adapter.items = list
            adapter.notifyDataSetChanged()
        } else {
            binding.recyclerView.visibility = View.GONE
            binding.emptyLayout.visibility = View.VISIBLE
        }

        // Add click listener for back button
        binding.backButton.setOnClickListener {
            finish()
        }
        runWhenReady {
        }
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    /**
     * setResult must run before finish() so that the starting activity receives RESULT_OK with
     * conversation_id and isFinish.
     */
    fun finishWithConversation(id: String, isFinish: Boolean) {
        val returnIntent = Intent()
        returnIntent.putExtra("conversation_id", id)
        returnIntent.putExtra("isFinish", isFinish)
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
