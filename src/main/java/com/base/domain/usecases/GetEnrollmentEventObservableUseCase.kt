/*
 * Returns the enrollment event observable from the activation steps repository unchanged,
 * delegating on every call.
 */
package com.base.domain.usecases

import com.base.domain.repository.ActivationStepsRepository
import com.base.framework.subscription.GenericObservable

class GetEnrollmentEventObservableUseCase(
    private val activationStepsRepository: ActivationStepsRepository
) {
    operator fun invoke() : GenericObservable<Unit> {
        return activationStepsRepository.getEnrollmentEventObservable()
    }
}
