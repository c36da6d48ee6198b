package com.teldebex.noteai.ui.main

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivityMain
import com.teldebex.noteai.ui.conversation.ConversationFragment
import com.teldebex.noteai.ui.fragmentmanager.notes.NotesFragment
import com.teldebex.noteai.ui.fragmentmanager.settings.SettingsFragment

/**
 * The home screen. Its bottom navigation switches between the notes, Ask AI and settings tabs;
 * the launching intent (with its audio_id extra) is read by the notes tab.
 */
class MainActivity : BaseActivityMain() {
    private lateinit var tabs: Map<Int, Fragment>
    private lateinit var activeFragment: Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // After a recreation (theme or language change) the fragment manager has restored the
        // tabs with their hidden state, so they are looked up by tag instead of added again.
        val fm = supportFragmentManager
        tabs = mapOf(
            R.id.viewMain to (fm.findFragmentByTag("notes") ?: NotesFragment()),
            R.id.viewChat to (fm.findFragmentByTag("chat") ?: ConversationFragment()),
            R.id.viewSetting to (fm.findFragmentByTag("settings") ?: SettingsFragment())
        )
        if (savedInstanceState == null) {
            // Each tab is added once and then only shown or hidden, so it keeps its state.
            fm.beginTransaction()
                .add(R.id.fragment_container, tabs.getValue(R.id.viewMain), "notes")
                .add(R.id.fragment_container, tabs.getValue(R.id.viewChat), "chat")
                .hide(tabs.getValue(R.id.viewChat))
                .add(R.id.fragment_container, tabs.getValue(R.id.viewSetting), "settings")
                .hide(tabs.getValue(R.id.viewSetting))
                .commit()
        }
        activeFragment = tabs.values.firstOrNull { !it.isHidden } ?: tabs.getValue(R.id.viewMain)

        findViewById<BottomNavigationView>(R.id.viewBottomNav).setOnItemSelectedListener { item ->
            val fragment = tabs[item.itemId] ?: return@setOnItemSelectedListener false
            if (fragment != activeFragment) {
                fm.beginTransaction().hide(activeFragment).show(fragment).commit()
                activeFragment = fragment
            }
            true
        }
        // A store that failed to open on an earlier start is reported once the app gets here.
        ViewModelProvider(this)[MainViewModel::class.java].sendFeedBackErrorRealm(this)
    }
}
