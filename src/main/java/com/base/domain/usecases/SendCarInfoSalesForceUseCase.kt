package com.base.domain.usecases

import com.base.domain.repository.CarRepository
import com.base.domain.repository.SalesforceManagerRepository

/**
 * Sends the selected car to the marketing cloud contact of the user.
 */
class SendCarInfoSalesForceUseCase(
    private val carRepository: CarRepository,
    private val salesforceManagerRepository: SalesforceManagerRepository
) {
    operator fun invoke() = salesforceManagerRepository.sendCarInfoSalesForce(carRepository.getSelectedCar())
}
