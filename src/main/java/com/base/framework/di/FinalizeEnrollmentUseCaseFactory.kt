/*
 * Supplies Koin with a FinalizeEnrollmentUseCase built on the ActivationStepsRepository. Several
 * other use case factories here resolve that same repository.
 */
package com.base.framework.di

import com.base.domain.repository.ActivationStepsRepository
import com.base.domain.usecases.ccl.FinalizeEnrollmentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Factory to inject FinalizeEnrollmentUseCase*/
internal object FinalizeEnrollmentUseCaseFactory :
    Function2<Scope, ParametersHolder, FinalizeEnrollmentUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): FinalizeEnrollmentUseCase {
        // If ActivationStepsRepository has no definition in this scope, scope.get throws and no
        // use case is built.
        return FinalizeEnrollmentUseCase(scope.get<ActivationStepsRepository>())
    }
}
