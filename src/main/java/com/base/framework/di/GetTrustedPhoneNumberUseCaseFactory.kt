/*
 * Supplies Koin with a GetTrustedPhoneNumberUseCase backed by the ActivationStepsRepository, the
 * same dependency used by the enrollment factories.
 */
package com.base.framework.di

import com.base.domain.repository.ActivationStepsRepository
import com.base.domain.usecases.ccl.GetTrustedPhoneNumberUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Factory to inject GetTrustedPhoneNumberUseCase */
internal object GetTrustedPhoneNumberUseCaseFactory :
    Function2<Scope, ParametersHolder, GetTrustedPhoneNumberUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetTrustedPhoneNumberUseCase {
        // scope.get throws when ActivationStepsRepository cannot be resolved, so that repository's
        // definition must be loaded for this use case to exist.
        return GetTrustedPhoneNumberUseCase(scope.get<ActivationStepsRepository>())
    }
}
