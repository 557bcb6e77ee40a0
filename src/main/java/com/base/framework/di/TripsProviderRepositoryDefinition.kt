/*
 * Binds the TripsProviderRepository interface to TripsProviderRepositoryImpl for Koin,
 * constructing the implementation from a scope-resolved TripsProviderDataSource.
 */
package com.base.framework.di

import com.base.data.datasources.TripsProviderDataSource
import com.base.data.repositories.impl.TripsProviderRepositoryImpl
import com.base.domain.repository.TripsProviderRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TripsProviderRepositoryDefinition : Function2<Scope, ParametersHolder, TripsProviderRepository> {
    /**
     * The explicit return type makes the result's static type the interface, so consumers depend
     * on TripsProviderRepository rather than on the Impl class.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): TripsProviderRepository = TripsProviderRepositoryImpl(
        scope.get<TripsProviderDataSource>(),
    )
}
