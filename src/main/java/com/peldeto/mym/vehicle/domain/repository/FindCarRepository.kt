/*
 * Declares the suspend operations the vehicle domain uses to store a car location, look up
 * addresses and list saved location dates, apart from any concrete data source.
 */
package com.peldeto.mym.vehicle.domain.repository

import android.location.Address

import com.peldeto.carprotocol.bta.service.LocationBO

interface FindCarRepository {

    suspend fun setLastSavedLocalisation(carLocation: LocationBO)

    suspend fun getCountryAddressList(
        maxResult: Int
    ):
            List<Address>

    suspend fun getLocationAddress(
        carLocation: LocationBO
    ):
            String

    suspend fun getCarLocationDateList(): List<String>
}
