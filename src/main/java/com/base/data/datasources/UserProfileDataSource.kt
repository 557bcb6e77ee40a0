package com.base.data.datasources

/**
 * What the user profile screens ask the device: whether the connection is good enough (Wi-Fi or
 * a fast mobile network) to load the profile data.
 */
interface UserProfileDataSource {
    fun isConnectedWifiOrMobileFast(): Boolean
}
