package com.base.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.base.framework.subscription.GenericObservable
import com.base.framework.subscription.NetworkLostSubscription

/**
 * Tells whether the device can reach the network, and posts true on networkLostObservable each
 * time the last usable network goes away (false when one comes back).
 */
class NetworkUtils(
    private val context: Context,
    private val networkLostSubscription: NetworkLostSubscription
) {

    val networkLostObservable: GenericObservable<Boolean>
        get() = networkLostSubscription.networkLostObservable

    private val connectivityManager: ConnectivityManager?
        get() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    init {
        try {
            connectivityManager?.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    networkLostObservable.postValue(false)
                }

                override fun onLost(network: Network) {
                    if (!isOnline()) {
                        networkLostObservable.postValue(true)
                    }
                }
            })
        } catch (e: RuntimeException) {
            // Without the callback the app still asks isOnline before each call.
        }
    }

    /**
     * True when the active network has internet access.
     */
    fun isOnline(): Boolean {
        val manager = connectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
