// Stand-in for Firebase Cloud Storage (not served here): a small working replacement whose bucket
// is a local folder, the system property "uttimer.storage.dir", else <filesDir>/storage. Without
// the property, an object missing from <filesDir>/storage is read from the app's assets under
// "storage/" (the documents shipped with the app). Nothing is sent over the network.
package com.google.firebase.storage

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream

class FirebaseStorage private constructor() {
    // The app sets it; local reads never retry, so nothing keeps it.
    var maxDownloadRetryTimeMillis: Long?
        get() = null
        set(_) {}

    val reference: StorageReference get() = StorageReference("")

    companion object {
        private val instance = FirebaseStorage()

        @JvmStatic
        fun getInstance(): FirebaseStorage = instance

        private const val BUCKET_PROPERTY = "uttimer.storage.dir"

        internal fun bucketFile(path: String): File =
            File(System.getProperty(BUCKET_PROPERTY)?.let { File(it) } ?: FirebaseApp.localFile("storage"), path)

        internal fun open(path: String): InputStream {
            val file = bucketFile(path)
            return when {
                file.isFile -> file.inputStream()
                System.getProperty(BUCKET_PROPERTY) == null -> FirebaseApp.getInstance().applicationContext.assets.open("storage/$path")
                else -> throw FileNotFoundException("Object does not exist at location: $path")
            }
        }
    }
}

class StorageReference internal constructor(val path: String) {
    fun child(pathString: String): StorageReference =
        StorageReference(if (path.isEmpty()) pathString.trim('/') else "$path/${pathString.trim('/')}")

    // Copies the object to destinationFile; a missing object fails the task.
    fun getFile(destinationFile: File): Task<File> {
        return try {
            FirebaseStorage.open(path).use { input -> destinationFile.outputStream().use { input.copyTo(it) } }
            Tasks.forResult(destinationFile)
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }

    // Stores the stream's bytes as the object at this path.
    fun putStream(stream: InputStream): Task<StorageReference> {
        return try {
            val file = FirebaseStorage.bucketFile(path)
            file.parentFile?.mkdirs()
            file.outputStream().use { stream.copyTo(it) }
            Tasks.forResult(this)
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }
}
