// Stand-in for Firebase Cloud Firestore (not served here): a small working replacement that
// stores each added document as one JSON file on this machine, in a folder per collection under
// <filesDir>/firestore.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import java.io.File
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

class FirebaseFirestore private constructor() {
    fun collection(collectionPath: String): CollectionReference = CollectionReference(collectionPath)

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance
    }
}

class CollectionReference internal constructor(val path: String) {
    fun document(documentPath: String): DocumentReference = DocumentReference("$path/$documentPath")

    // Writes <filesDir>/firestore/<path>/<new id>.json and completes with the new document's
    // reference.
    fun add(data: Map<String, Any?>): Task<DocumentReference> {
        return try {
            val document = document(UUID.randomUUID().toString().replace("-", "").take(20))
            val file = File(FirebaseApp.localFile("firestore"), document.path + ".json")
            file.parentFile?.mkdirs()
            file.writeText((toJson(data) as JSONObject).toString(2))
            Tasks.forResult(document)
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }

    private fun toJson(value: Any?): Any = when (value) {
        null -> JSONObject.NULL
        is Map<*, *> -> JSONObject().apply { value.forEach { (k, v) -> put(k.toString(), toJson(v)) } }
        is Iterable<*> -> JSONArray().apply { value.forEach { put(toJson(it)) } }
        is String, is Boolean, is Number -> value
        is Enum<*> -> value.name
        else -> value.toString()
    }
}

class DocumentReference internal constructor(val path: String) {
    fun collection(collectionPath: String): CollectionReference = CollectionReference("$path/$collectionPath")
}

val Firebase.firestore: FirebaseFirestore get() = FirebaseFirestore.getInstance()
