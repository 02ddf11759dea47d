/*
 * Describes one selectable option: a title, an optional description (null by default) and a value
 * of any type.
 */
package com.zalravan.ut_app.uttimer.dataclass

data class SelectionData<T>(
    val title: String,
    val description: String? = null,
    val value: T
)
