/*
 * Holds a locale, by default the one current at construction, plus a selection flag.
 */
package com.teldebex.noteai.model

import java.util.Locale

class LanguageModel(
    var locale: Locale = Locale.getDefault(),
    var isSelected: Boolean = false
)
