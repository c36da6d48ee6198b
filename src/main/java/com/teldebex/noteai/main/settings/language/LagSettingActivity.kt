/*
 * Shows a list of languages and lets the user pick one, saving it only on confirmation.
 * languageCode and languageName start from AppPreference and act as a draft that the adapter's
 * selection callback overwrites. Done writes the draft back to AppPreference and closes; Back
 * closes without saving.
 */
package com.teldebex.noteai.main.settings.language

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.model.Language
import languages.LanguageAdapter
import util.setClickListener
import viewbinding.EditSummaryBinding

class LagSettingActivity : BaseActivity() {
    /**
     * Read once when the activity is constructed, so preference changes made elsewhere while this
     * screen is open are not picked up.
     */
    private var languageCode: String = AppPreference.languageCode
    private var languageName: String = AppPreference.languageName
    private lateinit var binding: EditSummaryBinding
    private lateinit var adapter: LanguageAdapter

    private var pendingLanguage: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NoteAnalytics.sendEventScreenTracking(screenName)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            window.navigationBarColor = getColor(R.color.white)
        }
        // Each required child is checked before the binding is built; a missing ID throws with the
        // resource's name.
        val view = layoutInflater.inflate(2131492894, null, false)
        val btnBack = ViewBindings.findChildViewById<ImageButton>(view, 2131296424)
            ?: throw missingView(view, 2131296424)
        val btnDone = ViewBindings.findChildViewById<AppCompatButton>(view, 2131296442)
            ?: throw missingView(view, 2131296442)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131296865)
            ?: throw missingView(view, 2131296865)
        val toolbarLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131297368)
            ?: throw missingView(view, 2131297368)
        binding = EditSummaryBinding(view as ConstraintLayout, btnBack, btnDone, recyclerView, toolbarLayout, 1)
        setContentView(binding.getRootView())

        (binding.btnBack as ImageButton).setClickListener {
            finish()
        }

        (binding.btnDone as AppCompatButton).setClickListener {
            // Code and name are written together so the stored pair always comes from the same
            // selection.
            AppPreference.languageCode = languageCode
            AppPreference.languageName = languageName
            finish()
        }

        adapter = LanguageAdapter()
        (binding.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        (binding.recyclerView as RecyclerView).adapter = adapter
        // Tapping the language already in the draft changes nothing; a different code replaces
        // code and name together so they stay paired.
        adapter.listener = { code, name ->
            if (code != languageCode) {
                languageCode = code
                languageName = name
            }
        }
        // The list is replaced as a whole, so the entire adapter is told to refresh rather than
        // individual rows.
        val list = Language.createData(this)
        adapter.items = list
        adapter.notifyDataSetChanged()
    }

    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    override fun onResume() {
        super.onResume()
        refreshScreen()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
