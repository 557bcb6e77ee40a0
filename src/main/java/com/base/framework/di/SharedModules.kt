package com.base.framework.di

import android.content.Context
import com.base.domain.repository.ActivationStepsRepository
import com.base.domain.repository.AlertsRepository
import com.base.domain.repository.ApiLogCallRepository
import com.base.domain.repository.BOSettingsRepository
import com.base.domain.repository.BOUserServiceRepository
import com.base.domain.repository.BTACodeSecureUtilsRepository
import com.base.domain.repository.CarHelperRepository
import com.base.domain.repository.CarNotificationRepository
import com.base.domain.repository.CarProtocolRepository
import com.base.domain.repository.ConfigureMymLoggerRepository
import com.base.domain.repository.ContractRepository
import com.base.domain.repository.CookieManagerRepository
import com.base.domain.repository.CultureConfigurationRepository
import com.base.domain.repository.DrivingDataSettingsRepository
import com.base.domain.repository.ErrorRepository
import com.base.domain.repository.LikeAppDialogRepository
import com.base.domain.repository.LoyaltyRepository
import com.base.domain.repository.MapRepository
import com.base.domain.repository.MyNavRepository
import com.base.domain.repository.MymUserCarBOEligibilityRepository
import com.base.domain.repository.NetworkRepository
import com.base.domain.repository.NotificationRepository
import com.base.domain.repository.NotificationSettingRepository
import com.base.domain.repository.PIMSTripNDriveRepository
import com.base.domain.repository.ParametersRepository
import com.base.domain.repository.PhoneNumberUtilRepository
import com.base.domain.repository.PimsRepository
import com.base.domain.repository.ResetButtonRepository
import com.base.domain.repository.ResourcesRepository
import com.base.domain.repository.SalesforceManagerRepository
import com.base.domain.repository.ScanMyCarServiceRepository
import com.base.domain.repository.SecureSharedPreferenceRepository
import com.base.domain.repository.ServicesConnectedRepository
import com.base.domain.repository.SettingsRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.repository.StatisticsHelperRepository
import com.base.domain.repository.StringHelperRepository
import com.base.domain.repository.TaggingRepository
import com.base.domain.repository.TripsProviderRepository
import com.base.domain.repository.UnitServiceRepository
import com.base.domain.repository.UserLiveLocationRepository
import com.base.domain.repository.UserProfileRepository
import com.base.domain.repository.versioninfo.WhatsNewRepository
import com.base.domain.usecases.AddCarInDBUseCase
import com.base.domain.usecases.AddConnectedServiceUseCase
import com.base.domain.usecases.ApiLogCallUseCase
import com.base.domain.usecases.CGUConfirmUseCase
import com.base.domain.usecases.CanOpenRoadSideAssistanceUseCase
import com.base.domain.usecases.CheckIfAddressPresentUseCase
import com.base.domain.usecases.CheckPrivacyUseCase
import com.base.domain.usecases.CheckServicesEnabledUseCase
import com.base.domain.usecases.ClearActivationStepsUseCase
import com.base.domain.usecases.ClearUserCarDataUseCase
import com.base.domain.usecases.ClearUserDealerPrefDataUseCase
import com.base.domain.usecases.ConfigureAuthentManagerUseCase
import com.base.domain.usecases.ConfigureMymLoggerUseCase
import com.base.domain.usecases.ConnectedServicesUseCase
import com.base.domain.usecases.ContactUseCase
import com.base.domain.usecases.ContractDetailUseCase
import com.base.domain.usecases.CreateDefaultNotificationChannelUseCase
import com.base.domain.usecases.DealerUseCase
import com.base.domain.usecases.EligilityUseCase
import com.base.domain.usecases.FetchDealerDetailCaracRdviUseCase
import com.base.domain.usecases.GetActivationStepsUseCase
import com.base.domain.usecases.GetAssociationIDUseCase
import com.base.domain.usecases.GetCarBtaContractMappingUseCase
import com.base.domain.usecases.GetCarInfoObservableUseCase
import com.base.domain.usecases.GetChargeLocatorServiceUseCase
import com.base.domain.usecases.GetConnectedInsuranceAppointmentUrlUseCase
import com.base.domain.usecases.GetConnectedInsuranceQuoteUrlUseCase
import com.base.domain.usecases.GetConnectedToVehicleNotificationUseCase
import com.base.domain.usecases.GetContractsFromBOUseCase
import com.base.domain.usecases.GetCurrentAlertsUseCase
import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.domain.usecases.GetEditMileageFlagUseCase
import com.base.domain.usecases.GetElectricCarSectionUrlsUseCase
import com.base.domain.usecases.GetEndLocationFromTripUseCase
import com.base.domain.usecases.GetEnrollmentEventObservableUseCase
import com.base.domain.usecases.GetErrorObservableUseCase
import com.base.domain.usecases.GetIDTokenUseCase
import com.base.domain.usecases.GetImportedTripsObservableUseCase
import com.base.domain.usecases.GetIsCarProtocolConnectedObservableUseCase
import com.base.domain.usecases.GetLastConnectMessageUseCase
import com.base.domain.usecases.GetLastDestinationUseCase
import com.base.domain.usecases.GetMileageUseCase
import com.base.domain.usecases.GetNavcoUrlUseCase
import com.base.domain.usecases.GetNewAlertsCountUseCase
import com.base.domain.usecases.GetNewTripsObservableUseCase
import com.base.domain.usecases.GetPimsIdTokenUseCase
import com.base.domain.usecases.GetPreferredDealerUseCase
import com.base.domain.usecases.GetPrivacyNotificationIdUseCase
import com.base.domain.usecases.GetPrivacyStatusObservableUseCase
import com.base.domain.usecases.GetSFIDUseCase
import com.base.domain.usecases.GetSelectedCarChangeObservableUseCase
import com.base.domain.usecases.GetSelectedCarUseCase
import com.base.domain.usecases.GetSelectedVinUseCase
import com.base.domain.usecases.GetServiceSubscriptionInfoUseCase
import com.base.domain.usecases.GetUsabillaAppIdUseCase
import com.base.domain.usecases.GetUsabillaFormIdUseCase
import com.base.domain.usecases.GetUserCarUseCase
import com.base.domain.usecases.GetUserDataForVinUseCase
import com.base.domain.usecases.GetUserEmailUseCase
import com.base.domain.usecases.HandleErrorUseCase
import com.base.domain.usecases.InitSalesforceUseCase
import com.base.domain.usecases.IsActivationStepsNeedRefreshUseCase
import com.base.domain.usecases.IsAppInBackgroundUseCase
import com.base.domain.usecases.IsAtLeastOneContractIsMediumInContractsListUseCase
import com.base.domain.usecases.IsCCLDoneUseCase
import com.base.domain.usecases.IsCarSmartAppsAndCEAEligibleUseCase
import com.base.domain.usecases.IsCitroenUseCase
import com.base.domain.usecases.IsComingFromOnlyYouPresentationUseCase
import com.base.domain.usecases.IsEditModeInTrustedPhoneUseCase
import com.base.domain.usecases.IsMileageUnitChangedUseCase
import com.base.domain.usecases.IsNavcoContractActivatedUseCase
import com.base.domain.usecases.IsNonCancelableContractUseCase
import com.base.domain.usecases.IsOnlyYouEnabledUseCase
import com.base.domain.usecases.IsOtherNotificationEnableUseCase
import com.base.domain.usecases.IsResetButtonEnableUseCase
import com.base.domain.usecases.IsSelectedCarInOrderUseCase
import com.base.domain.usecases.IsServiceContractActiveUseCase
import com.base.domain.usecases.IsVinO2XVehicleUseCase
import com.base.domain.usecases.LikeAppDialogUseCase
import com.base.domain.usecases.MapUseCase
import com.base.domain.usecases.MyNavDecryptVinUseCase
import com.base.domain.usecases.NavigationDrawerSetupUseCase
import com.base.domain.usecases.NewTripObserverUseCase
import com.base.domain.usecases.NotificationSettingUseCase
import com.base.domain.usecases.PropagateErrorUseCase
import com.base.domain.usecases.PushAnalyticsTagUseCase
import com.base.domain.usecases.ReleasePimsUseCase
import com.base.domain.usecases.ReloadBTAContractsFromBOUseCase
import com.base.domain.usecases.ReloadOrderFromBOUseCase
import com.base.domain.usecases.RemovePrivacyNotificationUseCase
import com.base.domain.usecases.ResetButtonGetContractsUseCase
import com.base.domain.usecases.ResetContractForVehicleUseCase
import com.base.domain.usecases.RetrieveCountriesUseCase
import com.base.domain.usecases.SaveCultureUseCase
import com.base.domain.usecases.SaveSettingsUseCase
import com.base.domain.usecases.SetAcceptCookieUseCase
import com.base.domain.usecases.SetActivationStepsNeedRefreshUseCase
import com.base.domain.usecases.SetComingFromOnlyYouPresentationUseCase
import com.base.domain.usecases.SetConnectedVinUseCase
import com.base.domain.usecases.SetNeedRefreshRlevStatusPendingUseCase
import com.base.domain.usecases.SetPrivacyStatusObservableUseCase
import com.base.domain.usecases.SettingsUseCase
import com.base.domain.usecases.ShowNotificationUseCase
import com.base.domain.usecases.SubscribeConnectionErrorUseCase
import com.base.domain.usecases.TripTimeDifferenceHeadUnitBannerButtonUseCase
import com.base.domain.usecases.UpdateCarInDBUseCase
import com.base.domain.usecases.UpdateCeaMultiprotocolUseCase
import com.base.domain.usecases.UpdateFuelPriceUseCase
import com.base.domain.usecases.UpdateMileageBOUseCase
import com.base.domain.usecases.UpdateMileageBoObservableUseCase
import com.base.domain.usecases.UpdateStoredNotificationSettingUseCase
import com.base.domain.usecases.UsabillaEventsPreconditioningUseCase
import com.base.domain.usecases.VehicleDataAccessUseCase
import com.base.domain.usecases.ccl.FinalizeEnrollmentUseCase
import com.base.domain.usecases.ccl.GetCarKeyStatusUseCase
import com.base.domain.usecases.ccl.GetOTPCodeWithPinUseCase
import com.base.domain.usecases.ccl.GetTrustedPhoneNumberUseCase
import com.base.domain.usecases.ccl.RequestSMSForResetPinUseCase
import com.base.domain.usecases.ccl.RequestSmsForNumberCertificationUseCase
import com.base.domain.usecases.ccl.RequestSmsPhoneEnrollmentUseCase
import com.base.domain.usecases.ccl.UpdateTrustedPhoneNumberUseCase
import com.base.domain.usecases.ccl.ValidatePhoneNumberUseCase
import com.base.domain.usecases.ccl.ValidateSmsCodeUseCase
import com.base.domain.usecases.contract.GetUserContractUseCase
import com.base.domain.usecases.dashboard.GetDistanceToMiUseCase
import com.base.domain.usecases.dashboard.IsPlPEnabledUseCase
import com.base.domain.usecases.lastmileguidance.UpdateLastMileVisibilityInPrefUseCase
import com.base.domain.usecases.loyalty.GetLoyaltyAllServicesDataByBrandUseCase
import com.base.domain.usecases.loyalty.GetLoyaltyDataUseCase
import com.base.domain.usecases.sendtonav.DisplaySendNavBannerUseCase
import com.base.domain.usecases.sendtonav.GetPrivacyFromPimsUseCase
import com.base.domain.usecases.sendtonav.GetSendToNavEligibilityUseCase
import com.base.domain.usecases.sendtonav.SendDestinationToPimsUseCase
import com.base.domain.usecases.unit.GetDistanceConvertedToUserUnitUseCase
import com.base.domain.usecases.unit.GetDistanceWithUnitUseCase
import com.base.domain.usecases.unit.GetUnitSettingsUpdatedObservableUseCase
import com.base.domain.usecases.unit.SetPrivacyStateUseCase
import com.base.domain.usecases.unit.UnconvertedMileageUseCase
import com.base.domain.usecases.utility.AddVehicleUseCase
import com.base.domain.usecases.whatsnew.GetWhatsNewAlertUseCase
import com.base.domain.usecases.whatsnew.GetWhatsNewUseCase

