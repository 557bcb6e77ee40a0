package com.base.framework.di

import com.base.data.datasources.ScanMyCarDataSource
import com.base.data.repositories.impl.ScanMyCarRepositoryImpl
import com.base.domain.repository.ScanMyCarRepository
import com.base.domain.usecases.GetDealerPhoneNumberUseCase
import com.base.domain.usecases.GetIdForKeepTrackUseCase
import com.base.domain.usecases.GetO2xPhoneSOSUseCase
import com.base.domain.usecases.GetScanMyCarDownloadObservableUseCase
import com.base.domain.usecases.HomeFragmentUseCase
import com.base.domain.usecases.RegisterOrUnregisterScanMyCarUseCase
import com.base.domain.usecases.SetTripReceivedUseCase
import com.base.domain.usecases.whatsnew.GetCurrentApplicationVersionUseCase
import com.base.domain.usecases.whatsnew.GetSavedVersionUseCase
import com.base.domain.usecases.whatsnew.SetCurrentVersionUseCase
import com.base.framework.datasources.impl.ScanMyCarDataSourceImpl
import com.base.framework.subscription.ScanMyCarSubscription
import com.base.framework.ui.home.HomeViewModel
import de.greenrobot.event.EventBus
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val vmHomeFragmentModules = module {
    // Koin keeps one HomeViewModel per ViewModelStore owner, so it survives configuration changes.
    // Each get() is resolved by parameter type when the model is created.
    viewModel {
        HomeViewModel(
            getCurrentApplicationVersionUseCase = get(),
            getSavedVersionUseCase = get(),
            registerOrUnregisterScanMyCarUseCase = get(),
            getO2xPhoneNumberUseCase = get(),
            getIsLoginUseCase = get(),
            setCurrentVersionUseCase = get(),
            getLoggedInUserUseCase = get(),
            isUserAccountBlocked = get(),
            getShowRemoteActivationLandingPageUseCase = get(),
            getIsLocationPermissionAlreadyShownUseCase = get(),
            getTileActionWithoutAppUseCase = get(),
            getIsC60VehicleUseCase = get(),
            isTileDataFetchedUseCase = get(),
            getSelectedVehicleUseCase = get(),
            getHomeFragmentUseCase = get(),
            getGSTEnabledUseCase = get(),
            getIsOBDCashBackRewardEnabledUseCase = get(),
            getIsOBDCashBackRewardEnabledForCurrentDealerUseCase = get(),
            getRewardStatusUseCase = get(),
            getIsTilesConfigAvailableUseCase = get()
        )
    }
}

/**
 * Factories build a new use case on every injection, so no state is shared between screens.
 */
val domainHomeFragmentModules = module {
    factory { HomeFragmentUseCase(get()) }
    factory { GetDealerPhoneNumberUseCase(get(), get()) }
    factory { GetO2xPhoneSOSUseCase(get()) }
    factory { GetScanMyCarDownloadObservableUseCase(get()) }
    factory { RegisterOrUnregisterScanMyCarUseCase(get()) }
    factory { SetTripReceivedUseCase(get(), get()) }
    factory { GetIdForKeepTrackUseCase(get(), get()) }
    factory { GetSavedVersionUseCase(get()) }
    factory { GetCurrentApplicationVersionUseCase(get()) }
    factory { SetCurrentVersionUseCase(get()) }
}

val dataHomeFragmentModules = module {
    // Bound under the interface type so that get() calls asking for ScanMyCarDataSource resolve
    // here. Without the type argument the definition would be registered under the implementation
    // type only. EventBus and ScanMyCarSubscription must be defined in another loaded module, or
    // resolution fails when this is first requested.
    factory<ScanMyCarDataSource> { ScanMyCarDataSourceImpl(get<EventBus>(), get<ScanMyCarSubscription>()) }
    factory<ScanMyCarRepository> { ScanMyCarRepositoryImpl(get()) }
}
