/*
 * Supplies Koin with a GetEnrollmentEventObservableUseCase. It reads enrollment events through the
 * ActivationStepsRepository resolved from the calling scope.
 */
package com.base.framework.di

import com.base.domain.repository.ActivationStepsRepository
import com.base.domain.usecases.GetEnrollmentEventObservableUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Factory to inject GetEnrollmentEventObservableUseCase */
internal object GetEnrollmentEventObservableUseCaseFactory :
    Function2<Scope, ParametersHolder, GetEnrollmentEventObservableUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetEnrollmentEventObservableUseCase {
        // The repository comes from Koin and is not created here, so this use case shares whatever
        // instance the scope provides.
        return GetEnrollmentEventObservableUseCase(scope.get<ActivationStepsRepository>())
    }
}
