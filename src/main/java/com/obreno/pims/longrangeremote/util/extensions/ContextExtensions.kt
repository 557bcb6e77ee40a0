/*
 * Connectivity and package-info helpers on Context: a cold flow that tracks internet-capable
 * networks through a registered ConnectivityManager callback, a one-shot check of the active
 * network's transports, and lookups of this app's label and version name.
 */
package com.obreno.pims.longrangeremote.util.extensions

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

// Emits true when an internet-capable network becomes available and false when one is lost.
fun Context.networkAvailableFlow(): Flow<Boolean> {
    // Each collector gets its own callback registration, so two collectors register two callbacks.
    return callbackFlow {
        val networkStateCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // trySend is used because the callback methods cannot suspend; if the channel
                // buffer is full, the value is dropped instead of blocking the callback thread.
                trySend(true)
            }

            override fun onLost(network: Network) {
                trySend(false)
            }
        }
        getSystemService(Context.CONNECTIVITY_SERVICE).run {
            this as ConnectivityManager
        }.run {
            registerNetworkCallback(
                NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .build(),
                networkStateCallback,
            )
            // Keeps the producer suspended until the collector cancels, then unregisters the
            // callback; callbackFlow fails if its block returns without awaitClose.
            awaitClose { unregisterNetworkCallback(networkStateCallback) }
        }
    }
}

/**
 * True only when the active network reports a Wi-Fi or cellular transport; no active network, no
 * capabilities or any other transport alone gives false.
 */
fun Context.isConnected(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // The inner return leaves the function directly, so the elvis branch only runs when the active
    // network or its capabilities are null.
    return connectivityManager.activeNetwork?.let { activeNetwork ->
        connectivityManager.getNetworkCapabilities(activeNetwork)?.let { networkCapabilities ->
            return when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                else -> false
            }
        }
    } ?: return false
}

fun Context.getAppName(): String = applicationInfo.loadLabel(packageManager).toString()

/**
 * Reads the versionName of this app's own package; if the lookup throws, it logs and returns the
 * literal "Not found".
 */
fun Context.getAppVersion(): String = try {
    packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES).versionName
} catch (e: PackageManager.NameNotFoundException) {
    PIMSLogger.e(e.toString())
    "Not found"
}
