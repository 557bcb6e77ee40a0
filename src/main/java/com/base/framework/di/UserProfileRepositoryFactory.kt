/*
 * Builds the user profile repository for Koin, resolving the user profile data source from the
 * scope and passing it to the implementation.
 */
package com.base.framework.di

import com.base.data.datasources.UserProfileDataSource
import com.base.data.repositories.impl.UserProfileRepositoryImpl
import com.base.domain.repository.UserProfileRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserProfileRepositoryFactory : Function2<Scope, ParametersHolder, UserProfileRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserProfileRepository {
        // Each call returns a new instance.
        return UserProfileRepositoryImpl(
            scope.get<UserProfileDataSource>(),
        )
    }
}
