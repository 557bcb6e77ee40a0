/*
 * Builds a ConfigureAuthentManagerUseCase from four dependencies resolved by type from the Koin
 * scope it is given. The object is a plain two-argument function of scope and parameters, so it
 * matches the shape of a Koin definition lambda.
 */
package com.base.framework.di

import com.base.domain.repository.PimsRepository
import com.base.domain.usecases.ConfigureAuthentManagerUseCase
import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.domain.usecases.UserProfileUseCase
import com.peldeto.mym.Parameters
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfigureAuthentManagerFactory : Function2<Scope, ParametersHolder, ConfigureAuthentManagerUseCase> {
    /**
     * params is never read. The four lookups run in argument order, so Parameters is resolved
     * first and UserProfileUseCase last.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ) = ConfigureAuthentManagerUseCase(
        parameters = scope.get<Parameters>(),
        pimsRepository = scope.get<PimsRepository>(),
        getCurrentBrandUseCase = scope.get<GetCurrentBrandUseCase>(),
        userProfileUseCase = scope.get<UserProfileUseCase>()
    )
}
