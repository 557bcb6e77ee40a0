/*
 * Builds a LiveLocationUseCase from a UserLiveLocationRepository resolved from the scope; the
 * explicit type on the local variable picks which Koin definition is looked up.
 */
package com.base.framework.di

import com.base.domain.repository.UserLiveLocationRepository
import com.base.domain.usecases.LiveLocationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LiveLocationUseCaseFactory : Function2<Scope, ParametersHolder, LiveLocationUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LiveLocationUseCase {

        //Repository
        val userLiveLocationRepository: UserLiveLocationRepository = scope.get()

        // The repository is the use case's only constructor dependency, and the parameters holder
        // is not consulted.
        return LiveLocationUseCase(userLiveLocationRepository)
    }
}
