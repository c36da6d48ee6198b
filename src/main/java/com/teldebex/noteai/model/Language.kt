/*
 * Supplies language choices in two forms: createData builds Language entries whose display names
 * come from localized string resources and whose codes are fixed, while arrayLanguage returns
 * plain English names with no codes. reCheckName links createData to the language stored in
 * AppPreference. It looks up the stored code and rewrites the stored name so the name follows the
 * current resource strings.
 */
package com.teldebex.noteai.model

import android.content.Context
import com.teldebex.noteai.R
import com.teldebex.noteai.manager.AppPreference

/**
 * Mutable holder of a display name, a language code and a country; the country is empty except in
 * the two Chinese entries.
 */
class Language(var name: String, var code: String, var country: String) {
    companion object {
        /**
         * Builds a new list on every call, and only the names depend on the context's resources,
         * so a call after a locale change returns the same codes with retranslated names.
         */
        fun createData(context: Context): ArrayList<Language> {
            return arrayListOf(
                Language(context.getString(R.string.english), "en", ""),
                Language(context.getString(R.string.spanish), "es", ""),
                Language(context.getString(R.string.portuguese), "pt", ""),
                Language(context.getString(R.string.indonesian), "in", ""),
                Language(context.getString(R.string.simplified_chinese), "zh-rCN", "CN"),
                Language(context.getString(R.string.traditional_chinese), "zh-rHk", "HK"),
                Language(context.getString(R.string.vietnamese), "vi", ""),
                Language(context.getString(R.string.thai), "th", ""),
                Language(context.getString(R.string.malay), "ms", ""),
                Language(context.getString(R.string.italian), "it", ""),
                Language(context.getString(R.string.korean), "ko", ""),
                Language(context.getString(R.string.japanese), "ja", ""),
                Language(context.getString(R.string.german), "de", ""),
                Language(context.getString(R.string.hindi), "hi", ""),
                Language(context.getString(R.string.arabic), "ar", ""),
            )
        }
        /**
         * Matches by code, so if the stored code is not among createData's entries nothing is
         * written. For example, with code es stored and R.string.spanish now resolving to text
         * other than languageName, the name is replaced.
         */
        fun reCheckName(context: Context) {
            // Refresh the stored language name so it matches the current localized string
            val language = createData(context).firstOrNull { it.code == AppPreference.languageCode }
            // Writing only when the name differs skips a preference write when the name is already
            // current.
            if (language != null && language.name != AppPreference.languageName) {
                AppPreference.languageName = language.name
            }
        }
        /**
         * Independent of createData and of any Context: the names are hard-coded English literals,
         * not resources, and each call builds a fresh list.
         */
        fun arrayLanguage(): ArrayList<String>{
            val array = arrayListOf(
                "English",
                "Spanish",
                "Mandarin",
                "Chinese (Simplified)",
                "Chinese (Traditional)",
                "Hindi",
                "French",
                "Arabic",
                "Bengali",
                "Portuguese",
                "Russian",
                "Japanese",
                "German",
                "Korean",
                "Indonesian",
                "Italian",
                "Turkish",
                "Vietnamese",
                "Dutch",
                "Polish",
                "Persian",
                "Thai",
                "Swedish",
                "Hebrew",
                "Malay",
                "Filipino",
                "Ukrainian",
                "Czech",
                "Romanian",
                "Hungarian",
                "Greek",
                "Danish",
                "Finnish",
                "Norwegian",
                "Serbian",
                "Croatian",
                "Slovak",
                "Bulgarian",
                "Lithuanian",
                "Latvian",
                "Slovenian",
                "Basque",
                "Catalan",
                "Maltese",
                "Urdu",
                "Punjabi",
                "Gujarati",
                "Marathi",
                "Tamil",
                "Telugu",
                "Kannada",
                "Malayalam",
                "Sinhala",
                "Burmese",
                "Khmer",
                "Lao",
                "Hmong",
                "Mongolian"
            )
            return array
        }
    }
}
