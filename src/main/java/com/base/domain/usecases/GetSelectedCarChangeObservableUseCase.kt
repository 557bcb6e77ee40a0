package com.base.domain.usecases

import com.base.domain.repository.CarRepository
import com.base.framework.subscription.GenericObservable

/**
 * Posts true each time the user selects another car.
 */
class GetSelectedCarChangeObservableUseCase(private val carRepository: CarRepository) {
    operator fun invoke(): GenericObservable<Boolean> = carRepository.getSelectedCarChangeObservable()
}
