// Stand-in for Firebase Remote Config (not served here): a small working replacement that accepts
// the settings (they change nothing), keeps the defaults, and activates the values of the local
// JSON object file <filesDir>/remote_config.json ({"key": value}) when that file exists. Nothing is
// fetched from a server.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.json.JSONObject

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, String>()
    private val activated = HashMap<String, String>()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        synchronized(this) {
            this.defaults.clear()
            defaults.forEach { (key, value) -> this.defaults[key] = value.toString() }
        }
        return Tasks.forResult(null)
    }

    fun fetchAndActivate(): Task<Boolean> = activate()

    // Completes with true when the local file existed and its values were activated.
    fun activate(): Task<Boolean> {
        return try {
            val file = FirebaseApp.localFile("remote_config.json")
            if (!file.isFile) return Tasks.forResult(false)
            val json = JSONObject(file.readText())
            synchronized(this) {
                activated.clear()
                json.keys().forEach { key -> activated[key] = json.get(key).toString() }
            }
            Tasks.forResult(true)
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }

    @Synchronized
    fun getString(key: String): String = activated[key] ?: defaults[key] ?: ""

    fun getLong(key: String): Long = getString(key).trim().toLongOrNull() ?: 0L

    fun getBoolean(key: String): Boolean = getString(key).trim().lowercase() in setOf("1", "true", "t", "yes", "y", "on")

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}

class FirebaseRemoteConfigSettings private constructor() {
    class Builder {
        // The app sets both; nothing is fetched, so neither is kept.
        var fetchTimeoutInSeconds: Long?
            get() = null
            set(_) {}
        var minimumFetchIntervalInSeconds: Long?
            get() = null
            set(_) {}

        fun build() = FirebaseRemoteConfigSettings()
    }
}

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()
