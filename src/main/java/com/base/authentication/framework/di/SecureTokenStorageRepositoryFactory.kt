/*
 * Koin factory that exposes SecureSharedPreferenceRepositoryImpl as the TokenStorageRepository,
 * built on the SecureSharedPreferenceDataSource resolved from the scope.
 */
package com.base.authentication.framework.di

import com.base.authentication.domain.repository.TokenStorageRepository
import com.base.data.datasources.SecureSharedPreferenceDataSource
import com.base.data.repositories.impl.SecureSharedPreferenceRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SecureTokenStorageRepositoryFactory : Scope.(ParametersHolder) -> TokenStorageRepository = {
    val secureSharedPreferenceDataSource = get<SecureSharedPreferenceDataSource>()
    SecureSharedPreferenceRepositoryImpl(secureSharedPreferenceDataSource)
}
