/*
 * Answers whether the device is on Wi-Fi or a fast mobile connection by asking
 * UserProfileDataSource.
 */
package com.base.data.repositories.impl

import com.base.data.datasources.UserProfileDataSource
import com.base.domain.repository.UserProfileRepository

class UserProfileRepositoryImpl(private val userProfileDataSource: UserProfileDataSource) : UserProfileRepository {
    override fun isConnectedWifiOrMobileFast(): Boolean = userProfileDataSource.isConnectedWifiOrMobileFast()
}
