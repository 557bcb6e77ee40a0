/*
 * Returns the repository's car info observable as it is, adding no work or threading of its own.
 */
package com.base.domain.usecases

import com.base.domain.entities.CarInfoMyM
import com.base.domain.repository.PIMSTripNDriveRepository
import com.base.framework.subscription.GenericObservable

class GetCarInfoObservableUseCase(
         private val tripsNDriveRepository: PIMSTripNDriveRepository,
) {
    operator fun invoke(): GenericObservable<CarInfoMyM> {
        return tripsNDriveRepository.getCarInfoObservable()
    }
}
