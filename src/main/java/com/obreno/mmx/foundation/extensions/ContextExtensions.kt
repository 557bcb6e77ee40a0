/*
 * Context helpers that report network connectivity as a ConnectivityStatus, either as a one-off
 * check or as a stream of changes, plus lookups of the app label, the app version and the
 * Bluetooth permissions. getConnectivityStatus uses network capabilities on API 29 and above and
 * the deprecated NetworkInfo below that. On either path, if the query throws, it logs the error
 * and returns Unknown. networkAvailableFlow registers a callback for internet-capable networks
 * while it is collected and unregisters it when collection ends.
 */
package com.obreno.mmx.foundation.extensions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Process

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.ConnectivityStatus

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

internal fun Context.getConnectivityStatus(): ConnectivityStatus {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        try {
            // If the capabilities come back null, the result is NotConnected rather than Unknown.
            val networkCapabilities = cm.getNetworkCapabilities(cm.activeNetwork)
            // Only cellular, Wi-Fi or Ethernet transports count as Connected, so a network that
            // offers none of them, such as Bluetooth alone, yields NotConnected.
            if (networkCapabilities != null &&
                (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_WIFI
                ) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            ) {
                ConnectivityStatus.Connected
            } else {
                ConnectivityStatus.NotConnected
            }
        } catch (e: Exception) {
            PIMSLogger.e(e)
            ConnectivityStatus.Unknown
        }
    } else
        @Suppress("deprecation")
        try {
            val activeNetworkInfo = cm.activeNetworkInfo
            // On older APIs a network that is still connecting already counts as Connected.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting) {
                ConnectivityStatus.Connected
            } else {
                ConnectivityStatus.NotConnected
            }
        } catch (e: Exception) {
            PIMSLogger.e(e)
            ConnectivityStatus.Unknown
        }
}

@ExperimentalCoroutinesApi
internal fun Context.networkAvailableFlow(): Flow<ConnectivityStatus> = callbackFlow {

    // Each event is sent as it arrives for the network it concerns, with no count of how many
    // networks remain. trySend drops a value instead of suspending when the channel cannot take
    // it.
    val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            trySend(ConnectivityStatus.Connected)
        }

        override fun onLost(network: Network) {
            trySend(ConnectivityStatus.NotConnected)
        }
    }

    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val request = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .build()

    // Nothing is emitted at registration itself, so collectors only see what the callbacks
    // deliver.
    cm.registerNetworkCallback(request, networkCallback)

    // Keeps the producer open until the collector cancels, then unregisters so the callback does
    // not outlive the flow.
    awaitClose { cm.unregisterNetworkCallback(networkCallback) }
}

internal fun Context.applicationName(): String = applicationInfo.loadLabel(packageManager).toString()

internal fun Context.applicationVersion(): String = try {
    packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES).versionName
} catch (e: PackageManager.NameNotFoundException) {
    // A missing package is logged and reported as the literal text "Not found" instead of
    // throwing.
    PIMSLogger.e(e.toString())
    "Not found"
}

/**
 * The check uses this process's own pid and uid, so it reflects the app's grant state.
 */
internal fun Context.isBleConnectPermissionGranted(): Boolean =
    (checkPermission(Manifest.permission.BLUETOOTH_CONNECT, Process.myPid(), Process.myUid()) ==
            PackageManager.PERMISSION_GRANTED)

internal fun Context.isBleScanPermissionGranted(): Boolean =
    (checkPermission(Manifest.permission.BLUETOOTH_SCAN, Process.myPid(), Process.myUid()) ==
            PackageManager.PERMISSION_GRANTED)
