// Stand-in for Firebase core (not served here): keeps the application context that the other
// Firebase stand-ins (Firestore, Remote Config, Cloud Storage) use to find their local folders.
package com.google.firebase

import android.content.Context
import java.io.File

object Firebase

class FirebaseApp private constructor(val applicationContext: Context) {
    companion object {
        @Volatile
        private var app: FirebaseApp? = null

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp =
            FirebaseApp(context.applicationContext ?: context).also { app = it }

        @JvmStatic
        fun getInstance(): FirebaseApp =
            app ?: throw IllegalStateException("FirebaseApp is not initialized: call Firebase.initialize(context) first")

        // <filesDir>/<name>.
        internal fun localFile(name: String): File = File(getInstance().applicationContext.filesDir, name)
    }
}

fun Firebase.initialize(context: Context): FirebaseApp? = FirebaseApp.initializeApp(context)
