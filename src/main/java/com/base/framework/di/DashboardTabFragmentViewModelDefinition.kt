/*
 * Builds the DashboardTabFragmentViewModel by resolving fifteen use cases from a Koin scope and
 * passing them as named constructor arguments. The object implements Function2<Scope,
 * ParametersHolder, T>, the same shape as Koin's definition lambda, so it can be handed straight
 * to a module declaration. Every call to invoke constructs a fresh view model; whether that means
 * one per screen depends on how the definition is registered.
 */
package com.base.framework.di

import com.base.domain.usecases.DashboardTabFragmentUseCase
import com.base.domain.usecases.EligilityUseCase
import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.domain.usecases.GetImportedTripsObservableUseCase
import com.base.domain.usecases.GetIsCarProtocolConnectedObservableUseCase
import com.base.domain.usecases.GetNewTripsObservableUseCase
import com.base.domain.usecases.GetPrivacyStatusObservableUseCase
import com.base.domain.usecases.GetSelectedCarChangeObservableUseCase
import com.base.domain.usecases.GetUnseenTripsCountFilteredUseCase
import com.base.domain.usecases.IsCarUsingBTAUseCase
import com.base.domain.usecases.TripTimeDifferenceHeadUnitBannerButtonUseCase
import com.base.domain.usecases.dashboardtab.CheckInvalidTripsAndTripYearUseCase
import com.base.domain.usecases.tripndrive.GetEarliestTripUseCase
import com.base.domain.usecases.tripndrive.GetLatestTripUseCase
import com.base.domain.usecases.tripndrive.GetTripListByDatesUseCase
import com.base.view.viewmodel.DashboardTabFragmentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DashboardTabFragmentViewModelDefinition :
    Function2<Scope, ParametersHolder, DashboardTabFragmentViewModel> {
    /**
     * Dependencies are looked up through scope.get, which throws when no matching definition
     * exists, so every use case listed here must be declared in a module visible to this scope.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): DashboardTabFragmentViewModel {
        // Two arguments take a type with a different name: eligibilityUseCase receives
        // EligilityUseCase and tripBannerButtonUseCase receives
        // TripTimeDifferenceHeadUnitBannerButtonUseCase, so renaming either type means updating
        // the generic argument, not the parameter name.
        return DashboardTabFragmentViewModel(
            dashboardTabFragmentUseCase = scope.get<DashboardTabFragmentUseCase>(),
            getCurrentBrandUseCase = scope.get<GetCurrentBrandUseCase>(),
            eligibilityUseCase = scope.get<EligilityUseCase>(),
            getNewTripsObservableUseCase = scope.get<GetNewTripsObservableUseCase>(),
            getImportedTripsObservableUseCase = scope.get<GetImportedTripsObservableUseCase>(),
            getSelectedCarChangeObservableUseCase = scope.get<GetSelectedCarChangeObservableUseCase>(),
            tripBannerButtonUseCase = scope.get<TripTimeDifferenceHeadUnitBannerButtonUseCase>(),
            getPrivacyStatusObservableUseCase = scope.get<GetPrivacyStatusObservableUseCase>(),
            getUnseenTripsCountFilteredUseCase = scope.get<GetUnseenTripsCountFilteredUseCase>(),
            getIsCarProtocolConnectedObservableUseCase = scope.get<GetIsCarProtocolConnectedObservableUseCase>(),
            isCarUsingBTAUseCase = scope.get<IsCarUsingBTAUseCase>(),
            getTripListByDatesUseCase = scope.get<GetTripListByDatesUseCase>(),
            getLatestTripUseCase = scope.get<GetLatestTripUseCase>(),
            getEarliestTripUseCase = scope.get<GetEarliestTripUseCase>(),
            checkInvalidTripsAndTripYearUseCase = scope.get<CheckInvalidTripsAndTripYearUseCase>()
        )
    }
}
