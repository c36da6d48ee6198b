/*
 * Lets the user pick a translation language from a list and returns it to the caller. Taps in
 * LanguageAdapter write the choice to AppPreference at once, so the activity keeps the value seen
 * at startup in language. Back restores that value. Done returns the current preference as the
 * language extra with RESULT_OK.
 */
package com.teldebex.noteai.ui.newNote.processText

import android.content.Intent
import android.os.Bundle

import androidx.activity.enableEdgeToEdge
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.databinding.ProcessTextActivityBinding
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.model.Language

class ProcessTextActivity : BaseActivity() {

    private lateinit var adapter: LanguageAdapter
    private lateinit var binding: ProcessTextActivityBinding
    /**
     * Snapshot of language_trans taken in setUpView. back writes it back to undo unconfirmed taps.
     */
    var language: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        blockOrientation()
        setTransparentNavigationBar()
        binding = ProcessTextActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpView()

        // System back follows the same restore path as the back button.
        onBackPress {
            back()
        }
    }

    override fun onResume() {
        super.onResume()
        configStatusBar()
    }

    fun setUpView() {
        language = AppPreference.language_trans.toString()
        adapter = LanguageAdapter()
        binding.listLanguage.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.listLanguage.adapter = adapter

        val list = Language.arrayLanguage()
        adapter.getData(list)
        adapter.listener = object : LanguageInterFace {
            override fun onCLickItem(trans: String) {
                // the adapter already stores the selected language
            }
        }

        binding.btnBack.setOnClickListener{
            back()
        }

        binding.btnDone.setOnClickListener {
            // Read from the preference and not the field, because the field still holds the
            // starting value.
            val language = AppPreference.language_trans.toString()
            btnDone(language)
        }
    }

    fun back() {
        // Without this restore, a tapped but unconfirmed language would stay saved after leaving.
        if (AppPreference.language_trans.toString() != language) {
            AppPreference.language_trans = language
        }
        finishWithTransition()
    }

    fun btnDone(language: String) {
        val intent = Intent()
        intent.putExtra("language", language)
        setResult(RESULT_OK, intent)
        finishWithTransition()
    }

}
