/*
 * Lets the user pick a night mode. The layout's views are checked and wrapped in DarkModeBinding,
 * the ticks are set from the stored preference, and the stored mode is applied through
 * AppCompatDelegate. Each option button gets a DarkModeClickListener with its own code. A LiveData
 * flag from NoteManager is observed for the activity's lifetime, and the same flag decides whether
 * back navigation is allowed. applyDarkTheme saves a new mode, applies it, refreshes the ticks and
 * restarts the activity without animation.
 */
package com.teldebex.noteai.main.darkmode

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import binding.DarkModeBinding

import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.database.DataBaseManager

import listeners.DarkModeClickListener

import observers.ConfigCallbackHandler
import observers.ObserverWrapper

import views.setClickListener

import windowing.WindowUtils

import newway.good.note.ai.notepad.notebook.checklist.gpt.R

class DarkModeActivity : BaseActivity() {

    private lateinit var viewBinding: DarkModeBinding
    /**
     * Records the chosen row as 0 for automatic, 1 for on and 2 for off; only updateThemeSelection
     * writes it.
     */
    private var selectedTheme: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.window.navigationBarColor = getColor(R.color.main_adapter)
        NoteAnalytics.sendEventScreenTracking("DARK_MODE")

        // Bind the layout's views, failing on the first one that is missing
        val rootView = this.layoutInflater.inflate(R.layout.dark_mode_activity, null, false)
        val btnAutomatic = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.btnAutomatic)
            ?: missingView(rootView, R.id.btnAutomatic)
        val btnBack = ViewBindings.findChildViewById<ImageButton>(rootView, R.id.btnBack)
            ?: missingView(rootView, R.id.btnBack)
        val btnOff = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.btnOff)
            ?: missingView(rootView, R.id.btnOff)
        val btnOn = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.btnOn)
            ?: missingView(rootView, R.id.btnOn)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.progressBar)
            ?: missingView(rootView, R.id.progressBar)
        val tickAutomatic = ViewBindings.findChildViewById<ImageView>(rootView, R.id.tickAutomatic)
            ?: missingView(rootView, R.id.tickAutomatic)
        val tickOff = ViewBindings.findChildViewById<ImageView>(rootView, R.id.tickOff)
            ?: missingView(rootView, R.id.tickOff)
        val tickOn = ViewBindings.findChildViewById<ImageView>(rootView, R.id.tickOn)
            ?: missingView(rootView, R.id.tickOn)
        // viewHeader is looked up only to assert that it exists and is not passed to the binding.
        ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.viewHeader)
            ?: missingView(rootView, R.id.viewHeader)
        // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
        val root = rootView as ConstraintLayout
        viewBinding = DarkModeBinding(root, btnAutomatic, btnBack, btnOff, btnOn, progressBar, tickAutomatic,
            tickOff, tickOn)
        setContentView(root)

        // Runs after viewBinding is assigned, because it sets tick visibility through the binding.
        updateThemeSelection()
        // Applies the stored mode again on every create; AppCompat may recreate started activities
        // when this changes the active mode.
        AppCompatDelegate.setDefaultNightMode(AppPreference.darkthemes)
        viewBinding.btnBack.setClickListener(DarkModeClickListener(this,0))
        viewBinding.btnOn.setClickListener(DarkModeClickListener(this, 1))
        viewBinding.btnOff.setClickListener(DarkModeClickListener(this, 2))
        viewBinding.btnAutomatic.setClickListener(DarkModeClickListener(this, 3))

        // Observing with this activity as owner ties the observer to its lifecycle, so it is
        // removed when the activity is destroyed.
        NoteManager.isAllowLoadDarkMode.observe(this, ObserverWrapper(1, ConfigCallbackHandler(this, 2)))
    }

    override fun onResume() {
        super.onResume()
        if (AppPreference.darkthemes == 1 || (AppPreference.darkthemes != 2 && !isSystemDarkMode(this))){
            this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            WindowUtils.setWindowFlags(this.window, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE, 0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back only finishes when the flag is exactly true; false, or a null value not yet set,
        // swallows the press, since super is not called.
        if (NoteManager.isAllowLoadDarkMode.value == true) {
            finish()
        }
    }

    fun updateThemeSelection() {
        // The auto_matic flag outranks darkthemes: when it is set, Automatic is ticked whatever
        // mode is stored.
        if (AppPreference.auto_matic) {
            selectedTheme = 0 // Default to Automatic
            viewBinding.tickOn.visibility = View.INVISIBLE
            viewBinding.tickOff.visibility = View.INVISIBLE
            viewBinding.tickAutomatic.visibility = View.VISIBLE
        } else {
            // Example: with auto_matic false, darkthemes MODE_NIGHT_NO (1) gives selectedTheme 2
            // with only tickOff shown, and MODE_NIGHT_YES (2) gives selectedTheme 1 with only
            // tickOn shown.
            when (AppPreference.darkthemes) {
                AppCompatDelegate.MODE_NIGHT_NO -> {
                    selectedTheme = 2
                    viewBinding.tickOn.visibility = View.INVISIBLE
                    viewBinding.tickOff.visibility = View.VISIBLE
                    viewBinding.tickAutomatic.visibility = View.INVISIBLE
                }

                AppCompatDelegate.MODE_NIGHT_YES -> {
                    selectedTheme = 1
                    viewBinding.tickOn.visibility = View.VISIBLE
                    viewBinding.tickOff.visibility = View.INVISIBLE
                    viewBinding.tickAutomatic.visibility = View.INVISIBLE
                }

                else -> {
                    // Any other stored value, such as MODE_NIGHT_AUTO_BATTERY, leaves
                    // selectedTheme and the ticks as they were.
                    if (AppPreference.darkthemes == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
                        selectedTheme = 0 // Default to Automatic
                        viewBinding.tickOn.visibility = View.INVISIBLE
                        viewBinding.tickOff.visibility = View.INVISIBLE
                        viewBinding.tickAutomatic.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun missingView(view: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    companion object {
        // Order matters here: the preference is stored before setDefaultNightMode reads it back,
        // and the ticks refresh before the activity finishes and restarts itself from its own
        // intent.
        @JvmStatic
        fun applyDarkTheme(darkModeActivity: DarkModeActivity, nightMode: Int) {
            NoteManager.setAllowDarkMode()
            nightMode.toString()
            AppPreference.darkthemes = nightMode
            AppCompatDelegate.setDefaultNightMode(AppPreference.darkthemes)
            darkModeActivity.updateThemeSelection()
            darkModeActivity.finish()
            // Called right after finish, this suppresses the transition animation so the restart
            // shows no transition.
            darkModeActivity.overridePendingTransition(0,0)
            darkModeActivity.startActivity(darkModeActivity.intent)
        }
    }

    /**
     * Initialized when the activity object is constructed, before onCreate, because property
     * initializers run at construction regardless of where they are declared.
     */
    private val allNotes = DataBaseManager.getAllNotes()
}
