package com.base.domain.usecases

import com.base.domain.repository.CarProtocolRepository
import com.base.framework.subscription.GenericObservable

/**
 * Posts whether the phone is connected to the selected car.
 */
class GetIsCarProtocolConnectedObservableUseCase(private val carProtocolRepository: CarProtocolRepository) {
    operator fun invoke(): GenericObservable<Boolean> = carProtocolRepository.getIsCarProtocolConnectedObservable()
}
