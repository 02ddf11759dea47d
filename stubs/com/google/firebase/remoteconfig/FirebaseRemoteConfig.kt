// Stand-in for Firebase Remote Config (not served here): a small working replacement that accepts
// the settings (they change nothing), keeps the defaults, and activates the values of a local JSON
// object file ({"key": value}) named by the system property "uttimer.remoteconfig.file", else
// <filesDir>/remote_config.json, when that file exists. Nothing is fetched from a server.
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
            val file = FirebaseApp.localFile("uttimer.remoteconfig.file", "remote_config.json")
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
        var fetchTimeoutInSeconds: Long = 60
        var minimumFetchIntervalInSeconds: Long = 12 * 60 * 60

        fun build() = FirebaseRemoteConfigSettings()
    }
}

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()
