/*
 * Lets the user choose dark mode on, off or following the system, saves that choice in
 * AppPreference, applies it through AppCompatDelegate and ticks the matching row. Taps and back
 * navigation only act while NoteManager.isAllowLoadDarkMode is true, and a progress bar shows
 * while it is false. The three option buttons also act when the note list read at construction is
 * empty. A choice goes through reloadActivity, which calls NoteManager.setAllowDarkMode, stores
 * and applies the mode, then has showDarkModeView re-read the preferences to refresh enumDarkMode
 * and the ticks.
 */
package com.teldebex.noteai.ui.settings.darkmode

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatDelegate
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.databinding.DarkModeActivityBinding
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.utils.singleClick

class DarkModeActivity : BaseActivity() {
    private lateinit var binding: DarkModeActivityBinding
    // 0 = automatic, 1 = dark mode on, 2 = dark mode off
    var enumDarkMode = 0
    /**
     * Read once when the activity is constructed and used only for its size, so an empty note list
     * lets the option buttons bypass the isAllowLoadDarkMode gate.
     */
    val arraySorted = DataBaseManager.getAllNotes(DataBaseManager.findAllNote())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        blockOrientation()
        setTransparentNavigationBar()

        binding = DarkModeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpView()
        // Back is swallowed while the flag is not true; unlike the option buttons, it has no
        // empty-list bypass.
        onBackPress {
            if (NoteManager.isAllowLoadDarkMode.value == true) finishWithTransition()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    fun setUpView() {
        Log.e(
            "LANGUAGE",
            "DarkMode=" + AppPreference.languageCode
        )

        showDarkModeView()

        binding.btnBack.singleClick {
            if (NoteManager.isAllowLoadDarkMode.value == true) finishWithTransition()
        }
        binding.btnOn.singleClick {
            if (NoteManager.isAllowLoadDarkMode.value == true || arraySorted.size == 0) {
                // Skips re-applying the mode that enumDarkMode already records as current.
                if (enumDarkMode != 1) {
                    // Must be cleared before reloadActivity, because showDarkModeView checks
                    // auto_matic before the stored theme.
                    AppPreference.auto_matic = false
                    reloadActivity(AppCompatDelegate.MODE_NIGHT_YES)
                }
            }

        }
        binding.btnOff.singleClick {
            if (NoteManager.isAllowLoadDarkMode.value == true || arraySorted.size == 0) {
                if (enumDarkMode != 2) {
                    AppPreference.auto_matic = false
                    reloadActivity(AppCompatDelegate.MODE_NIGHT_NO)
                }
            }

        }
        binding.btnAutomatic.singleClick {
            if (NoteManager.isAllowLoadDarkMode.value == true || arraySorted.size == 0) {
                if (enumDarkMode != 0) {
                    Log.e("TAG", "automatic")
                  AppPreference.auto_matic = true
                    reloadActivity(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                }
            }

        }

        // Shows the progress bar whenever the flag is false, matching the periods in which taps
        // are ignored.
        NoteManager.isAllowLoadDarkMode.observe(this) {
            if (it) {
                binding.progressBar.visibility = View.GONE
            } else binding.progressBar.visibility = View.VISIBLE
        }
    }


    private fun reloadActivity(themeType: Int) {
        NoteManager.setAllowDarkMode()
        Log.e("theme", themeType.toString())
        // Stored first so that setDefaultNightMode and showDarkModeView both read the new value.
        AppPreference.darkthemes = themeType
        AppCompatDelegate.setDefaultNightMode(AppPreference.darkthemes)
        showDarkModeView()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied each time the screen returns to the foreground.
        configStatusBar()
    }

    private fun showDarkModeView(){
        // auto_matic outranks the stored theme: with auto_matic true and darkthemes
        // MODE_NIGHT_YES, the automatic tick still shows and enumDarkMode becomes 0.
        if (AppPreference.auto_matic){
            enumDarkMode=0
            binding.tickOn.visibility = View.INVISIBLE
            binding.tickOff.visibility = View.INVISIBLE
            binding.tickAutomatic.visibility = View.VISIBLE
            return
        }
        when (AppPreference.darkthemes) {
            AppCompatDelegate.MODE_NIGHT_YES -> {
                enumDarkMode = 1
                binding.tickOn.visibility = View.VISIBLE
                binding.tickOff.visibility = View.INVISIBLE
                binding.tickAutomatic.visibility = View.INVISIBLE
            }
            AppCompatDelegate.MODE_NIGHT_NO -> {
                enumDarkMode = 2
                binding.tickOn.visibility = View.INVISIBLE
                binding.tickOff.visibility = View.VISIBLE
                binding.tickAutomatic.visibility = View.INVISIBLE
            }
            else -> {
                // Any other stored value leaves enumDarkMode and the ticks as they were.
                if (AppPreference.darkthemes == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
                    enumDarkMode = 0
                    binding.tickOn.visibility = View.INVISIBLE
                    binding.tickOff.visibility = View.INVISIBLE
                    binding.tickAutomatic.visibility = View.VISIBLE
                }
            }
        }
    }
}
