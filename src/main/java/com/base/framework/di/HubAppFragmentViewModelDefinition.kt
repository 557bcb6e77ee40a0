/*
 * Builds a HubAppFragmentViewModel, fetching its only dependency, GetCarBtaContractMappingUseCase,
 * from the Koin scope given to invoke.
 */
package com.base.framework.di

import com.base.domain.usecases.GetCarBtaContractMappingUseCase
import com.base.view.viewmodel.HubAppFragmentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HubAppFragmentViewModelDefinition :
    Function2<Scope, ParametersHolder, HubAppFragmentViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): HubAppFragmentViewModel {
        // A fresh instance is returned on every invocation.
        return HubAppFragmentViewModel(
            getCarBtaContractMappingUseCase = scope.get<GetCarBtaContractMappingUseCase>(),
        )
    }
}
