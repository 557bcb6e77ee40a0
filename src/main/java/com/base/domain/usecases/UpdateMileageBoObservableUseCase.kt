package com.base.domain.usecases

import com.base.domain.repository.CarRepository
import com.base.framework.subscription.GenericObservable

/**
 * Tells whether the mileage sent to the back office was saved.
 */
class UpdateMileageBoObservableUseCase(private val carRepository: CarRepository) {
    operator fun invoke(): GenericObservable<String> = carRepository.getUpdateMileageBoObservable()
}
