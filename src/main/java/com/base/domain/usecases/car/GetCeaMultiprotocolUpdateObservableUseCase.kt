/*
 * Passes through the car repository's Unit observable for CEA multiprotocol updates and adds no
 * logic of its own.
 */
package com.base.domain.usecases.car

import com.base.domain.repository.CarRepository
import com.base.framework.subscription.GenericObservable

class GetCeaMultiprotocolUpdateObservableUseCase(
    private val carRepository: CarRepository
) {

    operator fun invoke(): GenericObservable<Unit> =
        carRepository.getCarCeaMultiprotocolUpdatedObservable()
}
