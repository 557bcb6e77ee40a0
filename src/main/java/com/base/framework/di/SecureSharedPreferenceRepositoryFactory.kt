/*
 * Binds the SecureSharedPreferenceRepository interface to a new
 * SecureSharedPreferenceRepositoryImpl, so Koin consumers asking for the interface receive this
 * implementation.
 */
package com.base.framework.di

import com.base.data.repositories.impl.SecureSharedPreferenceRepositoryImpl
import com.base.domain.repository.SecureSharedPreferenceRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SecureSharedPreferenceRepositoryFactory :
    (Scope, ParametersHolder) -> SecureSharedPreferenceRepository {
    /**
     * The single constructor dependency comes from the scope by inferred type; parameterHolder is
     * never read.
     */
    override fun invoke(
        scope: Scope,
        parameterHolder: ParametersHolder
    ): SecureSharedPreferenceRepository =
        SecureSharedPreferenceRepositoryImpl(
            scope.get(),
        )
}
