/*
 * Answers whether the device is on Wi-Fi or fast mobile data by asking ConnectivityUtils directly.
 */
package com.base.framework.datasources.impl

import com.base.data.datasources.UserProfileDataSource
import com.base.utils.ConnectivityUtils

class UserProfileDataSourceImpl(private val connectivityUtils: ConnectivityUtils) : UserProfileDataSource {
    override fun isConnectedWifiOrMobileFast(): Boolean = connectivityUtils.isConnectedWifiOrMobileFast()
}
