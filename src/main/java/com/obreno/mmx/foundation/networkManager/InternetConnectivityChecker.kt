/*
 * Checks internet reachability off the caller's thread and reports the outcome through a listener
 * callback. checkInternetConnectivity launches a coroutine on Dispatchers.IO in the supplied
 * scope. That coroutine runs the HTTP probe in isInternetActive and passes the resulting Boolean
 * to the listener, so the listener runs on a background thread rather than the one that made the
 * request.
 */
package com.obreno.mmx.foundation.networkManager

import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

import java.io.IOException
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URL

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InternetConnectivityChecker(val scope: CoroutineScope) {

    interface InternetConnectivityListener {

        fun onInternetConnectivityChecked(isConnected: Boolean)
    }

    fun checkInternetConnectivity(listener: InternetConnectivityListener) {
        PIMSLogger.v("")
        // The probe blocks on network I/O, which is why it runs on Dispatchers.IO; if scope is
        // already cancelled, the coroutine body never runs and the listener is not called.
        scope.launch(Dispatchers.IO) {
            val netAvailable = isInternetActive()
            listener.onInternetConnectivityChecked(netAvailable)
        }
    }

    private fun isInternetAccessible(): Boolean {
        return try {
            val sock = Socket()
            val socketAddress = InetSocketAddress("8.8.8.8", 53)
            sock.connect(socketAddress, 1500)
            sock.close()
            true
        } catch (_: IOException) {
            false
        }
    }

    private fun isInternetActive(): Boolean {
        PIMSLogger.v("")

        return try {
            val connection = URL("https://clients3.google.com/generate_204").openConnection() as HttpURLConnection
            try {
                connection.setRequestProperty("User-Agent", "Android")
                connection.setRequestProperty("Connection", "close")
                connection.connectTimeout = 5000
                connection.connect()
                // Only a 204 No Content status counts as connected; any other status, such as 200
                // or 302, yields false.
                connection.responseCode.dLog("connection responseCode") == HttpURLConnection.HTTP_NO_CONTENT
            } finally {
                // Disconnect runs even when connect or reading the status throws.
                connection.disconnect()
            }
        } catch (e: Exception) {
            PIMSLogger.e(e)
            false
        }
    }
}
