/*
 * Reports whether the device has an active, connected network.
 */
package com.obreno.pims.basicauthentication.utils.extensions

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

fun Context.isConnected(): Boolean {
    var isConnected = false
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    if (connectivityManager != null) {
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        // Returns false when no ConnectivityManager is available or no network is active. A
        // network that is present but not yet connected also counts as offline.
        isConnected = (activeNetwork != null) && (activeNetwork.isConnected)
    }
    return isConnected
}
