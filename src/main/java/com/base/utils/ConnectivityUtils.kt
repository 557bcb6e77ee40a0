package com.base.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Kind and speed of the connection: background jobs that move a lot of data run only on Wi-Fi
 * or on a fast mobile network.
 */
class ConnectivityUtils(private val context: Context) {

    fun isWifiConnected(): Boolean = isWifiConnected(context)

    fun isConnectedWifiOrMobileFast(): Boolean = isConnectedWifiOrMobileFast(context)

    companion object {
        /** Downstream bandwidth, in kbps, from which a mobile network counts as fast (3G and up). */
        private const val FAST_MOBILE_KBPS = 1000

        private fun capabilities(context: Context): NetworkCapabilities? {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return null
            return manager.getNetworkCapabilities(manager.activeNetwork)
        }

        @JvmStatic
        fun isWifiConnected(context: Context): Boolean =
            capabilities(context)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true

        @JvmStatic
        fun isConnectedWifiOrMobileFast(context: Context): Boolean {
            val caps = capabilities(context) ?: return false
            if (!caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) return false
            return when {
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ->
                    caps.linkDownstreamBandwidthKbps >= FAST_MOBILE_KBPS
                else -> false
            }
        }
    }
}
