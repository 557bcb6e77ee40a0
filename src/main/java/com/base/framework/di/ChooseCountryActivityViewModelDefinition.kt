/*
 * Builds a ChooseCountryActivityViewModel from three use cases resolved out of the Koin scope
 * passed to invoke. The object's Function2 shape matches Koin's Scope.(ParametersHolder) -> T
 * definition lambda.
 */
package com.base.framework.di

import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.domain.usecases.RetrieveCountriesUseCase
import com.base.domain.usecases.SaveCultureUseCase
import com.base.view.viewmodel.ChooseCountryActivityViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ChooseCountryActivityViewModelDefinition :
    Function2<Scope, ParametersHolder, ChooseCountryActivityViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): ChooseCountryActivityViewModel {
        // Each get runs in the order written, so a missing country, culture or brand binding
        // throws before construction.
        return ChooseCountryActivityViewModel(
            retrieveCountriesUseCase = scope.get<RetrieveCountriesUseCase>(),
            saveCultureUseCase = scope.get<SaveCultureUseCase>(),
            getCurrentBrandUseCase = scope.get<GetCurrentBrandUseCase>(),
        )
    }
}
