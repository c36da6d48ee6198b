/*
 * Callback through which the adapter reports the language a user tapped.
 */
package com.teldebex.noteai.ui.settings.language

import com.teldebex.noteai.model.Language

interface LanguageAdapterInterface{
    fun onClickLanguage(language: Language)
}
