package com.obreno.mmx.foundation.networkManager

/**
 * Whether the device has a usable network. Unknown when the system could not be asked.
 */
enum class ConnectivityStatus {
    Connected,
    NotConnected,
    Unknown
}
