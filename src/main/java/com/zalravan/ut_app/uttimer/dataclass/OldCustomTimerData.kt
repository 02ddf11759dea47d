/*
 * Holds a named timer's length in seconds and an integer position.
 */
package com.zalravan.ut_app.uttimer.dataclass

data class OldCustomTimerData(
    val name: String,
    val second: Int,
    val position: Int
)
