/*
 * Builds the AccountRepository for Koin by resolving the PimsAuthentManagerDataSource from the
 * calling scope and wrapping it in AccountRepositoryImpl.
 */
package com.base.authentication.framework.di

import com.base.authentication.data.datasources.PimsAuthentManagerDataSource
import com.base.authentication.data.repositories.impl.AccountRepositoryImpl
import com.base.authentication.domain.repository.AccountRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val AccountRepositoryFactory : Scope.(ParametersHolder) -> AccountRepository = {
    val pimsAuthentManagerDataSource = get<PimsAuthentManagerDataSource>()
    AccountRepositoryImpl(pimsAuthentManagerDataSource)
}
