/*
 * An empty ViewModel subclass with no state or methods of its own.
 */
package com.teldebex.noteai.ui.fragmentmanager.settings

import androidx.lifecycle.ViewModel

class SettingsViewModel : ViewModel() {
}
