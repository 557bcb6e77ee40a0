/*
 * Builds the car protocol repository for Koin, taking the protocol data source from the scope and
 * passing it to the implementation's constructor.
 */
package com.base.framework.di

import com.base.data.datasources.CarProtocolDataSource
import com.base.data.repositories.impl.CarProtocolRepositoryImpl
import com.base.domain.repository.CarProtocolRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CarProtocolRepositoryFactory : Function2<Scope, ParametersHolder, CarProtocolRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CarProtocolRepository {
        // Each invoke creates a new instance.
        return CarProtocolRepositoryImpl(
            scope.get<CarProtocolDataSource>(),
        )
    }
}
