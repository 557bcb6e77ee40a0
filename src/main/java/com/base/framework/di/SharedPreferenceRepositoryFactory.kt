/*
 * Binds the SharedPreferenceRepository interface to a new SharedPreferenceRepositoryImpl, whose
 * one dependency is resolved from the Koin scope.
 */
package com.base.framework.di

import com.base.data.repositories.impl.SharedPreferenceRepositoryImpl
import com.base.domain.repository.SharedPreferenceRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SharedPreferenceRepositoryFactory :
    (Scope, ParametersHolder) -> SharedPreferenceRepository {
    /**
     * The explicit interface return type is the type callers resolve by.
     */
    override fun invoke(
        scope: Scope,
        parameterHolder: ParametersHolder
    ): SharedPreferenceRepository = SharedPreferenceRepositoryImpl(
        scope.get(),
    )
}
