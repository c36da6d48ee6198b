package com.teldebex.noteai.ui.main

import android.os.Bundle
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivityMain

/**
 * The home screen. Its bottom navigation switches between the notes, Ask AI and settings tabs;
 * the launching intent (with its audio_id extra) is read by the notes tab.
 */
class MainActivity : BaseActivityMain() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
