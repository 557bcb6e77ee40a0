/*
 * Supplies Koin with a GetPimsIdTokenUseCase, pulling its only dependency from the scope and
 * leaving resolution parameters unread.
 */
package com.base.framework.di

import com.base.domain.usecases.GetPimsIdTokenUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetPimsIdTokenUseCaseFactory :
    (Scope, ParametersHolder) -> GetPimsIdTokenUseCase {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder) =
        GetPimsIdTokenUseCase(scope.get())
}
