package com.teldebex.noteai.manager

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The app's settings, quotas and flags, kept in SharedPreferences under the property's name.
 * init must run first (NoteApplication.initialize).
 */
object AppPreference {
    private lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        preferences = context.getSharedPreferences("NoteAIPreferences", Context.MODE_PRIVATE)
    }

    /**
     * A String? preference reads its default until it has been written; writing null removes it again.
     */
    private class Preference<T>(private val default: T) : ReadWriteProperty<AppPreference, T> {
        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: AppPreference, property: KProperty<*>): T = with(preferences) {
            when (default) {
                is Boolean -> getBoolean(property.name, default)
                is Int -> getInt(property.name, default)
                else -> if (contains(property.name)) getString(property.name, null) else default
            } as T
        }

        override fun setValue(thisRef: AppPreference, property: KProperty<*>, value: T) {
            preferences.edit().apply {
                when (value) {
                    is Boolean -> putBoolean(property.name, value)
                    is Int -> putInt(property.name, value)
                    else -> putString(property.name, value as String?)
                }
            }.apply()
        }
    }

    // Account and sync
    var token: String? by Preference("")
    var setUserIdentify by Preference(false)
    var lastSyncTime: String? by Preference("null")
    var getAllNote by Preference(0)
    var qonversion_id: String by Preference("")
    var error_realm: String? by Preference(null)

    // Premium and offers
    var is_premium by Preference(false)
    var special_offer_notified by Preference(false)
    var special_offer_purchased by Preference(false)
    var special_offer_start_at: String by Preference("")
    var specialOfferShowAGain by Preference(false)
    var dateTimeGift: String? by Preference(null)
    var totalPaywallView by Preference(0)

    // Free quotas: -2 until remote config gives the number of free uses.
    var times_ai by Preference(-2)
    var audio_demo by Preference(-2)
    var times_summary by Preference(3)
    var totalAiRequests by Preference(0)
    var isGpt4o by Preference(false)
    var isAIFirstTime by Preference(0)
    var target_ai by Preference(false)

    // Appearance, language and security
    var darkthemes by Preference(-1)
    var auto_matic by Preference(true)
    var languageCode: String by Preference("")
    var languageName: String by Preference("")
    var language_trans: String by Preference("")
    var languageDetect: String by Preference("")
    var languageDisplay: String by Preference("")
    var languageVoiceAssistant: String by Preference("")
    var arrayLanguage: String by Preference("")
    var tone: String? by Preference("")
    var securityCode: String? by Preference("")
    var enableFinger by Preference(false)

    // Notes list and start-up
    var isIntro by Preference(false)
    var isSortByTimeModified by Preference(false)
    var isSwitchForder by Preference(false)
    var currentFolderFilter: String by Preference("All Notes")
    var isDataModified by Preference(false)
    var isSetWarning by Preference(false)
    var isShowedRating by Preference(false)
    var numberOpenApp by Preference(0)

    /**
     * Ids kept under a key as one comma-separated string, such as the notes deleted offline ("delete").
     */
    fun getNoteId(key: String): String = preferences.getString(key, "") ?: ""

    fun addNoteId(key: String, id: String) {
        val ids = getNoteId(key)
        preferences.edit().putString(key, if (ids == "") id else "$ids,$id").apply()
    }

    fun removeNoteId(key: String) {
        preferences.edit().remove(key).apply()
    }

    fun clearAllAdsNote() {
        removeNoteId("ads")
    }
}
