/*
 * Suspending use case, invoked with no arguments, that yields a PLPConfirm result.
 */
package com.base.features.loyalty.usecases

import com.base.features.loyalty.model.PLPConfirm

interface IConfirmPLPTermsAndConditionUseCase {
    suspend operator fun invoke(): PLPConfirm
}
