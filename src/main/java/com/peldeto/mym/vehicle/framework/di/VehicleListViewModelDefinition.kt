/*
 * Builds the vehicle list dialog view model for Koin from three use cases resolved in the calling
 * scope, and the parameters holder is not read. It matches the Koin definition lambda shape, so a
 * module can pass it straight to a viewModel or factory block.
 */
package com.peldeto.mym.vehicle.framework.di

import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.domain.usecases.GetSelectedCarUseCase
import com.base.domain.usecases.utility.GetCarListUseCase
import com.peldeto.mym.vehicle.view.viewmodel.VehicleListDialogFragmentViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VehicleListViewModelDefinition :
    Function2<Scope, ParametersHolder, VehicleListDialogFragmentViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): VehicleListDialogFragmentViewModel {
        return VehicleListDialogFragmentViewModel(
            scope.get<GetCarListUseCase>(),
            scope.get<GetCurrentBrandUseCase>(),
            scope.get<GetSelectedCarUseCase>()
        )
    }
}
