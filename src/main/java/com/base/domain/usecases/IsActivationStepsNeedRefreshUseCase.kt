/*
 * Asks the activation steps repository whether its kept activation steps must be fetched again.
 */
package com.base.domain.usecases

import com.base.domain.repository.ActivationStepsRepository

class IsActivationStepsNeedRefreshUseCase(private val activationStepsRepository: ActivationStepsRepository) {
    operator fun invoke(): Boolean = activationStepsRepository.isNeedRefresh()
}
