/*
 * Builds DeleteAllEnrolledDevicesUseCase for Koin on top of the ActivationStepsRepository binding.
 */
package com.base.framework.di

import com.base.domain.repository.ActivationStepsRepository
import com.base.domain.usecases.DeleteAllEnrolledDevicesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeleteAllEnrolledDevicesUseCaseDefinition: Function2<Scope, ParametersHolder, DeleteAllEnrolledDevicesUseCase> {
    /**
     * The caller passes nothing in; the use case's single dependency is looked up in the scope
     * each time this definition runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeleteAllEnrolledDevicesUseCase = DeleteAllEnrolledDevicesUseCase(
        scope.get<ActivationStepsRepository>()
    )
}
