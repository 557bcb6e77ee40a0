/*
 * Builds a MaintenanceTimelineZoomViewModel for Koin from the current-alerts use case and the
 * preferred-dealer use case in the given scope.
 */
package com.base.framework.di

import com.base.domain.usecases.GetCurrentAlertsUseCase
import com.base.domain.usecases.GetPreferredDealerUseCase
import com.base.view.viewmodel.MaintenanceTimelineZoomViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MaintenanceTimelineZoomViewModelDefinition : Function2<Scope, ParametersHolder, MaintenanceTimelineZoomViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): MaintenanceTimelineZoomViewModel {
        // Each scope.get call throws if its type is not registered, so both use cases must be
        // defined before this ViewModel is requested.
        return MaintenanceTimelineZoomViewModel(
            scope.get<GetCurrentAlertsUseCase>(),
            scope.get<GetPreferredDealerUseCase>()
        )
    }
}
