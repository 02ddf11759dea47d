// Stand-in for the Firebase ktx module (not served here): the ktx name of the Firebase entry point.
package com.google.firebase.ktx

typealias Firebase = com.google.firebase.Firebase
