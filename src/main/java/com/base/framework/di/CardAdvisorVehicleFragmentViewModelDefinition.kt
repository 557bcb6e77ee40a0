/*
 * Builds a CardAdvisorVehicleFragmentViewModel for Koin from two use cases in the given scope: one
 * for the preferred dealer and one for car updates.
 */
package com.base.framework.di

import com.base.domain.usecases.GetPreferredDealerUseCase
import com.base.domain.usecases.car.UpdateCarUseCase
import com.base.view.viewmodel.CardAdvisorVehicleFragmentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CardAdvisorVehicleFragmentViewModelDefinition : Function2<Scope, ParametersHolder, CardAdvisorVehicleFragmentViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): CardAdvisorVehicleFragmentViewModel {
        // The two lookups run in argument order, and each throws if its type has no Koin
        // definition, so no ViewModel is returned.
        return CardAdvisorVehicleFragmentViewModel(
            scope.get<GetPreferredDealerUseCase>(),
            scope.get<UpdateCarUseCase>()
        )
    }
}
