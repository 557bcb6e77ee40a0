/*
 * Wires CheckPrivacyUseCase for Koin and gives it the PimsRepository resolved from the same scope.
 */
package com.base.framework.di

import com.base.domain.repository.PimsRepository
import com.base.domain.usecases.CheckPrivacyUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CheckPrivacyUseCaseDefinition : Function2<Scope, ParametersHolder, CheckPrivacyUseCase> {
    /**
     * If the scope has no PimsRepository binding, resolution fails here and no use case is built.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CheckPrivacyUseCase =
        CheckPrivacyUseCase(scope.get<PimsRepository>())
}