import java.util.Locale

import kotlinx.coroutines.CoroutineScope

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin module of repository and use-case bindings. A factory definition builds a new instance on
 * every get(); a single is built on first request and reused for the container's lifetime. A
 * single that depends on a factory keeps the instance made at that first request.
 */
val domainModules = module {

    // Explicit type arguments select the CookieManager and AuthentManager definitions by exact
    // type. Named arguments make the argument order irrelevant.
    factory<CookieManagerRepository> {
        CookieManagerRepositoryImpl(
            cookieManager = get<CookieManager>(),
            configMymManager = get<AuthentManager>()
        )
    }

    // getProperty throws when "includeSalesforce" was never loaded as a Koin property, so
    // resolving this repository then fails. Because this is a factory, the property is read again
    // for every new instance.
    factory<ResourcesRepository> {
        ResourcesRepositoryImpl(
            context = get(),
            includeSalesforce = getProperty("includeSalesforce")
        )
    }

    factory<SetAcceptCookieUseCase> { SetAcceptCookieUseCase(get()) }

    factory<NavigationDrawerSetupUseCase> {
        NavigationDrawerSetupUseCase(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    factory<UserLiveLocationRepository> {
        UserLiveLocationRepositoryImpl(
            userLiveLocationService = get(),
            serviceAppointmentService = get(),
            trustedDealerService = get(),
            authentificationManager = get(),
            resourcesRepository = get(),
            contractService = get()
        )
    }

    factory<UnitServiceRepository> {
        UnitServiceRepositoryImpl(get<ResourcesRepository>())
    }

    // GetMileageUseCase and TripTimeDifferenceHeadUnitBannerButtonUseCase are declared further
    // down. Koin resolves definitions lazily at request time, so declaration order inside the
    // module does not matter.
    factory<TripsProviderRepository> {
        TripsProviderRepositoryImpl(
            pimsTripNDriveService = get<PIMSTripNDriveService>(),
            authentManager = get<AuthentManager>(),
            myAccountSharedPrefs = get(),
            taggingHelper = get(),
            dispatcherProvider = get(),
            taggingRepository = get(),
            carProtocolManager = get(),
            getMileageUseCase = get(),
            tripTimeDifferenceInHeadUnitBannerButtonUseCase = get()
        )
    }

    factory<MymUserCarBOEligibilityRepository> {
        MymUserCarBOEligibilityRepositoryImpl(get(), get(), get())
    }

    factory<CarHelperRepository> {
        CarHelperRepositoryImpl(get())
    }

    // BTAContextService, CorporateUserService, AuthentManager and BIDAService are looked up by the
    // explicit type given. The other parameters infer their type from the constructor.
    factory<ActivationStepsRepository> {
        ActivationStepsRepositoryImpl(
            btaContextService = get<BTAContextService>(),
            corporateUserService = get<CorporateUserService>(),
            authentManager = get<AuthentManager>(),
            localAuthRepository = get(),
            sharedPreferenceRepository = get(),
            biDaService = get<BIDAService>(),
            infosHelper = get(),
            dispatcherProvider = get(),
            staticDataRepository = get()
        )
    }

    // The first argument is inferred by position and context is passed by name.
    factory<SharedPreferenceRepository> {
        SharedPreferenceRepositoryImpl(get(), context = get())
    }

    factory<SecureSharedPreferenceRepository> {
        SecureSharedPreferenceRepositoryImpl(get(), context = get())
    }

    // Fails to resolve if the "parameters" Koin property is absent.
    factory<ParametersRepository> {
        ParametersManager(get(), getProperty("parameters"))
    }

    // Single, so each factory-scoped dependency among these fifteen arguments is resolved once and
    // the same instances stay inside it from then on. Arguments are matched by position to the
    // constructor, and each bare get() infers its type from the parameter at that slot.
    single<BOUserServiceRepository> {
        BOUserServiceRepositoryImpl(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get<BOUserConstructorService>(),
            get<CarSharedPreferences>(),
            get(),
            get(),
            get(),
            get()
        )
    }

    factory<TaggingRepository> {
        TaggingRepositoryImpl(context = get())
    }

    factory<MapRepository> { MapRepositoryImpl(get()) }

    factory<NetworkRepository> { NetworkRepositoryImpl(get()) }

    // Single over five positional dependencies; any factory-bound ones among them are created once
    // here and not renewed on later requests.
    single<PimsRepository> {
        TNDPimsIdRepository(get(), get(), get(), get(), get())
    }

    factory<GetIDTokenUseCase> { GetIDTokenUseCase(get(), get()) }

    factory<PIMSTripNDriveRepository> { PimsTripNDriveRepositoryImpl(get(), get(), get(), get()) }

    factory<NotificationSettingRepository> { NotificationSettingRepositoryImpl(get(), get()) }

    factory<CultureConfigurationRepository> { CultureConfigurationRepositoryImpl(get()) }

    factory<ApiLogCallRepository> { ApiLogCallRepositoryImpl(get(), get()) }

    factory<BOSettingsRepository> { BOSettingsRepositoryImpl(get(), get()) }

    factory<ScanMyCarServiceRepository> { ScanMyCarServiceRepositoryImpl(get()) }

    factory<SalesforceManagerRepository> { SalesforceManagerRepositoryImpl(get()) }

    // Context is requested by explicit type, and the third argument is inferred from the
    // constructor.
    factory<PhoneNumberUtilRepository> { PhoneNumberUtilRepositoryImpl(
        get<Context>(), Locale.getDefault(), get()
    )
    }

    factory<StringHelperRepository> { StringHelperRepositoryImpl(get()) }

    factory<ServicesConnectedRepository> { ServicesConnectedRepositoryImpl(get(), get()) }

    factory<BTACodeSecureUtilsRepository> { BTACodeSecureUtilsRepositoryImpl(get()) }

    factory<ContractRepository> { ContractRepositoryImpl(get(), get(), get()) }

    factory<SettingsRepository> { SettingsRepositoryImpl(get(), get()) }

    factory<UserProfileRepository> {
        UserProfileRepositoryImpl(get<AccountService>())
    }

    factory<LikeAppDialogRepository> {
        LikeAppDialogRepositoryImpl(get(), get())
    }

    factory<DrivingDataSettingsRepository> {
        DrivingDataSettingsRepositoryImpl(get())
    }

    factory<CarNotificationRepository> { CarNotificationRepositoryImpl(get()) }

    factory<CarProtocolRepository> { CarProtocolRepositoryImpl(get()) }

    factory<StatisticsHelperRepository> {
        // androidContext() returns the context registered at startup. Other definitions here
        // obtain Context through get(), which resolves that same registered definition.
        StatisticsHelperRepositoryImpl(context = androidContext(), configurationManager = get())
    }

    factory<MyNavRepository> {
        MyNavRepositoryImpl(get(), get())
    }

    // Reads two named values, pendingIntentFlags and onlyYouEnabled. IsOnlyYouEnabledUseCase and
    // IsOtherNotificationEnableUseCase also use the onlyYouEnabled qualifier, so all three read
    // the same definition.
    factory<NotificationRepository> {
        NotificationRepositoryImpl(context = get(), get(named("pendingIntentFlags")), get(
            named("onlyYouEnabled")
        ), get())
    }

    factory<GetMileageUseCase> {
        GetMileageUseCase(get())
    }

    factory<IsActivationStepsNeedRefreshUseCase> {
        IsActivationStepsNeedRefreshUseCase(get())
    }

    factory<SetNeedRefreshRlevStatusPendingUseCase> {
        SetNeedRefreshRlevStatusPendingUseCase(get())
    }

    factory<GetAssociationIDUseCase> {
        GetAssociationIDUseCase(get())
    }

    factory<ClearActivationStepsUseCase> {
        ClearActivationStepsUseCase(get())
    }

    factory<SetActivationStepsNeedRefreshUseCase> {
        SetActivationStepsNeedRefreshUseCase(get())
    }

    factory<GetCarBtaContractMappingUseCase> { GetCarBtaContractMappingUseCase(get(), get()) }

    factory<UpdateCeaMultiprotocolUseCase> {
        UpdateCeaMultiprotocolUseCase(get())
    }

    factory<UpdateFuelPriceUseCase> {
        UpdateFuelPriceUseCase(get())
    }

    factory<ConfigureAuthentManagerUseCase> {
        ConfigureAuthentManagerUseCase(get())
    }

    factory<FetchDealerDetailCaracRdviUseCase> {
        FetchDealerDetailCaracRdviUseCase(get())
    }

    factory<GetPreferredDealerUseCase> {
        GetPreferredDealerUseCase(get())
    }

    // Single: one instance for all consumers for the container's lifetime, with its dependency
    // resolved once.
    single<NewTripObserverUseCase> {
        NewTripObserverUseCase(get())
    }

    // Single over three dependencies, each resolved once at first request.
    single<VehicleDataAccessUseCase> {
        VehicleDataAccessUseCase(get(), get(), get())
    }

    factory<SetConnectedVinUseCase> {
        SetConnectedVinUseCase(get())
    }

    factory<GetIsCarProtocolConnectedObservableUseCase> {
        GetIsCarProtocolConnectedObservableUseCase(get())
    }

    factory<GetNewTripsObservableUseCase> {
        GetNewTripsObservableUseCase(get())
    }

    factory<GetImportedTripsObservableUseCase> { GetImportedTripsObservableUseCase(get()) }

    factory<TripTimeDifferenceHeadUnitBannerButtonUseCase> {
        TripTimeDifferenceHeadUnitBannerButtonUseCase(
            context = get()
        )
    }

    factory<MapUseCase> { MapUseCase(get(), get()) }

    // useCases
    factory<GetServiceSubscriptionInfoUseCase> { GetServiceSubscriptionInfoUseCase(get()) }
    factory<GetLastDestinationUseCase> { GetLastDestinationUseCase(get()) }
    factory<GetEndLocationFromTripUseCase> { GetEndLocationFromTripUseCase(get()) }
    factory<UpdateLastMileVisibilityInPrefUseCase> { UpdateLastMileVisibilityInPrefUseCase(get()) }
    factory<PushAnalyticsTagUseCase> { PushAnalyticsTagUseCase(get()) }
    factory<LikeAppDialogUseCase> { LikeAppDialogUseCase(get()) }

    // Single: its dependency is fetched once at first request and kept.
    single<GetCurrentBrandUseCase> { GetCurrentBrandUseCase(get()) }

    // Resolved by the explicit PIMSTripNDriveService type rather than by inference from the
    // constructor parameter.
    factory<ReleasePimsUseCase> { ReleasePimsUseCase(get<PIMSTripNDriveService>()) }
    factory<GetSelectedVinUseCase> { GetSelectedVinUseCase(get()) }
    factory<CanOpenRoadSideAssistanceUseCase> { CanOpenRoadSideAssistanceUseCase(get()) }

    factory<RetrieveCountriesUseCase> {
        RetrieveCountriesUseCase(
            context = get()
        )
    }

    factory<GetCurrentAlertsUseCase> { GetCurrentAlertsUseCase(get()) }

    factory<ApiLogCallUseCase> { ApiLogCallUseCase(get()) }

    factory<SaveSettingsUseCase> { SaveSettingsUseCase(get()) }
    factory<SettingsUseCase> { SettingsUseCase(get(), get()) }
    factory<AddVehicleUseCase> { AddVehicleUseCase(get()) }
    factory<ReloadOrderFromBOUseCase> { ReloadOrderFromBOUseCase(get()) }
    factory<ReloadBTAContractsFromBOUseCase> { ReloadBTAContractsFromBOUseCase(get()) }
    factory<GetUserContractUseCase> { GetUserContractUseCase(get()) }
    factory<SaveCultureUseCase> { SaveCultureUseCase(get()) }

    factory<NotificationSettingUseCase> {
        NotificationSettingUseCase(get())
    }

    factory<IsVinO2XVehicleUseCase> {
        IsVinO2XVehicleUseCase(get())
    }

    factory<DealerUseCase> { DealerUseCase(get()) }

    factory<ContactUseCase> { ContactUseCase(get()) }

    factory<GetUserDataForVinUseCase> {
        GetUserDataForVinUseCase(get())
    }

    factory<IsServiceContractActiveUseCase> { IsServiceContractActiveUseCase(get()) }

    factory<SetPrivacyStateUseCase> { SetPrivacyStateUseCase(get()) }
    factory<GetPrivacyFromPimsUseCase> { GetPrivacyFromPimsUseCase(get()) }
    factory<SendDestinationToPimsUseCase> { SendDestinationToPimsUseCase(get()) }
    factory<GetContractsFromBOUseCase> { GetContractsFromBOUseCase(get(), get()) }

    factory<ContractDetailUseCase> { ContractDetailUseCase(get()) }
    // The qualifier editMultiThatesEnabled must match its declaring definition character for
    // character; any mismatch fails only when this use case is requested.
    factory<IsEditModeInTrustedPhoneUseCase> { IsEditModeInTrustedPhoneUseCase(get(), get(named("editMultiThatesEnabled"))) }

    factory<GetNewAlertsCountUseCase> { GetNewAlertsCountUseCase(get()) }
    factory<AlertsRepository> {
        AlertsRepositoryImpl(get())
    }

    factory<ConfigureMymLoggerUseCase> { ConfigureMymLoggerUseCase(get()) }
    factory<ConfigureMymLoggerRepository> {
        ConfigureMymLoggerRepositoryImpl(context = get(), marquesRepository = get())
    }

    factory<IsComingFromOnlyYouPresentationUseCase> {
        IsComingFromOnlyYouPresentationUseCase(get())
    }

    factory<SetComingFromOnlyYouPresentationUseCase> {
        SetComingFromOnlyYouPresentationUseCase(get())
    }

    factory<CGUConfirmUseCase> { CGUConfirmUseCase(get()) }

    factory<GetUsabillaAppIdUseCase> { GetUsabillaAppIdUseCase(get()) }

    factory<GetUsabillaFormIdUseCase> { GetUsabillaFormIdUseCase(get()) }

    factory<EligilityUseCase> { EligilityUseCase(get()) }

    factory<ShowNotificationUseCase> { ShowNotificationUseCase(get()) }

    // Reads the flag named hasPrivacyInPims; that named definition decides the value this use case
    // receives.
    factory<CheckPrivacyUseCase> {
        CheckPrivacyUseCase(get(), get(named("hasPrivacyInPims")))
    }

    factory<UsabillaEventsPreconditioningUseCase> {
        // androidApplication() throws unless the container was started with an Android context.
        // The content resolver comes from the Application, so it does not depend on any Activity's
        // lifetime.
        UsabillaEventsPreconditioningUseCase(
            androidApplication().contentResolver,
            get<NetworkService>()
        )
    }

    // Backed only by the onlyYouEnabled named definition.
    factory<IsOnlyYouEnabledUseCase> {
        IsOnlyYouEnabledUseCase(get(named("onlyYouEnabled")))
    }

    factory<IsMileageUnitChangedUseCase> {
        IsMileageUnitChangedUseCase(get())
    }

    factory<CheckIfAddressPresentUseCase> { CheckIfAddressPresentUseCase(get()) }
    factory<GetNavcoUrlUseCase> { GetNavcoUrlUseCase(get()) }
    factory<GetPimsIdTokenUseCase> { GetPimsIdTokenUseCase(get()) }
    factory<IsNavcoContractActivatedUseCase> { IsNavcoContractActivatedUseCase(get()) }

    factory<DisplaySendNavBannerUseCase> { DisplaySendNavBannerUseCase(get()) }

    factory<GetSendToNavEligibilityUseCase> { GetSendToNavEligibilityUseCase(get(), get()) }

    factory<UpdateMileageBoObservableUseCase> { UpdateMileageBoObservableUseCase(get()) }

    factory<UpdateMileageBOUseCase> { UpdateMileageBOUseCase(get(), get(), get()) }

    // Single, so every consumer shares one instance.
    single<CreateDefaultNotificationChannelUseCase> { CreateDefaultNotificationChannelUseCase(get()) }

    factory<UpdateStoredNotificationSettingUseCase> {
        UpdateStoredNotificationSettingUseCase(get())
    }

    // Factory with no arguments. Every consumer gets its own ErrorRepositoryImpl, so state held in
    // one instance is not visible through another.
    factory<ErrorRepository> {
        ErrorRepositoryImpl()
    }

    // Each new instance receives a fresh ErrorRepository from the factory above.
    factory<GetErrorObservableUseCase> { GetErrorObservableUseCase(get()) }

    // Single, and HandleErrorUseCase, also a single, holds this same instance.
    single<IsAppInBackgroundUseCase> { IsAppInBackgroundUseCase(get()) }

    // Single, so the three named values and the factory-built error-observable use case are fixed
    // at first resolution. Each qualifier must match a definition declared under exactly that
    // name; otherwise resolution fails when this is first requested, not when the module loads.
    single<HandleErrorUseCase> {
        HandleErrorUseCase(
            ipcErrorObservable = get(named("ipcErrorObservable")),
            propagateErrorSubject = get(named("propagateErrorSubject")),
            getMymErrorObservableUseCase = get(),
            isAppInBackgroundUseCase = get(),
            cacheInvalidationCallback = get(named("cacheInvalidationCallback"))
        )
    }

    factory<GetOTPCodeWithPinUseCase> { GetOTPCodeWithPinUseCase(get()) }

    factory<GetElectricCarSectionUrlsUseCase> { GetElectricCarSectionUrlsUseCase(get(), get()) }

    // Single: every consumer holds the same instance, and its dependency is resolved once.
    single<GetSelectedCarChangeObservableUseCase> { GetSelectedCarChangeObservableUseCase(get()) }

    factory<GetSelectedCarUseCase> {
        GetSelectedCarUseCase(get())
    }

    factory<MyNavDecryptVinUseCase> { MyNavDecryptVinUseCase(get()) }

    factory<GetDistanceToMiUseCase> { GetDistanceToMiUseCase(get()) }

    // Single bound to the scope named appCoroutineScope. Work it starts in that scope is not tied
    // to the screen that requested it and stops only when that scope is cancelled. The explicit
    // CoroutineScope type and the qualifier together select the definition.
    single<GetActivationStepsUseCase> {
        GetActivationStepsUseCase(get(), get(), get(), get<CoroutineScope>(named("appCoroutineScope")))
    }

    // Single over the definition named propagateErrorObservable. HandleErrorUseCase asks for
    // propagateErrorSubject instead, and each name resolves its own definition.
    single<PropagateErrorUseCase> {
        PropagateErrorUseCase(get(named("propagateErrorObservable")), get())
    }

    factory<UnconvertedMileageUseCase> { UnconvertedMileageUseCase(get()) }

    factory<LoyaltyRepository> { LoyaltyRepositoryImpl(get()) }

    // Single, so all consumers share this instance and the dependency it was built with.
    single<GetPrivacyStatusObservableUseCase> { GetPrivacyStatusObservableUseCase(get()) }

    // Single; it is resolved separately from the getter above, and each keeps the dependency it
    // was created with.
    single<SetPrivacyStatusObservableUseCase> { SetPrivacyStatusObservableUseCase(get()) }

    factory<GetLoyaltyAllServicesDataByBrandUseCase> {
        GetLoyaltyAllServicesDataByBrandUseCase(
            get(),
            get()
        )
    }

    factory<GetLoyaltyDataUseCase> { GetLoyaltyDataUseCase(get(), get()) }

    // Reads the flag named IsReservationPlPIntegratedEnabled. Qualifier names are case-sensitive.
    factory<IsPlPEnabledUseCase> { IsPlPEnabledUseCase(get(), get(named("IsReservationPlPIntegratedEnabled"))) }

    // Uses the same onlyYouEnabled definition as NotificationRepository and
    // IsOnlyYouEnabledUseCase.
    factory<IsOtherNotificationEnableUseCase> { IsOtherNotificationEnableUseCase(get(), get(named("onlyYouEnabled"))) }

    // Takes includeSalesforce as a named definition, not as the Koin property that
    // ResourcesRepository reads. The two are looked up independently, and both must be provided.
    factory<InitSalesforceUseCase> { InitSalesforceUseCase(get(), get(named("includeSalesforce"))) }

    factory<GetSFIDUseCase> { GetSFIDUseCase(get(), get()) }

    factory<GetEditMileageFlagUseCase> { GetEditMileageFlagUseCase(get()) }

    factory<GetConnectedToVehicleNotificationUseCase> { GetConnectedToVehicleNotificationUseCase(get()) }

    factory<GetDistanceWithUnitUseCase> { GetDistanceWithUnitUseCase(get()) }

    factory<GetUnitSettingsUpdatedObservableUseCase> { GetUnitSettingsUpdatedObservableUseCase(get()) }

    factory<GetLastConnectMessageUseCase> { GetLastConnectMessageUseCase(get()) }

    factory<GetPrivacyNotificationIdUseCase> { GetPrivacyNotificationIdUseCase(get()) }

    factory<RemovePrivacyNotificationUseCase> { RemovePrivacyNotificationUseCase(get()) }

    factory<GetConnectedInsuranceAppointmentUrlUseCase> { GetConnectedInsuranceAppointmentUrlUseCase(get(), get()) }

    factory<GetConnectedInsuranceQuoteUrlUseCase> { GetConnectedInsuranceQuoteUrlUseCase(get(), get()) }
    // Takes two separate named flags, isCarSmartAppsEligible and isCEAEligible, in that
    // constructor order.
    factory<IsCarSmartAppsAndCEAEligibleUseCase> { IsCarSmartAppsAndCEAEligibleUseCase(get(), get(named("isCarSmartAppsEligible")), get(named("isCEAEligible"))) }
    factory<ClearUserDealerPrefDataUseCase> { ClearUserDealerPrefDataUseCase(get()) }
    factory<ClearUserCarDataUseCase> { ClearUserCarDataUseCase(get()) }

    factory<IsCitroenUseCase> { IsCitroenUseCase(get()) }

    factory<SubscribeConnectionErrorUseCase> { SubscribeConnectionErrorUseCase(get(), get()) }

    factory<GetCarInfoObservableUseCase> { GetCarInfoObservableUseCase(get()) }

    factory<GetChargeLocatorServiceUseCase> { GetChargeLocatorServiceUseCase(get(), get()) }

    factory<WhatsNewRepository> { WhatsNewRepositoryImpl(get()) }

    factory<GetWhatsNewUseCase> { GetWhatsNewUseCase(get()) }
    // Single, while GetWhatsNewUseCase above is a factory; consumers of this one share a single
    // instance.
    single<GetWhatsNewAlertUseCase> { GetWhatsNewAlertUseCase(get()) }

    factory<AddCarInDBUseCase> { AddCarInDBUseCase(get()) }
    factory<AddConnectedServiceUseCase> { AddConnectedServiceUseCase(get()) }
    factory<UpdateCarInDBUseCase> { UpdateCarInDBUseCase(get()) }

    factory<CheckServicesEnabledUseCase> { CheckServicesEnabledUseCase(get()) }

    factory<GetDistanceConvertedToUserUnitUseCase> { GetDistanceConvertedToUserUnitUseCase(get()) }

    factory<ResetButtonGetContractsUseCase> { ResetButtonGetContractsUseCase(get(), get()) }

    factory<ResetButtonRepository> { ResetButtonRepositoryImpl(get(), get()) }

    factory<IsResetButtonEnableUseCase> { IsResetButtonEnableUseCase(get()) }

    factory<ResetContractForVehicleUseCase> { ResetContractForVehicleUseCase(get()) }

    factory<IsNonCancelableContractUseCase> {
        // The brand name is read from MarquesRepository each time this factory runs, that is, on
        // every request for the use case. An instance already created keeps the name it was given.
        IsNonCancelableContractUseCase(get(), get<MarquesRepository>().getMarque().marqueName)
    }

    factory<GetUserEmailUseCase> { GetUserEmailUseCase(get()) }

    factory<IsCCLDoneUseCase> { IsCCLDoneUseCase(get()) }

    factory<IsAtLeastOneContractIsMediumInContractsListUseCase> {
        IsAtLeastOneContractIsMediumInContractsListUseCase(get())
    }

    factory<IsSelectedCarInOrderUseCase> { IsSelectedCarInOrderUseCase(get()) }

    factory<ConnectedServicesUseCase> { ConnectedServicesUseCase(get()) }

    // CCL - Trusted phone
    factory<GetCarKeyStatusUseCase> { GetCarKeyStatusUseCase(get()) }
    factory<RequestSMSForResetPinUseCase> { RequestSMSForResetPinUseCase(get()) }
    factory<RequestSmsForNumberCertificationUseCase> { RequestSmsForNumberCertificationUseCase(get()) }
    factory<RequestSmsPhoneEnrollmentUseCase> { RequestSmsPhoneEnrollmentUseCase(get(), get()) }
    factory<UpdateTrustedPhoneNumberUseCase> { UpdateTrustedPhoneNumberUseCase(get()) }
    factory<ValidatePhoneNumberUseCase> { ValidatePhoneNumberUseCase(get()) }
    factory<ValidateSmsCodeUseCase> { ValidateSmsCodeUseCase(get()) }
    factory<FinalizeEnrollmentUseCase> { FinalizeEnrollmentUseCase(get()) }
    // Bound to the scope named mainScope. The lifetime of anything launched there follows that
    // scope's definition.
    factory<GetTrustedPhoneNumberUseCase> { GetTrustedPhoneNumberUseCase(get(), get(named("mainScope"))) }

    factory<GetUserCarUseCase> {
        GetUserCarUseCase(get())
    }

    factory<GetEnrollmentEventObservableUseCase> { GetEnrollmentEventObservableUseCase(get()) }
}
