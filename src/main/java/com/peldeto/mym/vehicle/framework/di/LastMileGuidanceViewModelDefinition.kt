/*
 * Builds the last-mile guidance fragment view model from four use cases resolved in the calling
 * scope and never reads the passed parameters. vmLastMileGuidanceModules calls it from its
 * viewModel block, passing the block's scope and parameters.
 */
package com.peldeto.mym.vehicle.framework.di

import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.domain.usecases.GetEndLocationFromTripUseCase
import com.base.domain.usecases.GetLastDestinationUseCase
import com.base.domain.usecases.lastmileguidance.UpdateLastMileVisibilityInPrefUseCase
import com.peldeto.mym.vehicle.view.viewmodel.LastMileGuidanceFragmentViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LastMileGuidanceViewModelDefinition :
    Function2<Scope, ParametersHolder, LastMileGuidanceFragmentViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): LastMileGuidanceFragmentViewModel {
        // The trailing comma after the last argument is allowed by Kotlin and changes nothing.
        return LastMileGuidanceFragmentViewModel(
            scope.get<UpdateLastMileVisibilityInPrefUseCase>(),
            scope.get<GetCurrentBrandUseCase>(),
            scope.get<GetLastDestinationUseCase>(),
            scope.get<GetEndLocationFromTripUseCase>(),
        )
    }

}
