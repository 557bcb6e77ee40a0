/*
 * Builds a StatFragmentViewModel for Koin from four use cases resolved from the scope, with no
 * definition parameters used.
 */
package com.peldeto.mym.smartapps.framework.di

import com.base.domain.usecases.DashboardTabFragmentUseCase
import com.base.domain.usecases.FilterTripsUseCase
import com.base.domain.usecases.GetCurrentBrandUseCase
import com.peldeto.mym.smartapps.domain.usecases.GraphDetailUseCase
import com.peldeto.mym.smartapps.view.viewmodel.StatFragmentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StatFragmentViewModelFactory : (Scope, ParametersHolder) -> StatFragmentViewModel {
    /**
     * Each use case is fetched on every call by type, in constructor order. A missing definition
     * makes Koin throw here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        StatFragmentViewModel(scope.get(GraphDetailUseCase::class),
            scope.get(DashboardTabFragmentUseCase::class),
            scope.get(GetCurrentBrandUseCase::class),
            scope.get(FilterTripsUseCase::class))
}
