package com.base.domain.usecases

import com.base.domain.repository.CarProtocolRepository

/**
 * Records the VIN of the car the phone is connected to (null once disconnected).
 */
class SetConnectedVinUseCase(private val carProtocolRepository: CarProtocolRepository) {
    operator fun invoke(vin: String?) = carProtocolRepository.setConnectedVin(vin)
}
