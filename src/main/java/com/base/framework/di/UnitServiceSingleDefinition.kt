/*
 * Builds a UnitService from the Application, a CultureConfigurationService and the get, update and
 * remove user-preference use cases, all resolved from the Koin scope.
 */
package com.base.framework.di

import com.base.domain.usecases.preference.GetUserPreferenceUseCase
import com.base.domain.usecases.preference.RemoveUserPreferenceUseCase
import com.base.domain.usecases.preference.UpdateUserPreferenceUseCase
import com.base.utils.UnitService
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationService
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UnitServiceSingleDefinition : Function2<Scope, ParametersHolder, UnitService> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UnitService {
        // Arguments are positional and must follow UnitService's constructor: Application first,
        // then culture configuration, then the three preference use cases in get, update, remove
        // order.
        return UnitService(
            scope.androidApplication(),
            scope.get<CultureConfigurationService>(),
            scope.get<GetUserPreferenceUseCase>(),
            scope.get<UpdateUserPreferenceUseCase>(),
            scope.get<RemoveUserPreferenceUseCase>()
        )
    }
}
