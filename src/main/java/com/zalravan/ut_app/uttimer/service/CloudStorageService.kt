/*
 * Moves files between the app and Firebase Cloud Storage: it downloads the object at a storage
 * path into a new temp file, or uploads an in-memory byte stream to a path. Both calls suspend
 * until the Firebase task finishes and report failure as null or false instead of throwing.
 */
package com.zalravan.ut_app.uttimer.service

import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import java.io.ByteArrayInputStream
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await

object CloudStorageService {

    private var storage = Firebase.storage

    init {
        // Downloads on the shared storage instance stop retrying after 16 seconds.
        storage.maxDownloadRetryTimeMillis = 16_000
    }

    suspend fun downloadFile(filePath: String): File? {
        val storageRef = storage.reference
        val fileRef = storageRef.child(filePath)
        val localFile = withContext(Dispatchers.IO) {
            // The temp file is created before the request so that a failed download can delete it.
            File.createTempFile("download-tmp", "md")
        }
        // Any exception, including a retry timeout or a missing object, deletes the temp file and
        // gives null instead of propagating.
        return try {
            fileRef.getFile(localFile).await()
            localFile
        } catch (e: Exception) {
            localFile.delete()
            null
        }
    }

    suspend fun uploadFromInputStream(filePath: String, inputStream: ByteArrayInputStream): Boolean {
        val storageRef = storage.reference
        val fileRef = storageRef.child(filePath)
        return try {
            fileRef.putStream(inputStream).await()
            true
        } catch (e: Exception) {
            // Any upload exception becomes false, and the error is not kept.
            false
        }
    }

}
