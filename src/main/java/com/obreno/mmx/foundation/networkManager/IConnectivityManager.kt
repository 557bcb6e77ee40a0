/*
 * Contract for connectivity monitoring: start, or the deprecated subscribe, begins watching, and
 * callbacks register for changes.
 */
package com.obreno.mmx.foundation.networkManager

public interface IConnectivityManager {
    @Deprecated(replaceWith = ReplaceWith("Use instead start method"), message = "deprecated")
    fun subscribe()
    fun start()

    var connectivityStatus: ConnectivityStatus
    fun addConnectivityCallback(callback: ConnectivityCallback)
    fun removeConnectivityCallback(callback: ConnectivityCallback)
}
