/*
 * Checks whether the device's active network reports internet capability.
 */
package com.zalravan.ut_app.uttimer.util

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object DeviceUtil {
    /**
     * ネットに繋がっているか
     *
     * @return the active network can reach the internet
     */
    fun isDeviceOnline(connectivityManager: ConnectivityManager): Boolean {
        // Having no active network, or no capabilities for it, counts as offline.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
