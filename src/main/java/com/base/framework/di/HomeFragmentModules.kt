package com.base.framework.di

import com.base.domain.usecases.GetBannerDataForMediumServicesUseCase
import com.base.domain.usecases.GetBannerUpdateTypeUseCase
import com.base.domain.usecases.GetDealerPhoneNumberUseCase
import com.base.domain.usecases.GetIdForKeepTrackUseCase
import com.base.domain.usecases.GetO2xPhoneSOSUseCase
import com.base.domain.usecases.GetPromotedServiceUseCase
import com.base.domain.usecases.GetScanMyCarDownloadObservableUseCase
import com.base.domain.usecases.HomeFragmentUseCase
import com.base.domain.usecases.IsCBuddyEligibleUseCase
import com.base.domain.usecases.RegisterOrUnregisterScanMyCarUseCase
import com.base.domain.usecases.SaveUserClosedPromotedServiceCardUseCase
import com.base.domain.usecases.SetPrivacyNotificationIdUseCase
import com.base.domain.usecases.SetTripReceivedUseCase
import com.base.domain.usecases.dashboard.SetDiscoverButtonClickedUseCase
import com.base.domain.usecases.evroutingapp.IsEvRoutingAppCardShownUseCase
import com.base.domain.usecases.lastmileguidance.CheckLastMileGuidanceVisibilityUseCase
import com.base.domain.usecases.remote.GetRlevPushNotificationFlagUseCase
import com.base.domain.usecases.whatsnew.GetCurrentApplicationVersionUseCase
import com.base.domain.usecases.whatsnew.GetSavedVersionUseCase
import com.base.domain.usecases.whatsnew.GetWhatsNewUseCase
import com.base.domain.usecases.whatsnew.SetCurrentVersionUseCase

import org.koin.dsl.module

/**
 * Each factory builds a new use case every time one is injected, so no two consumers share an
 * instance. Each get() finds its constructor argument by type, so that type must be declared in a
 * loaded module or resolution fails at runtime.
 */
val domainHomeFragmentModules = module {
    // Takes no constructor arguments, so it needs nothing else from the graph.
    factory { HomeFragmentUseCase() }
    factory { SetPrivacyNotificationIdUseCase(get()) }
    factory { CheckLastMileGuidanceVisibilityUseCase(get()) }
    factory { IsCBuddyEligibleUseCase(get()) }
    factory { GetBannerDataForMediumServicesUseCase(get()) }
    factory { GetBannerUpdateTypeUseCase(get()) }
    factory { GetPromotedServiceUseCase(get()) }
    factory { SetDiscoverButtonClickedUseCase(get()) }
    factory { SaveUserClosedPromotedServiceCardUseCase(get()) }
    factory { GetDealerPhoneNumberUseCase(get()) }
    factory { GetO2xPhoneSOSUseCase(get()) }
    factory { GetScanMyCarDownloadObservableUseCase(get()) }
    factory { RegisterOrUnregisterScanMyCarUseCase(get()) }
    factory { SetTripReceivedUseCase(get()) }
    factory { GetIdForKeepTrackUseCase(get()) }
    factory { GetSavedVersionUseCase(get()) }
    // Also takes no constructor arguments, unlike the other what's-new use cases.
    factory { GetCurrentApplicationVersionUseCase() }
    factory { SetCurrentVersionUseCase(get()) }
    factory { GetWhatsNewUseCase(get()) }
    factory { GetRlevPushNotificationFlagUseCase(get()) }
    factory { IsEvRoutingAppCardShownUseCase(get()) }
}
