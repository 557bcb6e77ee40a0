package com.base.domain.usecases

import com.base.domain.repository.CarRepository

/**
 * Tells the selected-car observers that the user selected another car.
 */
class NotifySelectedCarChangedUseCase(private val carRepository: CarRepository) {
    operator fun invoke() = carRepository.getSelectedCarChangeObservable().postValue(true)
}
