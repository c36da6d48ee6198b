/*
 * Shows a vertical list of six tone labels read from string resources and wires the list, the
 * button and back presses to handlers built with this activity. onCreate inflates the layout,
 * builds the binding from the views it finds, fills the adapter and attaches the handlers.
 * onResume reapplies dark-theme handling each time the screen returns. finishWithTone reads the
 * tone from AppPreference rather than from the list, so a tone must be stored there before it is
 * called.
 */
package com.teldebex.noteai.main.newNote.changeTone

import listeners.LanguageItemClickListener
import callbacks.ActivityCallbackRunnable
import databinding.ActivityChangeToneBinding
import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.facebook.internal.i_2
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteAnalytics
import adapters.ToneAdapter

class ChangeToneActivity : BaseActivity() {
    companion object {
        const val TONE_REQUEST = 0
    }

    lateinit var binding: ActivityChangeToneBinding
    lateinit var adapter: ToneAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NoteAnalytics.sendEventScreenTracking(screenName)
        // The navigation bar is recoloured only when BaseActivity allows it; otherwise it keeps
        // its default colour.
        if (BaseActivity.canColorNavigationBar()) {
            window.navigationBarColor = getColor(R.color.colorTopDialog)
        }
        // Inflate the layout by hand; a missing view ends in an exception
        val view = layoutInflater.inflate(2131492912, null, false)
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val button = ViewBindings.findChildViewById<ImageButton>(view, 2131296424) ?: throw missingView(2131296424)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131296858) ?: throw missingView(2131296858)
        // This lookup only checks that the layout is present, and its result is not kept. A
        // missing view still throws, but the binding never holds this view.
        ViewBindings.findChildViewById<ConstraintLayout>(view, 2131297368) ?: throw missingView(2131297368)
        val root = view as ConstraintLayout
        // The binding takes the root, the button, the list and 0 as its last argument.
        binding = ActivityChangeToneBinding(root, button, recyclerView, 0)
        setContentView(root)
        adapter = ToneAdapter()
        // The list is vertical and not reversed, so the first string below is shown at the top.
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter

        // The order of these resources sets the order of the rows.
        val listNeed: ArrayList<String> = arrayListOf(
            getString(2131886657),
            getString(2131886212),
            getString(2131886747),
            getString(2131886290),
            getString(2131886400),
            getString(2131886404)
        )
        adapter.items = listNeed
        // The adapter's items are replaced outright, so the whole list is redrawn instead of
        // single rows.
        adapter.notifyDataSetChanged()

        // Row clicks go to a listener built with this activity and 0.
        adapter.listener = LanguageItemClickListener(this, 0)

        binding.button.setOnClickListener(i_2(this, 5))

        // Back presses are routed to a callback built with this activity and 4.
        registerBackPressedCallback(ActivityCallbackRunnable(this, 4))
    }

    override fun onResume() {
        super.onResume()
        // This runs in onResume rather than onCreate, so a theme change made while the screen was
        // hidden is picked up on return.
        handleDarkTheme()
    }

    // Hands the stored tone back to the caller under the "tone" key
    fun finishWithTone() {
        val intent = Intent()
        intent.putExtra("tone", AppPreference.tone)
        // Callers receive RESULT_OK together with the intent, and then the screen closes.
        setResult(RESULT_OK, intent)
        finish()
    }

}
