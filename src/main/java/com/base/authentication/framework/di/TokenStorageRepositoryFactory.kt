/*
 * Koin factory that exposes SharedPreferenceRepositoryImpl as the TokenStorageRepository, built
 * over the plain SharedPreferenceDataSource rather than the secure one.
 */
package com.base.authentication.framework.di

import com.base.authentication.domain.repository.TokenStorageRepository
import com.base.data.datasources.SharedPreferenceDataSource
import com.base.data.repositories.impl.SharedPreferenceRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val TokenStorageRepositoryFactory : Scope.(ParametersHolder) -> TokenStorageRepository = {
    val sharedPreferenceDataSource = get<SharedPreferenceDataSource>()
    SharedPreferenceRepositoryImpl(sharedPreferenceDataSource)
}
