/*
 * Holds app-wide settings as mutable fields with built-in defaults, which get() overwrites from
 * Firebase Remote Config and other code then reads. get() sets a zero fetch interval and XML
 * defaults, fetches and activates, then copies each key into its field. It also seeds
 * AppPreference counters still at -2, hands the offer keys to NWQonversion, sets isNoteLoaded and
 * always calls the callback, even after a failed fetch. needsForceUpdate compares the hardcoded
 * VERSION_NAME with the fetched force_update_version segment by segment, and valueMonthSub and
 * valueAnnualSub derive numbers from the cycle and commission strings.
 */
package com.teldebex.noteai.manager

import android.util.Log
import com.example.cca.manager.qonversion_iap.NWQonversion
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.teldebex.noteai.R
import kotlin.math.max

object NoteRemoteConfig {


    /**
     * This is a fixed string compared against force_update_version; nothing here reads it from the
     * build.
     */
    private val VERSION_NAME: String = "11.0.0"

    /**
     * Becomes true only when every read in get() finishes without an exception; a failed fetch or
     * a parse error leaves it false.
     */
    var isNoteLoaded: Boolean = false
    var open_app: Boolean = false;

    /**
     * Replaced only by a non-empty fetched value, so an empty remote string keeps the previous
     * value.
     */
    var enable_iap: String = "1"
    var new_price: String = "1"
    var new_iap: String = "1"
    /**
     * An empty or literal "null" fetched value falls back to "20".
     */
    var limit_sync: String = "20"
    var new_intro: String = "1"
    var test_iap_trail: String = "0"
    var test_iap_trail_new: String = "0"
    var test_new_iap: String = "1"
    var api_ver: String = "v4.6"
    var number_ai_demo: String = "20"
    var v6_test_paywall: String = "1"
    var number_audio_demo: String = "2"
    var test_change_price: String = "0"
    var yearly_discount_offer: String = "1"
    var switch_qon_adjust_event: String = "0"
    var monthly_cycles: String = "0"
    var store_comission_rate: String = "0"
    var annual_cycles: String = "0"
    var user_pro_max_duration: String = "3600"
    var user_free_max_duration : String = "900"
    var qonversionTestContextKeyOnFirebase: String = ""
    var mainOfferIdQonversion: String = "base_offer"
    var entitlements_id = "upgrade_pro"
    /**
     * Filled with toInt() in get(). A non-numeric remote value throws and skips the rest of the
     * try block, while fields assigned before it keep their new values.
     */
    var enable_adjust: Int = 1
    var enable_adjust_event_revenue: Int = 0
    var force_update_version : String = ""

    /**
     * Returns true only when force_update_version is non-blank and VERSION_NAME is lower; for
     * example, "11.0.0" against "11.1" gives 0 < 1 in the second segment, so the result is true.
     */
    fun needsForceUpdate(): Boolean {

        val forceUpdateVersion: String = force_update_version.trim() // Lấy forceUpdateVersion từ remote config
        if (forceUpdateVersion.isEmpty()) return false
        Log.e("TAG", "current_version=${VERSION_NAME}--force_update_version=${forceUpdateVersion}")
        return compareVersions(VERSION_NAME, forceUpdateVersion) < 0
    }

    /**
     * Compares dotted strings numerically, where non-numeric segments and missing trailing
     * segments count as 0. "11.0" therefore equals "11.0.0", and "11.0.0" against "10.9.9" returns
     * 1 from the first segment.
     */
    private fun compareVersions(v1: String, v2: String): Int {
        val v1Parts = v1.split(".").map { it.toIntOrNull() ?: 0 }
        val v2Parts = v2.split(".").map { it.toIntOrNull() ?: 0 }

        for (i in 0 until max(v1Parts.size, v2Parts.size)) {
            val v1Part = v1Parts.getOrElse(i) { 0 }
            val v2Part = v2Parts.getOrElse(i) { 0 }
            if (v1Part != v2Part) return v1Part.compareTo(v2Part)
        }
        return 0
    }

    /**
     * The callback runs once, after the fetch completes, on both success and failure.
     */
    fun get(callback: () -> Unit) {
        val remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // A zero interval makes each call go to the server instead of reusing a cached fetch.
            minimumFetchIntervalInSeconds = 0
        }

