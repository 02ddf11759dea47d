// Stand-in for the Cloud Storage ktx module (not served here): the ktx name of Firebase.storage.
package com.google.firebase.storage.ktx

import com.google.firebase.Firebase
import com.google.firebase.storage.FirebaseStorage

val Firebase.storage: FirebaseStorage get() = FirebaseStorage.getInstance()
