/*
 * Builds a SplashScreenViewModel for Koin. It receives the CGU-validation check and the user and
 * car data refresh use case from the given scope.
 */
package com.base.framework.di

import com.base.domain.usecases.utility.IsCGUValidatedUseCase
import com.base.domain.usecases.utility.RefreshUserAndCarDataUseCase
import com.base.view.viewmodel.SplashScreenViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SplashScreenViewModelDefinition : Function2<Scope, ParametersHolder, SplashScreenViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): SplashScreenViewModel {
        // Both use cases are looked up in the order listed, and each lookup throws if no
        // definition is registered.
        return SplashScreenViewModel(
            scope.get<IsCGUValidatedUseCase>(),
            scope.get<RefreshUserAndCarDataUseCase>()
        )
    }
}
