/*
 * Returns the selected car's last known position, or null when no car VIN is selected. For cars
 * using BTA that have tracking or mapping, it fetches a live position and stores it. If that fetch
 * fails or those features are off, it falls back to a stored BTA location or the last trip's end
 * point, and drops that result when its coordinates are invalid. Other cars use their saved
 * location unless the latest trip ended later. All work runs on Dispatchers.Default.
 */
package com.peldeto.mym.vehicle.domain.usecases

import com.base.domain.entities.CarInfoMyM
import com.base.domain.entities.ResultEvent
import com.base.domain.repository.CarRepository
import com.base.domain.repository.LocationRepository
import com.base.domain.repository.MapRepository
import com.base.domain.usecases.IsCarUsingBTAUseCase
import com.base.domain.usecases.bta.HasBTATrackingOrMappingUseCase
import com.base.domain.usecases.tripndrive.GetLatestTripUseCase
import com.peldeto.carprotocol.bta.service.LocationBO

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetLastSavedLocationUseCase(
    private val isCarUsingBTAUseCase : IsCarUsingBTAUseCase,
    private val hasBTATrackingOrMappingUseCase : HasBTATrackingOrMappingUseCase,
    private val locationRepository : LocationRepository,
    private val carRepository: CarRepository,
    private val mapRepository: MapRepository,
    private val getLatestTripUseCase: GetLatestTripUseCase) {
    suspend operator fun invoke(): LocationBO? = withContext(Dispatchers.Default){

        val vin = carRepository.getSelectedCarVin()
        if (vin.isEmpty()) return@withContext null
        val selectedCar = carRepository.getSelectedCar()
        return@withContext when {
            isCarUsingBTAUseCase.invoke(selectedCar) -> {
                if(hasBTATrackingOrMappingUseCase.invoke(selectedCar)) {
                    when (val res = locationRepository.getBTARealTimePosition()) {
                        is ResultEvent.Success -> {
                            LocationBO().apply {
                                // Date expects milliseconds, so the timestamp is scaled by 1000: a
                                // timestamp of 1700 becomes 1,700,000 ms.
                                this.date = Date(res.value.timestamp * 1000);
                                source = "BTA"
                                this.latitude = res.value.coordinates.latitude
                                this.longitude = res.value.coordinates.longitude
                                // The live position is persisted together with its gmpState before
                                // apply returns the object as the result.
                                locationRepository.saveOrUpdateLocation(this, res.value.gmpState)
                            }
                        }
                        is ResultEvent.Failure -> getBTASavedLocationFromDB()
                    }
                } else getBTASavedLocationFromDB()
            }
            else -> {
                return@withContext getSavedLocation(vin)
            }
        }
    }

    /**
     * The DB location wins over the trip end point when both exist. If the DB location has invalid
     * coordinates, the result is null and the trip end is not tried.
     */
    private suspend fun getBTASavedLocationFromDB(): LocationBO? {
        return (locationRepository.getBTALastLocationFromDB()
            ?: locationRepository.getEndPositionOfLastTrip())?.let {
            if (mapRepository.isValidCoordinates(it.latitude, it.longitude))
                it
            else
                null
        }
    }

    /**
     * The saved location is returned unless the latest trip succeeded and ended strictly after it.
     */
    private suspend fun getSavedLocation(vin:String): LocationBO? {
        var position: LocationBO? =  locationRepository.getSavedLocation(vin)
        val lastTrip = getLatestTripUseCase.invoke()
        if (lastTrip is ResultEvent.Success) {
            val date = position?.date
            val dateInfo = lastTrip.value?.carInfoEnd?.dateInfo
            // Both dates must be known. With no saved position, this returns null even when a trip
            // exists. With a saved date of 10:00 and a trip end of 11:00, the trip end replaces
            // it.
            if (date != null && dateInfo != null && date.before(dateInfo)) {
                position = getLocationFromTrip(lastTrip.value?.carInfoEnd)
            }
        }
        return position
    }

    /**
     * Copies position, address and date from the trip end. A null input gives null.
     */
    private fun getLocationFromTrip(carInfoEnd: CarInfoMyM?): LocationBO? {
        return if(carInfoEnd == null) null else LocationBO().apply {
            this.latitude = carInfoEnd.latitude
            this.longitude = carInfoEnd.longitude
            this.address = carInfoEnd.address
            this.date = carInfoEnd.dateInfo
        }
    }

}
