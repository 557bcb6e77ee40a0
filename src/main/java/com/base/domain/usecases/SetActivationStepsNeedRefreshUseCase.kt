package com.base.domain.usecases

import com.base.domain.repository.ActivationStepsRepository

/**
 * Marks the activation steps as changed, so the next read fetches them again.
 */
class SetActivationStepsNeedRefreshUseCase(private val activationStepsRepository: ActivationStepsRepository) {
    operator fun invoke(needRefresh: Boolean) = activationStepsRepository.setNeedRefresh(needRefresh)
}
