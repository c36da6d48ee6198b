/*
 * Search screen: checks that six required views exist and binds them, then opens the keyboard on
 * the search field. Each edit to that field goes to a text watcher, and results are shown in a
 * RecyclerView whose item taps go to a click listener. The back and close buttons share one
 * listener class and are told apart only by an integer code. The system bars are tinted only when
 * BaseActivity.canTintSystemBars allows it, both in onCreate and on each resume.
 */
package com.teldebex.noteai.main.search

import I0.ViewUtils
import Z.ActivitySearchBinding
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import c0.ChatTextWatcher
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.utils.WrapContentLinearLayoutManager
import p0.ButtonClickListener
import p0.SearchItemClickListener
import p0.SearchResultAdapter

class SearchActivity : BaseActivity() {

    lateinit var binding: ActivitySearchBinding
    lateinit var adapter: SearchResultAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (BaseActivity.canTintSystemBars()) {
            window.navigationBarColor = getColor(R.color.color_bg_app)
        }

        // Inflate the layout and bind its views; a missing required view is fatal
        val view = layoutInflater.inflate(2131493098, null, false)
        // The six lookups are nested, and each success moves missingId on to the next ID. If all
        // six succeed, the method returns before the throw. Otherwise missingId names the first
        // absent view; for example, if the EditText is missing, the error reports 2131297143.
        var missingId = 2131296424
        val btnBack = ViewBindings.findChildViewById<ImageButton>(view, 2131296424)
        if (btnBack != null) {
            missingId = 2131296433
            val btnClose = ViewBindings.findChildViewById<ImageButton>(view, 2131296433)
            if (btnClose != null) {
                missingId = 2131296865
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131296865)
                if (recyclerView != null) {
                    missingId = 2131297143
                    val search = ViewBindings.findChildViewById<EditText>(view, 2131297143)
                    if (search != null) {
                        missingId = 2131297383
                        val linearLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131297383)
                        if (linearLayout != null) {
                            missingId = 2131297397
                            val linearLayout2 = ViewBindings.findChildViewById<LinearLayout>(view, 2131297397)
                            if (linearLayout2 != null) {
                                // The root is cast to ConstraintLayout, and this throws
                                // ClassCastException if the layout's root is of another type.
                                binding = ActivitySearchBinding(view as ConstraintLayout, btnBack, btnClose,
                                    recyclerView, search, linearLayout, linearLayout2, 6)
                                setContentView(binding.root)

                                // This is called only after setContentView, once the EditText is
                                // part of the window.
                                showKeyboard(this, binding.search)

                                adapter = SearchResultAdapter()
                                adapter.onItemClick = SearchItemClickListener(this)
                                binding.recyclerView.layoutManager =
                                    WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false)
                                binding.recyclerView.adapter = adapter

                                // The watcher is added after the adapter and layout manager are in
                                // place, so the list is ready before any text change is reported.
                                binding.search.addTextChangedListener(ChatTextWatcher(this, 2))


                                // Both buttons use ButtonClickListener: code 0 goes with btnBack
                                // and code 1 with btnClose.
                                ViewUtils.setOnClick(binding.btnBack, ButtonClickListener(this, 0))

                                ViewUtils.setOnClick(binding.btnClose, ButtonClickListener(this, 1))
                                return
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()
        if (BaseActivity.canTintSystemBars()) {
            // The status bar uses color_bg_button, while onCreate gives the navigation bar
            // color_bg_app. Setting it on each resume restores it after another screen has been
            // shown.
            window.statusBarColor = getColor(R.color.color_bg_button)
        }
    }



}
