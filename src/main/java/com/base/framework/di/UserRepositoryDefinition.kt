/*
 * Binds the user repository to an implementation that joins the local user, remote user, user
 * preference and resources data sources. Each is taken from the Koin scope by type.
 */
package com.base.framework.di

import com.base.data.repositories.impl.UserRepositoryImpl
import com.base.domain.repository.UserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserRepositoryDefinition : Function2<Scope, ParametersHolder, UserRepository> {
    override operator fun invoke(scope: Scope, definitionParameters: ParametersHolder): UserRepository = UserRepositoryImpl(
        dbUserDataSource = scope.get(),
        boUserDataSource = scope.get(),
        dBUserPreferenceDataSource = scope.get(),
        resourcesDataSource = scope.get()
    )
}
