/*
 * Builds the find-my-car fragment view model for Koin by resolving its six constructor
 * dependencies from the calling scope and ignoring the parameters holder. Its shape matches a Koin
 * definition lambda, so it can be passed directly where a viewModel or factory block expects one.
 */
package com.peldeto.mym.vehicle.framework.di

import com.base.domain.usecases.GetImportedTripsObservableUseCase
import com.base.domain.usecases.GetNewTripsObservableUseCase
import com.base.domain.usecases.GetSelectedCarChangeObservableUseCase
import com.base.domain.usecases.LiveLocationUseCase
import com.peldeto.mym.vehicle.domain.usecases.FindCarUseCase
import com.peldeto.mym.vehicle.domain.usecases.GetLastSavedLocationUseCase
import com.peldeto.mym.vehicle.view.viewmodel.FindMyCarFragmentViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FindMyCarViewModelDefinition :
    Function2<Scope, ParametersHolder, FindMyCarFragmentViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): FindMyCarFragmentViewModel {
        // FindCarUseCase and GetLastSavedLocationUseCase come from the factories in
        // FindCarDomainModule, so that module must be loaded as well.
        return FindMyCarFragmentViewModel(
            scope.get<FindCarUseCase>(),
            scope.get<LiveLocationUseCase>(),
            scope.get<GetSelectedCarChangeObservableUseCase>(),
            scope.get<GetNewTripsObservableUseCase>(),
            scope.get<GetImportedTripsObservableUseCase>(),
            scope.get<GetLastSavedLocationUseCase>()
        )
    }
}
