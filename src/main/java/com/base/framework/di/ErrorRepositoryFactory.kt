/*
 * Binds the ErrorRepository interface to a new ErrorRepositoryImpl, whose one dependency comes
 * from the Koin scope.
 */
package com.base.framework.di

import com.base.data.repositories.impl.ErrorRepositoryImpl
import com.base.domain.repository.ErrorRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ErrorRepositoryFactory :
    (Scope, ParametersHolder) -> ErrorRepository {
    /**
     * The declared interface return type is what callers resolve by, not the implementation class.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ErrorRepository =
        ErrorRepositoryImpl(scope.get())
}
