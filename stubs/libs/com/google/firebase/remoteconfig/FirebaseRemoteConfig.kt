// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which the registry here does not serve.
// There is no Firebase server: the values served are the in-app defaults (setDefaultsAsync, e.g. parsed from res/xml),
// unless a value was published on RemoteConfigConsole (the Firebase console's part), which a fetch then activates.
package com.google.firebase.remoteconfig

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser

/** The values published on the Firebase console; a fetch brings them in. Empty: only the in-app defaults apply. */
object RemoteConfigConsole {
    val published = LinkedHashMap<String, String>()
}

class FirebaseRemoteConfig private constructor() {
    private val defaults = LinkedHashMap<String, String>()
    private val activated = LinkedHashMap<String, String>()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        return Tasks.forResult(null)
    }

    /** Reads a `<defaultsMap><entry><key/><value/></entry>...</defaultsMap>` XML resource. */
    fun setDefaultsAsync(resourceId: Int): Task<Void> = try {
        setDefaults(parseDefaults(appContext(), resourceId))
        Tasks.forResult(null)
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    private fun setDefaults(values: Map<String, String>) = synchronized(defaults) {
        defaults.clear()
        defaults.putAll(values)
    }

    private val fetched = LinkedHashMap<String, String>()

    /** Takes the console's published values; they apply after activate(). */
    fun fetch(): Task<Void> {
        synchronized(defaults) { fetched.clear(); fetched.putAll(RemoteConfigConsole.published) }
        return Tasks.forResult(null)
    }

    /** True when the fetched values differ from those in force. */
    fun activate(): Task<Boolean> = synchronized(defaults) {
        val changed = fetched != activated
        activated.clear()
        activated.putAll(fetched)
        Tasks.forResult(changed)
    }

    /** Answers after a short wait, as a fetch over the network does. */
    fun fetchAndActivate(): Task<Boolean> {
        val result = TaskCompletionSource<Boolean>()
        Handler(Looper.getMainLooper()).postDelayed({
            fetch()
            activate().addOnSuccessListener { result.setResult(it) }
        }, 200)
        return result.task
    }

    fun getString(key: String): String = synchronized(defaults) { activated[key] ?: defaults[key] ?: "" }

    companion object {
        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared

        // The default FirebaseApp's context; when the app has no Firebase options (no google-services
        // values, so initializeApp returned null) the running Application is used instead.
        @SuppressLint("PrivateApi")
        private fun appContext(): Context = try {
            FirebaseApp.getInstance().applicationContext
        } catch (e: IllegalStateException) {
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
                ?: throw IllegalStateException("No application context to read the defaults from", e)
        }

        private fun parseDefaults(context: Context, resourceId: Int): Map<String, String> {
            val result = LinkedHashMap<String, String>()
            val parser = context.resources.getXml(resourceId)
            try {
                var tag: String? = null
                var key: String? = null
                var value: String? = null
                var event = parser.eventType
                while (event != XmlPullParser.END_DOCUMENT) {
                    when (event) {
                        XmlPullParser.START_TAG -> {
                            tag = parser.name
                            if (tag == "entry") { key = null; value = null }
                        }
                        XmlPullParser.TEXT -> when (tag) {
                            "key" -> key = parser.text.trim()
                            "value" -> value = parser.text
                        }
                        XmlPullParser.END_TAG -> {
                            if (parser.name == "entry" && !key.isNullOrEmpty()) result[key] = value ?: ""
                            tag = null
                        }
                    }
                    event = parser.next()
                }
            } finally {
                parser.close()
            }
            return result
        }
    }
}

class FirebaseRemoteConfigSettings private constructor() {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 12 * 60 * 60L
        fun build() = FirebaseRemoteConfigSettings()
    }
}
