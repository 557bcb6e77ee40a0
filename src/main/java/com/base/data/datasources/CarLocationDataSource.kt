/*
 * Saves the car's last location, turns locations into Address lists or address text, and lists car
 * location dates as strings.
 */
package com.base.data.datasources

import android.location.Address
import com.peldeto.carprotocol.bta.service.LocationBO

interface CarLocationDataSource {
    suspend fun setLastSavedLocalisation(location: LocationBO?)
    suspend fun getCountryAddressList(maxResult: Int): List<Address>
    suspend fun getLocationAddress(carLocation: LocationBO?): String
    suspend fun getCarLocationDateList(): MutableList<String>
}

