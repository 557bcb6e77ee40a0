package com.base.domain.repository

interface UserProfileRepository {
    /** Whether the device is on Wi-Fi or a fast mobile network. */
    fun isConnectedWifiOrMobileFast(): Boolean
}
