/*
 * Implements FindCarRepository by forwarding each call unchanged to the injected
 * CarLocationDataSource. It adds no caching, mapping or error handling, so results and exceptions
 * come straight from that data source.
 */
package com.peldeto.mym.vehicle.data.repository.impl

import android.location.Address

import com.base.data.datasources.CarLocationDataSource
import com.peldeto.carprotocol.bta.service.LocationBO
import com.peldeto.mym.vehicle.domain.repository.FindCarRepository

class FindCarRepositoryImpl(
    private val carLocationDataSource: CarLocationDataSource,
) : FindCarRepository {

    override suspend fun setLastSavedLocalisation(carLocation: LocationBO) {
        carLocationDataSource.setLastSavedLocalisation(carLocation)
    }

    /**
     * maxResult is passed through as given, and this class puts no bound on it.
     */
    override suspend fun getCountryAddressList(maxResult: Int)
            : List<Address> {
        return carLocationDataSource.getCountryAddressList(maxResult)
    }

    override suspend fun getLocationAddress(carLocation: LocationBO)
            : String {
        return carLocationDataSource.getLocationAddress(carLocation)
    }

    override suspend fun getCarLocationDateList(): List<String> {
        return carLocationDataSource.getCarLocationDateList()
    }

}
