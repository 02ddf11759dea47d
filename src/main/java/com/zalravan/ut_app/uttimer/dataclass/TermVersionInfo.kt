package com.zalravan.ut_app.uttimer.dataclass

import org.json.JSONObject

/**
 * The version of a term document, read from a Remote Config JSON value such as {"currentVersion":5}.
 */
data class TermVersionInfo(
    val currentVersion: Int
) {
    companion object {
        fun fromJson(json: String): TermVersionInfo {
            return TermVersionInfo(JSONObject(json).getInt("currentVersion"))
        }
    }
}
