/*
 * Builds a GraphDetailFragmentViewModel for Koin by resolving the graph detail use case, the
 * earliest and latest trip lookups, the current brand lookup and the distance conversion use case
 * from the scope.
 */
package com.peldeto.mym.smartapps.framework.di

import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.domain.usecases.dashboard.GetDistanceToMiUseCase
import com.base.domain.usecases.tripndrive.GetEarliestTripUseCase
import com.base.domain.usecases.tripndrive.GetLatestTripUseCase
import com.peldeto.mym.smartapps.domain.usecases.GraphDetailUseCase
import com.peldeto.mym.smartapps.view.viewmodel.GraphDetailFragmentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GraphDetailFragmentViewModelFactory : (Scope, ParametersHolder) -> GraphDetailFragmentViewModel {
    /**
     * The order follows the view model constructor. The parameters are unused, so no runtime
     * arguments reach the view model through this factory.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        GraphDetailFragmentViewModel(
            scope.get(GraphDetailUseCase::class),
            scope.get(GetLatestTripUseCase::class),
            scope.get(GetEarliestTripUseCase::class),
            scope.get(GetCurrentBrandUseCase::class),
            scope.get(GetDistanceToMiUseCase::class)
        )
}
