/*
 * Builds the association ID use case for Koin from the user repository resolved in the current
 * scope; the parameters argument goes unused.
 */
package com.base.framework.di

import com.base.domain.repository.UserRepository
import com.base.domain.usecases.GetAssociationIDUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetAssociationIDUseCaseFactory : Function2<Scope, ParametersHolder, GetAssociationIDUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetAssociationIDUseCase {
        return GetAssociationIDUseCase(
            scope.get<UserRepository>(),
        )
    }
}
