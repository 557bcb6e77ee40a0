/*
 * Gathers access to vehicle locations. Saved locations per VIN come from
 * SmartphoneLocationDataSource, while BTALocationDataSource supplies the last stored location, the
 * end of the last trip, a real-time position and saving. Every method is a single delegation with
 * no extra logic.
 */
package com.base.data.repositories.impl

import com.base.data.datasources.BTALocationDataSource
import com.base.data.datasources.db.DBCarDataSource
import com.base.data.datasources.db.DBUserDataSource
import com.base.data.datasources.pims.PIMSTripNDriveDataSource
import com.base.domain.entities.ResultEvent
import com.base.domain.repository.LocationRepository
import com.base.framework.datasources.impl.SmartphoneLocationDataSource
import com.base.utils.MapUtils
import com.peldeto.carprotocol.bta.rest.mapping.Position
import com.peldeto.carprotocol.bta.service.LocationBO

class LocationRepositoryImpl(
    val smartphoneLocationDataSource: SmartphoneLocationDataSource,
    val pimsTripNDriveDataSource: PIMSTripNDriveDataSource,
    val btaLocationDataSource: BTALocationDataSource,
    val dbUserDataSource: DBUserDataSource,
    val dbCarDataSource: DBCarDataSource,
    val mapUtils: MapUtils,
) : LocationRepository {

    override suspend fun getSavedLocation(vin: String): LocationBO? = smartphoneLocationDataSource.getSavedLocation(vin)

    override suspend fun deleteLocation(vin: String) = smartphoneLocationDataSource.deleteLocation(vin)

    override suspend fun getBTALastLocationFromDB(): LocationBO? = btaLocationDataSource.getLastLocationFromDB()

    override suspend fun getEndPositionOfLastTrip(): LocationBO? = btaLocationDataSource.getEndPositionOfLastTrip()

    /**
     * Unlike the other readers, this one returns a ResultEvent wrapping a Position rather than a
     * nullable LocationBO.
     */
    override suspend fun getBTARealTimePosition(): ResultEvent<Position> = btaLocationDataSource.getRealTimePosition()

    /**
     * Named arguments pass location and carStatus through unchanged, and the Boolean result comes
     * from the data source.
     */
    override suspend fun saveOrUpdateLocation(
        location: LocationBO,
        carStatus: Int
    ): Boolean = btaLocationDataSource.saveOrUpdateLocation(
        location = location,
        carStatus = carStatus
    )
}
