// Stand-in for Google Mobile Ads' initialization callback (not served here); the app reads no
// initialization status, so none is passed.
package com.google.android.gms.ads.initialization

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete()
}
