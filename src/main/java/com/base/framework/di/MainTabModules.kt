/*
 * Wires the main tab into Koin. The domain module registers use cases, each built from
 * repositories pulled from the graph, and the view-model module builds the two main tab view
 * models from use cases. Both modules are bundled into one list to be loaded together. Each get()
 * is resolved only when its definition is instantiated, so every requested type must be defined
 * somewhere in the started graph or creation fails at that moment.
 */
package com.base.framework.di

import com.base.domain.repository.CarRepository
import com.base.domain.repository.ContractRepository
import com.base.domain.repository.MymUserCarBOEligibilityRepository
import com.base.domain.repository.NetworkRepository
import com.base.domain.repository.PIMSTripNDriveRepository
import com.base.domain.repository.TripMigrationRepository
import com.base.domain.repository.UserPreferenceRepository
import com.base.domain.repository.UserRepository
import com.base.domain.usecases.CheckDSCarWarningUseCase
import com.base.domain.usecases.ClearUserCarDataUseCase
import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.domain.usecases.GetNetworkLostObservableUseCase
import com.base.domain.usecases.GetTripMigrationObserverUseCase
import com.base.domain.usecases.IsCarConnectedUseCase
import com.base.domain.usecases.IsPrivilegePopUpDisplayedUseCase
import com.base.domain.usecases.IsRedirectDialogShownUseCase
import com.base.domain.usecases.IsServiceContractActiveUseCase
import com.base.domain.usecases.NotifySelectedCarChangedUseCase
import com.base.domain.usecases.ReloadBTAContractsFromBOUseCase
import com.base.domain.usecases.RemovePrivacyNotificationUseCase
import com.base.domain.usecases.car.GetCeaMultiprotocolUpdateObservableUseCase
import com.base.domain.usecases.remote.IsRemoteLevActivatedUseCase
import com.base.domain.usecases.utility.RefreshUserAndCarDataUseCase
import com.base.features.remote.usecases.IGetRemoteNotificationsStatusUseCase
import com.base.view.viewmodel.MainTabSharedViewModel
import com.base.view.viewmodel.MainTabViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import org.koin.core.module.Module

/**
 * Each factory builds a new instance on every request, so callers never share a use case object or
 * any state it holds.
 */
internal val domainMainTabModules = module {
    factory { NotifySelectedCarChangedUseCase(get<CarRepository>()) }
    // Its TripMigrationRepository is resolved through the binding declared just below. Order
    // inside the module does not matter because get() runs only at creation time.
    factory { GetTripMigrationObserverUseCase(get<TripMigrationRepository>()) }
    // the PIMS Trip&Drive repository is also the one that observes the trip migration
    factory { get<PIMSTripNDriveRepository>() as TripMigrationRepository }
    factory {
        GetNetworkLostObservableUseCase(
            get<NetworkRepository>()
        )
    }
    factory {
        IsRemoteLevActivatedUseCase(
            get<ContractRepository>(),
            get<CarRepository>()
        )
    }
    factory {
        IsPrivilegePopUpDisplayedUseCase(
            get<UserRepository>(),
            get<UserPreferenceRepository>(),
            get<CarRepository>()
        )
    }
    factory {
        IsRedirectDialogShownUseCase(
            get<UserPreferenceRepository>(),
            get<UserRepository>()
        )
    }
    factory {
        GetCeaMultiprotocolUpdateObservableUseCase(
            get<CarRepository>()
        )
    }

    factory {
        IsCarConnectedUseCase(
            get<MymUserCarBOEligibilityRepository>()
        )
    }
}

/**
 * viewModel definitions are created through the Android ViewModel store, so an instance lives as
 * long as its owner's scope rather than once per request.
 */
internal val vmMainTabModules = module {
    // Shared by the main tab's fragments (dashboard, like-app dialog) through sharedViewModel().
    viewModel { MainTabSharedViewModel(get()) }
    viewModel {
        val isServiceContractActiveUseCase = get<IsServiceContractActiveUseCase>()
        val removePrivacyNotificationUseCase = get<RemovePrivacyNotificationUseCase>()
        val clearUserCarDataUseCase = get<ClearUserCarDataUseCase>()
        val reloadBTAContractsFromBOUseCase = get<ReloadBTAContractsFromBOUseCase>()
        val isPrivilegePopUpDisplayedUseCase = get<IsPrivilegePopUpDisplayedUseCase>()
        val isRedirectDialogShownUseCase = get<IsRedirectDialogShownUseCase>()
        val checkDSCarWarningUseCase = get<CheckDSCarWarningUseCase>()
        val getCurrentBrandUseCase = get<GetCurrentBrandUseCase>()
        val getRemoteNotificationsStatusUseCase = get<IGetRemoteNotificationsStatusUseCase>()
        val refreshUserAndCarDataUseCase = get<RefreshUserAndCarDataUseCase>()
        // Arguments are positional, so they follow the constructor's parameter order rather than
        // the order of the get calls above; refreshUserAndCarDataUseCase is passed before
        // getRemoteNotificationsStatusUseCase here.
        MainTabViewModel(
            isServiceContractActiveUseCase,
            removePrivacyNotificationUseCase,
            clearUserCarDataUseCase,
            reloadBTAContractsFromBOUseCase,
            isPrivilegePopUpDisplayedUseCase,
            isRedirectDialogShownUseCase,
            checkDSCarWarningUseCase,
            getCurrentBrandUseCase,
            refreshUserAndCarDataUseCase,
            getRemoteNotificationsStatusUseCase
        )
    }
}

/**
 * The view-model module is listed first, which works because Koin resolves definitions lazily
 * instead of in load order.
 */
val mainTabModulesList: List<Module> = listOf(vmMainTabModules, domainMainTabModules)
