package com.zalravan.ut_app.uttimer.dataclass

/**
 * Generic option entry; description defaults to null, so callers may omit it.
 */
data class SelectionData<T>(
    val title: String,
    val description: String? = null,
    val value: T
) {
    // The auto-stop page names the title label and the value id.
    constructor(label: String, id: T) : this(label, null, id)
}

// The sound page names the value copyID.
fun SelectionData(title: String, copyID: String): SelectionData<String> = SelectionData(title, null, copyID)
