/*
 * Receives true or false each time ConnectivityManager.start reports connectivity.
 */
package com.obreno.mmx.foundation.networkManager

interface ConnectivityCallback {
    fun onConnectivityChanged(isConnected: Boolean)
}
