/*
 * Forwards live location tracking to the Google Play services data source. startLocationUpdates
 * hands over the callback that receives each Location, stopLocationUpdates ends the updates, and
 * getLastLocation returns the data source's answer.
 */
package com.base.data.repositories.impl

import android.location.Location
import com.base.data.datasources.UserLiveLocationGoogleGmsDataSource
import com.base.domain.repository.UserLiveLocationRepository

class UserLiveLocationRepositoryImpl(
    private val userLiveLocationDatasource: UserLiveLocationGoogleGmsDataSource
) : UserLiveLocationRepository {
    override fun startLocationUpdates(locationResultCallback: (Location) -> Unit) =
        userLiveLocationDatasource.startLocationUpdates(locationResultCallback)

    override fun stopLocationUpdates() = userLiveLocationDatasource.stopLocationUpdates()

    override fun getLastLocation() = userLiveLocationDatasource.getLastLocation()
}
