// Stand-in for the Firestore ktx module (not served here): the ktx name of Firebase.firestore.
package com.google.firebase.firestore.ktx

import com.google.firebase.Firebase
import com.google.firebase.firestore.FirebaseFirestore

val Firebase.firestore: FirebaseFirestore get() = FirebaseFirestore.getInstance()
