/*
 * Creates a RetrieveCountriesUseCase for Koin, handing it the CultureConfigurationRepository that
 * the scope resolves.
 */
package com.base.framework.di

import com.base.domain.repository.CultureConfigurationRepository
import com.base.domain.usecases.RetrieveCountriesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RetrieveCountriesUseCaseDefinition : Function2<Scope, ParametersHolder, RetrieveCountriesUseCase> {
    /**
     * The return type is the concrete use case class, inferred from the expression body.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = RetrieveCountriesUseCase(
        scope.get<CultureConfigurationRepository>(),
    )
}
