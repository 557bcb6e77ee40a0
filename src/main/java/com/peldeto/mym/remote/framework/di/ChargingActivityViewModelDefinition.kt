/*
 * Gives Koin a recipe for ChargingActivityViewModel, resolving each of its twelve dependencies by
 * type with get() from the current scope.
 */
package com.peldeto.mym.remote.framework.di

import com.peldeto.mym.remote.view.viewmodel.ChargingActivityViewModel

import org.koin.core.definition.Definition

/**
 * The get() calls run only when this definition is invoked, so an unregistered dependency throws
 * at that point. Named arguments tie each get() to its parameter.
 */
val ChargingActivityViewModelDefinition: Definition<ChargingActivityViewModel> = {
    ChargingActivityViewModel(
        getDistanceConvertedToUserUnitUseCase = get(),
        getRemoteVehicleInfoUseCase = get(),
        getRemoteVehicleInfoObservableUseCase = get(),
        getRemoteCommandStatusObservableUseCase = get(),
        getRemoteCommandProgressionObservableUseCase = get(),
        scheduleChargingUseCase = get(),
        switchChargeUseCase = get(),
        isChargingTipsFaqEnabledUseCase = get(),
        isChargeLocatorOnBoardingAlreadyDisplayedUseCase = get(),
        getChargeLocatorServiceUseCase = get(),
        updateChargeLocatorOnBoardingStatusUseCase = get(),
        getSelectedCarUseCase = get()
    )
}
