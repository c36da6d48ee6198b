/*
 * Lets the user choose dark, light or system-following night mode and stores the choice. onCreate
 * inflates the layout, checks each required child, wraps them in a binding, applies the stored
 * mode, marks the current option and wires the buttons. A choice goes through applyDarkMode, which
 * saves the mode to AppPreference, applies it app-wide and reopens this screen from its own
 * intent. updateThemeSelection turns the preferences into themeMode, which the click handlers
 * compare against so that picking the active option does nothing.
 */
package com.teldebex.noteai.main.settings.darkmode

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.database.DataBaseManager
import databinding.DarkModeBinding
import util.setClickListener

class DarkModeActivity : BaseActivity() {

    /**
     * Highlighted option as set by updateThemeSelection: 0 automatic, 1 dark, 2 light; this is not
     * an AppCompatDelegate mode value.
     */
    private var themeMode: Int = 0
    private lateinit var binding: DarkModeBinding
    private val allNotes = DataBaseManager.getAllNotes(DataBaseManager.findAllNote())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            window.navigationBarColor = getColor(R.color.white)
        }
        NoteAnalytics.sendEventScreenTracking("DARK_MODE")
        // Inflated without a parent so the layout root itself becomes the content view; each
        // lookup below throws with the resource name if that ID is absent, instead of leaving a
        // null in the binding.
        val view = layoutInflater.inflate(2131492925, null, false)
        val btnAutomatic = ViewBindings.findChildViewById<LinearLayout>(view, 2131296423)
            ?: throw missingView(view, 2131296423)
        val btnBack = ViewBindings.findChildViewById<ImageButton>(view, 2131296424)
            ?: throw missingView(view, 2131296424)
        val btnOff = ViewBindings.findChildViewById<LinearLayout>(view, 2131296465)
            ?: throw missingView(view, 2131296465)
        val btnOn = ViewBindings.findChildViewById<LinearLayout>(view, 2131296466)
            ?: throw missingView(view, 2131296466)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131297032)
            ?: throw missingView(view, 2131297032)
        val imgAutomatic = ViewBindings.findChildViewById<ImageView>(view, 2131297263)
            ?: throw missingView(view, 2131297263)
        val imgOff = ViewBindings.findChildViewById<ImageView>(view, 2131297264)
            ?: throw missingView(view, 2131297264)
        val imgOn = ViewBindings.findChildViewById<ImageView>(view, 2131297265)
            ?: throw missingView(view, 2131297265)
        // Looked up only to require that the child exists; the result is not kept.
        ViewBindings.findChildViewById<ConstraintLayout>(view, 2131297368)
            ?: throw missingView(view, 2131297368)
        val root = view as ConstraintLayout
        binding = DarkModeBinding(root, btnAutomatic, btnBack, btnOff, btnOn, progressBar, imgAutomatic, imgOff, imgOn)
        setContentView(root)

        updateThemeSelection()
        // Runs on every creation, including the reopen that applyDarkMode triggers.
        AppCompatDelegate.setDefaultNightMode(AppPreference.darkthemes)

        binding.btnBack.setClickListener {
            finish()
        }

        // Skipped when themeMode shows this option is already active, avoiding a needless save and
        // restart.
        binding.btnOn.setClickListener {
            if (themeMode != 1) {
                applyDarkMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
        }

        binding.btnOff.setClickListener {
            if (themeMode != 2) {
                applyDarkMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }

        binding.btnAutomatic.setClickListener {
            if (themeMode != 0) {
                applyDarkMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
        }

        // Closes the screen when the observed value arrives as true; null or false leave it open.
        NoteManager.isAllowLoadDarkMode().observe(this, { isAllowLoad: Boolean? ->
            if (isAllowLoad == true) finish()
        })

        registerCallback { finish() }
    }

    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    /**
     * Example: tapping On passes MODE_NIGHT_YES (2), which is saved, applied as the global
     * default, reflected in the check icons, and then the screen is closed and reopened.
     */
    private fun applyDarkMode(mode: Int) {
        NoteManager.setAllowDarkMode()
        AppPreference.darkthemes = mode
        AppCompatDelegate.setDefaultNightMode(AppPreference.darkthemes)
        updateThemeSelection()
        finish()
        // Zero animations right after finish suppress the close transition, so the reopen looks
        // like an in-place refresh.
        overridePendingTransition(0, 0)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        refreshScreen()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The automatic flag takes precedence; otherwise MODE_NIGHT_NO (1) gives themeMode 2 with the
     * Off check, and MODE_NIGHT_YES (2) gives themeMode 1 with the On check.
     */
    private fun updateThemeSelection() {
        if (AppPreference.auto_matic) {
            themeMode = 0
            binding.imgOn.visibility = View.INVISIBLE
            binding.imgOff.visibility = View.INVISIBLE
            binding.imgAutomatic.visibility = View.VISIBLE
            return
        }

        // darkthemes holds an AppCompatDelegate night mode value
        when (AppPreference.darkthemes) {
            1 -> {
                themeMode = 2
                binding.imgOn.visibility = View.INVISIBLE
                binding.imgOff.visibility = View.VISIBLE
                binding.imgAutomatic.visibility = View.INVISIBLE
            }

            2 -> {
                themeMode = 1
                binding.imgOn.visibility = View.VISIBLE
                binding.imgOff.visibility = View.INVISIBLE
                binding.imgAutomatic.visibility = View.INVISIBLE
            }

            else -> {
                // For any other stored value, such as MODE_NIGHT_FOLLOW_SYSTEM (-1), themeMode and
                // the icons keep their previous state.
                if (AppPreference.auto_matic) {
                    themeMode = 0
                    binding.imgOn.visibility = View.INVISIBLE
                    binding.imgOff.visibility = View.INVISIBLE
                    binding.imgAutomatic.visibility = View.VISIBLE
                }
            }
        }
    }
}
