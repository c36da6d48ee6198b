/*
 * Shows a vertical list of languages built by Language.createData and lets the user leave with one
 * chosen language or with none. onCreate checks that each required view exists, stores them in the
 * binding, and then sets up the adapter, the item click listener, the back button and the
 * back-press callback. returnLanguage is the exit that hands a string back to the caller. The back
 * button only finishes the screen.
 */
package com.teldebex.noteai.main.newNote.processText

import Z.ActivityChangeToneBinding
import V.LanguageItemClickListener
import X.ActivityCallbackRunnable
import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.model.Language
import n0.LanguageAdapter

class ProcessTextActivity : BaseActivity() {

    lateinit var binding: ActivityChangeToneBinding
    lateinit var adapter : LanguageAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The navigation bar is tinted here without the canTintSystemBars check that
        // SearchActivity uses.
        window.navigationBarColor = getColor(R.color.color_bg_app)

        // Inflate the layout and bind its views; a missing required view is fatal
        val view = layoutInflater.inflate(2131493091, null, false)
        // missingId is moved to the next ID before each lookup, so when a lookup returns null it
        // already names the absent view. For example, if btnBack is found but the RecyclerView is
        // not, the throw reports 2131296858.
        var missingId = 2131296424
        val btnBack = ViewBindings.findChildViewById<ImageButton>(view, 2131296424)
        if (btnBack != null) {
            missingId = 2131296858
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131296858)
            if (recyclerView != null) {
                missingId = 2131297368
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131297368) != null) {
                    val root = view as ConstraintLayout
                    // The cast on the line above assumes the inflated root is a ConstraintLayout
                    // and throws ClassCastException otherwise.
                    binding  = ActivityChangeToneBinding(root, btnBack, recyclerView, 1)
                    setContentView(root)


                    adapter = LanguageAdapter()
                    binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                    binding.recyclerView.adapter = adapter

                    adapter.languages = Language.createData(this)
                    // The whole list has just been replaced, so every row is rebound.
                    adapter.notifyDataSetChanged()

                    adapter.onItemClick = LanguageItemClickListener(this, 1)

                    binding.btnBack.setOnClickListener {
                        // No result is set on this path, so the caller gets RESULT_CANCELED and no
                        // "language" extra.
                        finish()
                    }

                    setBackPressedCallback(ActivityCallbackRunnable(this, 5))
                    return
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name for the message, so the
        // error names the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Stores the string under the key "language" with RESULT_OK, and the caller must read that
     * same key. setResult comes before finish so the result reaches the caller when the activity
     * closes.
     */
    fun returnLanguage(language: String) {
        val resultIntent = Intent()
        resultIntent.putExtra("language", language)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the status bar colour is applied again after returning
        // from another screen.
        updateStatusBarColor()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
