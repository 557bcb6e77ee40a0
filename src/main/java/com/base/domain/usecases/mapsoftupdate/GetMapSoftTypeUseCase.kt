/*
 * Loads the stored map and software update record for the selected car's vin on the IO dispatcher;
 * the result may be null.
 */
package com.base.domain.usecases.mapsoftupdate

import com.base.domain.repository.CarRepository
import com.peldeto.mmx.userprofile.implementation.entity.MapSoftUpdateData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetMapSoftTypeUseCase(private val carRepository: CarRepository) {
    suspend operator fun invoke(): MapSoftUpdateData? {
        return withContext(Dispatchers.IO) {
            carRepository.getMapSoftUpdateData(carRepository.getSelectedCarVin())
        }
    }
}
