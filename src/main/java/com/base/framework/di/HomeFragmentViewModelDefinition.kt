/*
 * Gives Koin a recipe for HomeFragmentViewModel. When the definition runs, each constructor
 * argument is looked up in the calling Koin scope through get(), which picks the registration by
 * the parameter's declared type. The ViewModel's whole dependency set comes from the container,
 * and nothing here chooses an implementation or passes runtime parameters. Whether one instance is
 * shared or a new one is built for each request depends on how a module registers this definition.
 */
package com.base.framework.di

import com.base.view.viewmodel.HomeFragmentViewModel

import org.koin.core.definition.Definition

/**
 * Arguments are passed by name, so their order here need not follow the constructor. Adding a
 * constructor parameter means adding a matching get() line. A use case with no registered
 * definition makes resolution throw when the ViewModel is created, not at compile time.
 * WhatsNewViewModelDefinition also requests getWhatsNewUseCase and
 * getCurrentApplicationVersionUseCase.
 */
val HomeFragmentViewModelDefinition: Definition<HomeFragmentViewModel> = {
    HomeFragmentViewModel(
        isOnlyYouEnabledUseCase = get(),
        homeFragmentUseCase = get(),
        getIsCarProtocolConnectedObservableUseCase = get(),
        syncCarUseCase = get(),
        getElectricCarSectionUrlsUseCase = get(),
        isServiceContractActiveUseCase = get(),
        getActivationStepsUseCase = get(),
        getRemoteVehicleInfoObservableUseCase = get(),
        getSelectedCarChangeObservableUseCase = get(),
        getSelectedCarUseCase = get(),


        updateUserPreferenceUseCase = get(),
        getUserPreferenceUseCase = get(),
        getOperationListByTypeUseCase = get(),
        setActivationStepsNeedRefreshUseCase = get(),
        isActivationStepsNeedRefreshUseCase = get(),
        setNeedRefreshRlevStatusPendingUseCase = get(),
        getUserContractUseCase = get(),
        isCBuddyEligibleUseCase = get(),
        setPrivacyNotificationIdUseCase = get(),
        getRemoteCommandStatusObservableUseCase = get(),
        displaySendNavBannerUseCase = get(),
        getNetworkLostObservableUseCase = get(),
        getSendToNavEligibilityUseCase = get(),
        isNavcoContractActivatedUseCase = get(),
        getNavcoUrlUseCase = get(),
        getPimsIdTokenUseCase = get(),
        getCurrentAlertsUseCase = get(),
        checkLastMileGuidanceVisibilityUseCase = get(),
        updateLastMileVisibilityInPrefUseCase = get(),
        getPrivacyStatusObservableUseCase = get(),
        getNewTripsObservableUseCase = get(),
        isRemoteLevActivatedUseCase = get(),
        isCCLDoneUseCase = get(),
        isPLPEnabledUseCase = get(),
        getRemoteSubscriptionStateUseCase = get(),
        getPreferredDealerUseCase = get(),
        isPLPAccessoriesEnabledUseCase = get(),
        getRemoteVehicleInfoUseCase = get(),
        getBannerDataForMediumServicesUseCase = get(),
        getBannerUpdateTypeUseCase = get(),
        getPromotedServiceUseCase = get(),
        setDiscoverButtonClickedUseCase = get(),
        getDealerPhoneNumberUseCase = get(),
        saveUserClosedPromotedServiceCardUseCase = get(),
        getO2xPhoneSOSUseCase = get(),
        getScanMyCarDownloadObservableUseCase = get(),
        registerOrUnregisterScanMyCarUseCase = get(),
        getIdForKeepTrackUseCase = get(),
        setTripReceivedUseCase = get(),
        getRemoteCommandProgressionObservableUseCase = get(),
        getSavedVersionUseCase = get(),
        setCurrentVersionUseCase = get(),
        getCurrentApplicationVersionUseCase = get(),
        getFormattedURLUseCase = get(),
        getWhatsNewUseCase = get(),
        updateBannerVisibilityPreferenceUseCase = get(),
        isEvRoutingAppCardShownUseCase = get()
    )
}
