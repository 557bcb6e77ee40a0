/*
 * Hands the given Failure straight to carProtocolRepository.setSubscribeConnectionError from a
 * non-suspending invoke, with no checks or transformation.
 */
package com.base.domain.usecases

import com.base.domain.repository.CarProtocolRepository
import com.base.utils.Failure

/**
 * use case for subscribing to connection error
 */
class SubscribeConnectionErrorUseCase(
    private val carProtocolRepository: CarProtocolRepository
) {


    operator fun invoke(error: Failure) {
        carProtocolRepository.setSubscribeConnectionError(error)
    }

}
