package com.base.domain.usecases

import com.base.domain.repository.ActivationStepsRepository

/**
 * Forgets the activation steps kept for the car, as when another car is selected.
 */
class ClearActivationStepsUseCase(private val activationStepsRepository: ActivationStepsRepository) {
    operator fun invoke() = activationStepsRepository.clear()
}
