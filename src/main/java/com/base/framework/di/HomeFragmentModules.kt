/*
 * Declares Koin modules that register the home screen's use cases and view models, the web offers
 * screen's view model, and the ScanMyCar data source and repository. Koin runs each definition
 * lazily, when its type is first requested. Every get() inside one is looked up in the whole
 * started graph at that moment. So these modules work only when loaded together with modules that
 * supply the types they request but do not define, such as EventBus, ScanMyCarSubscription and
 * GetUserContractUseCase.
 */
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
import com.base.domain.usecases.contract.GetUserContractUseCase
import com.base.domain.usecases.utility.GetCarListUseCase
import com.base.domain.usecases.whatsnew.GetCurrentApplicationVersionUseCase
import com.base.domain.usecases.whatsnew.GetSavedVersionUseCase
import com.base.domain.usecases.whatsnew.SetCurrentVersionUseCase
import com.base.framework.datasources.impl.ScanMyCarDataSourceImpl
import com.base.framework.subscription.ScanMyCarSubscription
import com.base.view.viewmodel.CardOnlyYouFragmentViewModel
import com.base.view.viewmodel.WebviewOffersActivityViewModel
import de.greenrobot.event.EventBus

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Every entry here is a factory, so each injection builds a new use case and looks up its
 * constructor arguments again; nothing in this module is shared between screens.
 */
val domainHomeFragmentModules = module {
    factory { HomeFragmentUseCase(get()) }
    factory(definition = SetPrivacyNotificationIdUseCaseDefinition)
    factory(definition = CheckLastMileGuidanceVisibilityUseCaseDefinition)
    factory(definition = IsCBuddyEligibleUseCaseDefinition)
    factory(definition = GetBannerDataForMediumServicesUseCaseDefinition)
    factory(definition = GetBannerUpdateTypeUseCaseDefinition)
    factory(definition = GetPromotedServiceUseCaseDefinition)
    factory(definition = SetDiscoverButtonClickedUseCaseDefinition)
    factory(definition = SaveUserClosedPromotedServiceCardUseCaseDefinition)
    factory { GetDealerPhoneNumberUseCase(get(), get()) }
    factory { GetO2xPhoneSOSUseCase(get()) }
    factory { GetScanMyCarDownloadObservableUseCase(get()) }
    factory { RegisterOrUnregisterScanMyCarUseCase(get()) }
    factory { SetTripReceivedUseCase(get(), get()) }
    factory { GetIdForKeepTrackUseCase(get(), get()) }
    factory { GetSavedVersionUseCase(get()) }
    factory { GetCurrentApplicationVersionUseCase(get()) }
    factory { SetCurrentVersionUseCase(get()) }
    // GetWhatsNewUseCase is registered once, in domainModules.
    factory(definition = GetRlevPushNotificationFlagUseCaseDefinition)
    factory(definition = IsEvRoutingAppCardShownUseCaseDefinition)
}

/**
 * Koin keeps each view model in the requesting activity's or fragment's ViewModelStore, so it
 * survives configuration changes, unlike the factories above.
 */
val vmHomeFragmentModules = module {
    viewModel(definition = HomeFragmentViewModelDefinition)

    viewModel(definition = WhatsNewViewModelDefinition)

    viewModel(definition = ClubCGUFragmentViewModelDefinition)

    viewModel {
        // If no module registers GetUserContractUseCase, the failure appears when this view model
        // is created, not when the module loads.
        CardOnlyYouFragmentViewModel(get<GetUserContractUseCase>())
    }

    viewModel(definition = HubAppFragmentViewModelDefinition)
}

val vmWebViewOffersModules = module {
    viewModel {
        WebviewOffersActivityViewModel(get<GetUserContractUseCase>(),get<GetCarListUseCase>())
    }
}

val dataHomeFragmentModules = module {
    // The binding is registered under the interface type only, so a lookup for
    // ScanMyCarDataSourceImpl itself would find no definition.
    factory<ScanMyCarDataSource> { ScanMyCarDataSourceImpl(get<EventBus>(), get<ScanMyCarSubscription>()) }
    factory<ScanMyCarRepository> { ScanMyCarRepositoryImpl(get()) }
}
