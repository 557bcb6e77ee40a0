package com.peldeto.mym.vehicle.domain.usecases

import com.peldeto.mym.vehicle.domain.repository.VehicleRepository

/**
 * Whether the VIN can be read from a photo: the scan button of the add-car screen shows only then.
 */
class CheckAppOcrProviderUseCase(private val vehicleRepository: VehicleRepository) {

    operator fun invoke(): Boolean = vehicleRepository.isAppOcrProviderEnabled()
}