        remoteConfig.setConfigSettingsAsync(configSettings)
        // The XML defaults supply getString results for keys missing on the server.
        remoteConfig.setDefaultsAsync(R.xml.note_default_config)

        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                Log.e("REMOTE CONFIG", "remoteConfig.fetchAndActivate")
                remoteConfig.activate()
                if (task.isSuccessful) {
                    try {
                        val enable_iap_temp = remoteConfig.getString("enable_iap")
                        new_price = remoteConfig.getString("new_price")
                        new_iap = remoteConfig.getString("new_iap")
                        val limit_sync_temp = remoteConfig.getString("limit_sync")
                        limit_sync = if ((limit_sync_temp == "") || (limit_sync_temp == "null")) "20" else limit_sync_temp
                        new_intro = remoteConfig.getString("new_intro")
                        test_iap_trail = remoteConfig.getString("test_iap_trail")
                        test_iap_trail_new = remoteConfig.getString("test_iap_trail_new")
                        test_new_iap = remoteConfig.getString("test_new_iap")
                        api_ver = remoteConfig.getString("api_ver")
                        number_ai_demo = remoteConfig.getString("number_ai_demo")
                        v6_test_paywall = remoteConfig.getString("v6_test_paywall")
                        number_audio_demo = remoteConfig.getString("number_audio_demo")
                        test_change_price = remoteConfig.getString("test_change_price")
                        yearly_discount_offer = remoteConfig.getString("yearly_discount_offer")
                        switch_qon_adjust_event = remoteConfig.getString("switch_qon_adjust_event")
                        monthly_cycles = remoteConfig.getString("monthly_cycles")
                        store_comission_rate = remoteConfig.getString("store_comission_rate")
                        annual_cycles = remoteConfig.getString("annual_cycles")
                        user_pro_max_duration = remoteConfig.getString("user_pro_max_duration")
                        user_free_max_duration = remoteConfig.getString("user_free_max_duration")
                        qonversionTestContextKeyOnFirebase = remoteConfig.getString("qon_test_context_key")
                        mainOfferIdQonversion = remoteConfig.getString("main_offer_id")
                        force_update_version = remoteConfig.getString("force_update_version")
                        val enable_adjust_temp = remoteConfig.getString("enable_adjust")
                        enable_adjust = enable_adjust_temp.toInt()
                        val enable_adjust_event_revenue_temp = remoteConfig.getString("enable_adjust_event_revenue")
                        enable_adjust_event_revenue = enable_adjust_event_revenue_temp.toInt()

                        // Only the value -2 is replaced, so any other stored counter is left
                        // untouched. toInt() throws here if the remote number is not numeric.
                        if (AppPreference.times_ai == -2) {
                            AppPreference.times_ai = number_ai_demo.toInt()
                        }

                        if (AppPreference.audio_demo == -2) {
                            AppPreference.audio_demo = number_audio_demo.toInt()
                        }

                        if (enable_iap_temp.isNotEmpty()) {
                            enable_iap = enable_iap_temp
                        }

                        Log.e("user_pro_max_duration", "" + NoteRemoteConfig.user_pro_max_duration)
                        Log.e("user_free_max_duration", "" + NoteRemoteConfig.user_free_max_duration)
                        // Uses the entitlement id together with the offer id and context key that
                        // were just fetched.
                        NWQonversion.shared.getBaseOfferOrExperiments(entitlements_id, mainOfferIdQonversion, qonversionTestContextKeyOnFirebase)

                        isNoteLoaded = true

                    } catch (e: Exception) {
                        // The exception is logged and swallowed, and the callback below still
                        // runs.
                        Log.e("RemoteConfig", "error : " + e.localizedMessage)
                    }
                } else {
                    Log.e("REMOTE CONFIG", "error")
                }
                // Callers can't assume the fields were refreshed and should check isNoteLoaded.
                callback()
            }
    }

    fun valueMonthSub(): Double {
        return (monthly_cycles.toDouble() - 1) * store_comission_rate.toDouble()
    }

    /**
     * Uses the same formula as valueMonthSub, but with annual_cycles.
     */
    fun valueAnnualSub(): Double {
        return (annual_cycles.toDouble() - 1) * store_comission_rate.toDouble()
    }
}
