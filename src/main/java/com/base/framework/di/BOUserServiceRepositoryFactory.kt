/*
 * Supplies a Koin definition, in Koin's scope-plus-parameters factory shape, that wraps the
 * BOUserServiceDataSource from the requesting scope in a BOUserServiceRepositoryImpl.
 */
package com.base.framework.di

import com.base.data.datasources.BOUserServiceDataSource
import com.base.data.repositories.impl.BOUserServiceRepositoryImpl
import com.base.domain.repository.BOUserServiceRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BOUserServiceRepositoryFactory : Function2<Scope, ParametersHolder, BOUserServiceRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BOUserServiceRepository {
        // Resolution fails with a Koin error if no BOUserServiceDataSource is declared.
        return BOUserServiceRepositoryImpl(scope.get<BOUserServiceDataSource>())
    }
}
