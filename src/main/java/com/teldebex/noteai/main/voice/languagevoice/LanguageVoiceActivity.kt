/*
 * Shows a vertical list backed by a LanguageAdapter, with a click listener on its items and a
 * click handler on the back button. onCreate builds the binding first because every later step
 * reads views from it. onResume reapplies the status bar styling each time the screen comes back
 * to the foreground.
 */
package com.teldebex.noteai.main.voice.languagevoice

import adapter.LanguageAdapter
import listener.LanguageItemClickListener
import callback.ActivityCallbackRunnable
import com.teldebex.noteai.databinding.LanguageVoiceActivityBinding
import utils.ViewUtils

import android.os.Bundle
import android.widget.ImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivity

class LanguageVoiceActivity : BaseActivity() {
    lateinit var binding: LanguageVoiceActivityBinding
    lateinit var adapter: LanguageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The navigation bar colour is only changed when checkBuildVersion returns true.
        if (checkBuildVersion()) {
            window.navigationBarColor = getColor(R.color.bg_bottomBar)
        }
        binding = LanguageVoiceActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        adapter = LanguageAdapter()
        (binding.listView as RecyclerView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        (binding.listView as RecyclerView).adapter = adapter
        adapter.itemClickListener = LanguageItemClickListener(this, 2)
        ViewUtils.setOnClick(binding.btnBack as ImageButton, ActivityCallbackRunnable(this, 8))
    }

    override fun onResume() {
        super.onResume()
        configStatusBar()
        // Set after configStatusBar, so this colour is the last one applied on each resume.
        if (checkBuildVersion()) {
            // The colour comes from a raw resource id rather than an R.color name.
            window.statusBarColor = getColor(2131099733)
        }
    }
}
