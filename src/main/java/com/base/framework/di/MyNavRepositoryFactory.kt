/*
 * Builds MyNavRepository for Koin by resolving MyNavDataSource from the scope and passing it to
 * MyNavRepositoryImpl; parameters are ignored.
 */
package com.base.framework.di

import com.base.data.datasources.MyNavDataSource
import com.base.data.repositories.impl.MyNavRepositoryImpl
import com.base.domain.repository.MyNavRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MyNavRepositoryFactory : Function2<Scope, ParametersHolder, MyNavRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MyNavRepository {
        // Each invoke returns a fresh instance.
        return MyNavRepositoryImpl(
            scope.get<MyNavDataSource>(),
        )
    }
}
