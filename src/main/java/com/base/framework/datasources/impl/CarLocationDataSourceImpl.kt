/*
 * Keeps the car's last known location in memory and persists it under the selected car's VIN
 * through the smartphone location store. It also turns a location into an address string or a date
 * list through MapUtils. Both setLastSavedLocalisation and getLocationAddress overwrite the shared
 * carLocation, and getCarLocationDateList reads whichever value was set last.
 */
package com.base.framework.datasources.impl

import android.location.Address
import com.base.data.datasources.CarLocationDataSource
import com.base.data.datasources.db.DBCarDataSource
import com.base.utils.MapUtils
import com.peldeto.carprotocol.bta.service.LocationBO

class CarLocationDataSourceImpl(
    private val smartphoneLocationDataSource: SmartphoneLocationDataSource,
    private val mapUtils: MapUtils,
    private val dbCarDataSource: DBCarDataSource
) : CarLocationDataSource {

    private var carLocation: LocationBO? = null


    override suspend fun setLastSavedLocalisation(location: LocationBO?) {
        carLocation = location
        // The stored entry is always deleted first, so a null location clears what was persisted
        // and a non-null one replaces it.
        smartphoneLocationDataSource.deleteLocation(dbCarDataSource.getSelectedCarVin())
        if (location == null) return
        smartphoneLocationDataSource.saveLocation(dbCarDataSource.getSelectedCarVin(), location)
    }

    override suspend fun getCountryAddressList(maxResult: Int): List<Address> {
        return mapUtils.getCountryAddressList(maxResult)
    }

    override suspend fun getLocationAddress(carLocation: LocationBO?): String {
        this.carLocation = carLocation
        carLocation?.let {
            return mapUtils.findAddressFromLocation(
                it.latitude.toDouble(),
                it.longitude.toDouble()
            ).address
        }
        return ""
    }

    override suspend fun getCarLocationDateList(): MutableList<String> {
        return mapUtils.getCarLocationDateList(carLocation).toMutableList()
    }


}
