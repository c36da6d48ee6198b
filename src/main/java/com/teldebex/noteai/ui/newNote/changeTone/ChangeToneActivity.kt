/*
 * Lets the user pick a writing tone and reports it back to the screen that started it. setUpView
 * fills a ChangeToneAdapter with six localized tone names. The adapter saves a tap into
 * AppPreference.tone and then calls the listener, which leads to back(). Back press, the back
 * button and an item tap all end in back(), which returns RESULT_OK with the current tone under
 * "tone", even if nothing changed.
 */
package com.teldebex.noteai.ui.newNote.changeTone

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.recyclerview.widget.LinearLayoutManager
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.databinding.ChangeToneActivityBinding
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.ui.newNote.processText.LanguageInterFace

class ChangeToneActivity : BaseActivity() {
    private lateinit var binding: ChangeToneActivityBinding
    private lateinit var adapter: ChangeToneAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        blockOrientation()
        enableEdgeToEdge()
        setTransparentNavigationBar()
        // The binding must be inflated before setUpView, which reads its views.
        binding = ChangeToneActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpView()
        onBackPress { back() }
    }

    override fun onResume() {
        super.onResume()
        configStatusBar()
    }

    fun setUpView() {
        adapter = ChangeToneAdapter()
        binding.listLanguage.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.listLanguage.adapter = adapter

        val listLanguage: ArrayList<String> = arrayListOf(
            getString(R.string.professional),
            getString(R.string.casual),
            getString(R.string.straightforward),
            getString(R.string.confident),
            getString(R.string.friendly),
            getString(R.string.funny)
        )
        adapter.getData(listLanguage)
        adapter.listener = object : LanguageInterFace {
            override fun onCLickItem(trans: String) {
                // The adapter has already stored the tapped tone, so back() sends the new value.
                back()
            }
        }

        binding.btnBack.setOnClickListener { back() }
    }

    fun back() {
        val intent = Intent()
        // The value is read from the preference, not from the tapped row, so closing without a tap
        // returns the tone already saved.
        intent.putExtra("tone", AppPreference.tone)
        setResult(Activity.RESULT_OK, intent)
        finishWithTransition()
    }


}
