package com.teldebex.noteai.main.voice.languagevoice

import adapter.LanguageAdapter
import listener.LanguageItemClickListener
import callback.ActivityCallbackRunnable
import com.teldebex.noteai.databinding.LanguageVoiceActivityBinding
import utils.ViewUtils

import android.os.Bundle
import android.widget.ImageButton
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.teldebex.noteai.base.BaseActivity

class LanguageVoiceActivity : BaseActivity() {
    lateinit var binding: LanguageVoiceActivityBinding
    lateinit var adapter: LanguageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (checkBuildVersion()) {
            window.navigationBarColor = getColor(2131100365)
        }
        val view = layoutInflater.inflate(2131492977, null, false)
        // Id of the child view currently being looked up, reported if it is missing
        var missingId = 2131296424
        val btnBack = ViewBindings.findChildViewById<ImageButton>(view, 2131296424)
        if (btnBack != null) {
            // The reported id is advanced before each lookup, so the exception always names the
            // first child view that was not found.
            missingId = 2131296865
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131296865)
            if (recyclerView != null) {
                missingId = 2131297397
                val layout = ViewBindings.findChildViewById<LinearLayout>(view, 2131297397)
                if (layout != null) {
                    // Built only after all three child views were found, so binding is initialized
                    // whenever onCreate returns normally.
                    binding = LanguageVoiceActivityBinding.bind(view)
                    setContentView(binding.root)
                    adapter = LanguageAdapter()
                    (binding.listView as RecyclerView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                    (binding.listView as RecyclerView).adapter = adapter
                    adapter.itemClickListener = LanguageItemClickListener(this, 2)
                    ViewUtils.setOnClick(binding.btnBack as ImageButton, ActivityCallbackRunnable(this, 8))
                    // Returning here skips the missing-view exception below.
                    return
                }
            }
        }
        // Reached only when a lookup returned null; missingId then holds that view's id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()
        configStatusBar()
        // Set after updateSystemBars, so this colour is the last one applied on each resume.
        if (checkBuildVersion()) {
            window.statusBarColor = getColor(2131099733)
        }
    }
}
