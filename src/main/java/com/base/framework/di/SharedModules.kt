package com.base.framework.di

import com.base.data.repositories.impl.AlertsRepositoryImpl
import com.base.data.repositories.impl.ApiLogCallRepositoryImpl
import com.base.data.repositories.impl.CarHelperRepositoryImpl
import com.base.data.repositories.impl.ConfigureMymLoggerRepositoryImpl
import com.base.data.repositories.impl.CultureConfigurationRepositoryImpl
import com.base.data.repositories.impl.LocationRepositoryImpl
import com.base.data.repositories.impl.NotificationSettingRepositoryImpl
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
import com.base.domain.repository.LocationRepository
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
import com.peldeto.bouser.mym.impl.service.BOUserService
import com.peldeto.carprotocol.bta.dao.AlertDAO
import com.peldeto.carprotocol.bta.dao.LastPositionDAO
import com.peldeto.carprotocol.bta.dao.TripDAO
import com.peldeto.mmx.userprofile.implementation.dao.CarDAO
import com.peldeto.mmx.userprofile.implementation.dao.DealerPreferredDAO
import com.peldeto.mmx.userprofile.implementation.dao.OrderDAO
import com.peldeto.mmx.userprofile.implementation.dao.TripCategoryDAO
import com.peldeto.mmx.userprofile.implementation.dao.UserCarUINDAO
import com.peldeto.mmx.userprofile.implementation.dao.UserContractDAO
import com.peldeto.mmx.userprofile.implementation.dao.UserDAO
import com.peldeto.mmx.userprofile.implementation.dao.UserPreferencesDAO
import java.security.KeyStore
import java.security.PrivateKey
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import com.base.utils.getCertificateFromPFX
import com.base.utils.getPrivateKeyFromPFX
import com.peldeto.mym.R
import org.koin.android.ext.koin.androidApplication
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
    factory<CookieManagerRepository>(definition = CookieManagerRepositoryDefinition)

    // getProperty throws when "includeSalesforce" was never loaded as a Koin property, so
    // resolving this repository then fails. Because this is a factory, the property is read again
    // for every new instance.
    factory<ResourcesRepository>(definition = ResourcesRepositoryFactory)

    factory<SetAcceptCookieUseCase>(definition = SetAcceptCookieUseCaseFactory)

    factory<NavigationDrawerSetupUseCase>(definition = NavigationDrawerSetupUseCaseFactory)

    factory<UserLiveLocationRepository>(definition = UserLiveLocationRepositoryFactory)

    factory<UnitServiceRepository>(definition = UnitServiceRepositoryDefinition)

    // GetMileageUseCase and TripTimeDifferenceHeadUnitBannerButtonUseCase are declared further
    // down. Koin resolves definitions lazily at request time, so declaration order inside the
    // module does not matter.
    factory<TripsProviderRepository>(definition = TripsProviderRepositoryDefinition)

    factory<MymUserCarBOEligibilityRepository>(definition = MymUserCarBOEligibilityRepositoryFactory)

    factory<CarHelperRepository> {
        CarHelperRepositoryImpl(get())
    }

    // BTAContextService, CorporateUserService, AuthentManager and BIDAService are looked up by the
    // explicit type given. The other parameters infer their type from the constructor.
    factory<ActivationStepsRepository>(definition = ActivationStepsRepositoryDefinition)

    // The first argument is inferred by position and context is passed by name.
    factory<SharedPreferenceRepository>(definition = SharedPreferenceRepositoryFactory)

    factory<SecureSharedPreferenceRepository>(definition = SecureSharedPreferenceRepositoryFactory)

    // Fails to resolve if the "parameters" Koin property is absent.
    factory<ParametersRepository>(definition = ParametersRepositoryDefinition)

    // Single, so each factory-scoped dependency among these fifteen arguments is resolved once and
    // the same instances stay inside it from then on. Arguments are matched by position to the
    // constructor, and each bare get() infers its type from the parameter at that slot.
    single<BOUserServiceRepository>(definition = BOUserServiceRepositoryFactory)

    factory<TaggingRepository>(definition = TaggingRepositoryFactory)

    factory<MapRepository>(definition = MapRepositoryDefinition)

    factory<NetworkRepository>(definition = NetworkRepositoryFactory)

    // Single over five positional dependencies; any factory-bound ones among them are created once
    // here and not renewed on later requests.
    single<PimsRepository>(definition = PimsRepositoryFactory)

    factory<GetIDTokenUseCase>(definition = GetIDTokenUseCaseFactory)

    factory<PIMSTripNDriveRepository>(definition = PIMSTripNDriveRepositoryFactory)

    factory<NotificationSettingRepository> { NotificationSettingRepositoryImpl(get(), get()) }

    factory<CultureConfigurationRepository> { CultureConfigurationRepositoryImpl(get()) }

    factory<ApiLogCallRepository> { ApiLogCallRepositoryImpl(get()) }

    factory<BOSettingsRepository>(definition = BOSettingsRepositoryFactory)

    factory<ScanMyCarServiceRepository>(definition = ScanMyCarServiceRepositoryFactory)

    factory<SalesforceManagerRepository>(definition = SalesforceManagerRepositoryFactory)

    // Context is requested by explicit type, and the third argument is inferred from the
    // constructor.
    factory<PhoneNumberUtilRepository>(definition = PhoneNumberUtilRepositoryFactory)

    factory<StringHelperRepository>(definition = StringHelperRepositoryFactory)

    factory<ServicesConnectedRepository>(definition = ServicesConnectedRepositoryFactory)

    factory<BTACodeSecureUtilsRepository>(definition = BTACodeSecureUtilsRepositoryFactory)

    factory<ContractRepository>(definition = ContractRepositoryFactory)

    factory<SettingsRepository>(definition = SettingsRepositoryFactory)

    factory<UserProfileRepository>(definition = UserProfileRepositoryFactory)

    factory<LikeAppDialogRepository>(definition = LikeAppDialogRepositoryFactory)

    factory<DrivingDataSettingsRepository>(definition = DrivingDataSettingsRepositoryFactory)

    factory<CarNotificationRepository>(definition = CarNotificationRepositoryFactory)

    factory<CarProtocolRepository>(definition = CarProtocolRepositoryFactory)

    factory<StatisticsHelperRepository>(definition = StatisticsHelperRepositoryFactory)

    factory<MyNavRepository>(definition = MyNavRepositoryFactory)

    // Reads two named values, pendingIntentFlags and onlyYouEnabled. IsOnlyYouEnabledUseCase and
    // IsOtherNotificationEnableUseCase also use the onlyYouEnabled qualifier, so all three read
    // the same definition.
    factory<NotificationRepository>(definition = NotificationRepositoryFactory)

    factory<GetMileageUseCase>(definition = GetMileageUseCaseFactory)

    factory<IsActivationStepsNeedRefreshUseCase>(definition = IsActivationStepsNeedRefreshUseCaseFactory)

    factory<SetNeedRefreshRlevStatusPendingUseCase>(definition = SetNeedRefreshRlevStatusPendingUseCaseFactory)

    factory<GetAssociationIDUseCase>(definition = GetAssociationIDUseCaseFactory)

    factory<ClearActivationStepsUseCase>(definition = ClearActivationStepsUseCaseFactory)

    factory<SetActivationStepsNeedRefreshUseCase>(definition = SetActivationStepsNeedRefreshUseCaseFactory)

    factory<GetCarBtaContractMappingUseCase>(definition = GetCarBtaContractMappingFactory)

    factory<UpdateCeaMultiprotocolUseCase>(definition = UpdateCeaMultiprotocolFactory)

    factory<UpdateFuelPriceUseCase> {
        UpdateFuelPriceUseCase(get(), get())
    }

    factory<ConfigureAuthentManagerUseCase>(definition = ConfigureAuthentManagerFactory)

    factory<FetchDealerDetailCaracRdviUseCase>(definition = FetchDealerDetailCaracRdviFactory)

    factory<GetPreferredDealerUseCase>(definition = GetPreferredDealerFactory)

    // Single: one instance for all consumers for the container's lifetime, with its dependency
    // resolved once.
    single<NewTripObserverUseCase>(definition = NewTripObserverFactory)

    // Single over three dependencies, each resolved once at first request.
    single<VehicleDataAccessUseCase>(definition = VehicleDataAccessFactory)

    factory<SetConnectedVinUseCase>(definition = SetConnectedVinFactory)

    factory<GetIsCarProtocolConnectedObservableUseCase>(definition = GetIsCarProtocolConnectedObservableFactory)

    factory<GetNewTripsObservableUseCase>(definition = GetNewTripsObservableFactory)

    factory<GetImportedTripsObservableUseCase>(definition = GetImportedTripsObservableFactory)

    factory<TripTimeDifferenceHeadUnitBannerButtonUseCase>(definition = TripTimeDifferenceHeadUnitBannerButtonFactory)

    factory<MapUseCase>(definition = MapUseCaseDefinition)

    // useCases
    factory<GetServiceSubscriptionInfoUseCase>(definition = GetServiceSubscriptionInfoUseCaseDefinition)
    factory<GetLastDestinationUseCase>(definition = GetLastDestinationUseCaseDefinition)
    factory<GetEndLocationFromTripUseCase>(definition = GetEndLocationFromTripUseCaseDefinition)
    factory<UpdateLastMileVisibilityInPrefUseCase>(definition = UpdateLastMileVisibilityInPrefUseCaseDefinition)
    factory<PushAnalyticsTagUseCase>(definition = PushAnalyticsTagUseCaseDefinition)
    factory<LikeAppDialogUseCase>(definition = LikeAppDialogUseCaseDefinition)

    // Single: its dependency is fetched once at first request and kept.
    single<GetCurrentBrandUseCase>(definition = GetCurrentBrandUseCaseDefinition)

    // Resolved by the explicit PIMSTripNDriveService type rather than by inference from the
    // constructor parameter.
    factory<ReleasePimsUseCase>(definition = ReleasePimsUseCaseDefinition)
    factory<GetSelectedVinUseCase>(definition = GetSelectedVinUseCaseDefinition)
    factory<CanOpenRoadSideAssistanceUseCase>(definition = CanOpenRoadSideAssistanceUseCaseDefinition)

    factory<RetrieveCountriesUseCase>(definition = RetrieveCountriesUseCaseDefinition)

    factory<GetCurrentAlertsUseCase>(definition = GetCurrentAlertsUseCaseFactory)

    factory<ApiLogCallUseCase>(definition = ApiLogCallUseCaseFactory)

    factory<SaveSettingsUseCase>(definition = SaveSettingsUseCaseFactory)
    factory<SettingsUseCase>(definition = SettingsUseCaseFactory)
    factory<AddVehicleUseCase>(definition = AddVehicleUseCaseFactory)
    factory<ReloadOrderFromBOUseCase>(definition = ReloadOrderFromBOUseCaseFactory)
    factory<ReloadBTAContractsFromBOUseCase>(definition = ReloadBTAContractsFromBOUseCaseFactory)
    factory<GetUserContractUseCase>(definition = GetUserContractUseCaseFactory)
    factory<SaveCultureUseCase>(definition = SaveCultureUseCaseFactory)

    factory<NotificationSettingUseCase>(definition = NotificationSettingUseCaseFactory)

    factory<IsVinO2XVehicleUseCase>(definition = IsVinO2XVehicleUseCaseFactory)

    factory<DealerUseCase>(definition = DealerUseCaseFactory)

    factory<ContactUseCase>(definition = ContactUseCaseFactory)

    factory<GetUserDataForVinUseCase> {
        GetUserDataForVinUseCase(get(), get(), get(), get(), get())
    }

    factory<IsServiceContractActiveUseCase> { IsServiceContractActiveUseCase(get(), get()) }

    factory<SetPrivacyStateUseCase> { SetPrivacyStateUseCase(get()) }
    factory<GetPrivacyFromPimsUseCase> { GetPrivacyFromPimsUseCase(get(), get()) }
    factory<SendDestinationToPimsUseCase> { SendDestinationToPimsUseCase(get(), get()) }
    factory<GetContractsFromBOUseCase> { GetContractsFromBOUseCase(get(), get(), get()) }

    factory<ContractDetailUseCase> { ContractDetailUseCase(get(), get(), get()) }
    // The qualifier editMultiThatesEnabled must match its declaring definition character for
    // character; any mismatch fails only when this use case is requested.
    factory<IsEditModeInTrustedPhoneUseCase> { IsEditModeInTrustedPhoneUseCase(get()) }

    factory<GetNewAlertsCountUseCase> { GetNewAlertsCountUseCase(get(), get(), get(), get()) }
    factory<AlertsRepository> {
        AlertsRepositoryImpl(get(), get())
    }

    factory<ConfigureMymLoggerUseCase> { ConfigureMymLoggerUseCase(get()) }
    factory<ConfigureMymLoggerRepository> {
        ConfigureMymLoggerRepositoryImpl(get())
    }

    factory<IsComingFromOnlyYouPresentationUseCase> {
        IsComingFromOnlyYouPresentationUseCase(get())
    }

    factory<SetComingFromOnlyYouPresentationUseCase> {
        SetComingFromOnlyYouPresentationUseCase(get())
    }

    factory<CGUConfirmUseCase>(definition = CGUConfirmUseCaseDefinition)

    factory<GetUsabillaAppIdUseCase>(definition = GetUsabillaAppIdUseCaseDefinition)

    factory<GetUsabillaFormIdUseCase>(definition = GetUsabillaFormIdUseCaseDefinition)

    factory<EligilityUseCase>(definition = EligilityUseCaseDefinition)

    factory<ShowNotificationUseCase>(definition = ShowNotificationUseCaseDefinition)

    // Reads the flag named hasPrivacyInPims; that named definition decides the value this use case
    // receives.
    factory<CheckPrivacyUseCase>(definition = CheckPrivacyUseCaseDefinition)

    factory<UsabillaEventsPreconditioningUseCase>(definition = UsabillaEventsPreconditioningUseCaseDefinition)

    // Backed only by the onlyYouEnabled named definition.
    factory<IsOnlyYouEnabledUseCase>(definition = IsOnlyYouEnabledUseCaseFactory)

    factory<IsMileageUnitChangedUseCase>(definition = IsMileageUnitChangedUseCaseFactory)

    factory<CheckIfAddressPresentUseCase>(definition = CheckIfAddressPresentUseCaseFactory)
    factory<GetNavcoUrlUseCase>(definition = GetNavcoUrlUseCaseFactory)
    factory<GetPimsIdTokenUseCase>(definition = GetPimsIdTokenUseCaseFactory)
    factory<IsNavcoContractActivatedUseCase>(definition = IsNavcoContractActivatedUseCaseFactory)

    factory<DisplaySendNavBannerUseCase>(definition = DisplaySendNavBannerUseCaseFactory)

    factory<GetSendToNavEligibilityUseCase>(definition = GetSendToNavEligibilityUseCaseFactory)

    factory<UpdateMileageBoObservableUseCase>(definition = UpdateMileageBoObservableUseCaseFactory)

    factory<UpdateMileageBOUseCase>(definition = UpdateMileageBOUseCaseFactory)

    // Single, so every consumer shares one instance.
    single<CreateDefaultNotificationChannelUseCase>(definition = CreateDefaultNotificationChannelUseCaseFactory)

    factory<UpdateStoredNotificationSettingUseCase>(definition = UpdateStoredNotificationSettingUseCaseFactory)

    // Factory with no arguments. Every consumer gets its own ErrorRepositoryImpl, so state held in
    // one instance is not visible through another.
    factory<ErrorRepository>(definition = ErrorRepositoryFactory)

    // Each new instance receives a fresh ErrorRepository from the factory above.
    factory<GetErrorObservableUseCase>(definition = GetErrorObservableUseCaseFactory)

    // Single, and HandleErrorUseCase, also a single, holds this same instance.
    single<IsAppInBackgroundUseCase>(definition = IsAppInBackgroundUseCaseFactory)

    // Single, so the three named values and the factory-built error-observable use case are fixed
    // at first resolution. Each qualifier must match a definition declared under exactly that
    // name; otherwise resolution fails when this is first requested, not when the module loads.
    single<HandleErrorUseCase>(definition = HandleErrorUseCaseDefinition)

    factory<GetOTPCodeWithPinUseCase>(definition = GetOTPCodeWithPinUseCaseDefinition)

    factory<GetElectricCarSectionUrlsUseCase>(definition = GetElectricCarSectionUrlsUseCaseDefinition)

    // Single: every consumer holds the same instance, and its dependency is resolved once.
    single<GetSelectedCarChangeObservableUseCase>(definition = GetSelectedCarChangeObservableUseCaseDefinition)

    factory<GetSelectedCarUseCase>(definition = GetSelectedCarUseCaseDefinition)

    factory<MyNavDecryptVinUseCase>(definition = MyNavDecryptVinUseCaseDefinition)

    factory<GetDistanceToMiUseCase>(definition = GetDistanceToMiUseCaseDefinition)

    // Single bound to the scope named appCoroutineScope. Work it starts in that scope is not tied
    // to the screen that requested it and stops only when that scope is cancelled. The explicit
    // CoroutineScope type and the qualifier together select the definition.
    single<GetActivationStepsUseCase>(definition = GetActivationStepsUseCaseDefinition)

    // Single over the definition named propagateErrorObservable. HandleErrorUseCase asks for
    // propagateErrorSubject instead, and each name resolves its own definition.
    single<PropagateErrorUseCase>(definition = PropagateErrorUseCaseDefinition)

    factory<UnconvertedMileageUseCase>(definition = UnconvertedMileageUseCaseDefinition)

    factory<LoyaltyRepository>(definition = LoyaltyRepositoryDefinition)

    // Single, so all consumers share this instance and the dependency it was built with.
    single<GetPrivacyStatusObservableUseCase>(definition = GetPrivacyStatusObservableUseCaseDefinition)

    // Single; it is resolved separately from the getter above, and each keeps the dependency it
    // was created with.
    single<SetPrivacyStatusObservableUseCase>(definition = SetPrivacyStatusObservableUseCaseDefinition)

    factory<GetLoyaltyAllServicesDataByBrandUseCase>(definition = GetLoyaltyAllServicesDataByBrandUseCaseDefinition)

    factory<GetLoyaltyDataUseCase>(definition = GetLoyaltyDataUseCaseDefinition)

    // Reads the flag named IsReservationPlPIntegratedEnabled. Qualifier names are case-sensitive.
    factory<IsPlPEnabledUseCase>(definition = IsPlPEnabledUseCaseFactory)

    // Uses the same onlyYouEnabled definition as NotificationRepository and
    // IsOnlyYouEnabledUseCase.
    factory<IsOtherNotificationEnableUseCase>(definition = IsOtherNotificationEnableUseCaseFactory)

    // Takes includeSalesforce as a named definition, not as the Koin property that
    // ResourcesRepository reads. The two are looked up independently, and both must be provided.
    factory<InitSalesforceUseCase>(definition = InitSalesforceUseCaseFactory)

    factory<GetSFIDUseCase>(definition = GetSFIDUseCaseFactory)

    factory<GetEditMileageFlagUseCase>(definition = GetEditMileageFlagUseCaseFactory)

    factory<GetConnectedToVehicleNotificationUseCase>(definition = GetConnectedToVehicleNotificationUseCaseFactory)

    factory<GetDistanceWithUnitUseCase>(definition = GetDistanceWithUnitUseCaseFactory)

    factory<GetUnitSettingsUpdatedObservableUseCase>(definition = GetUnitSettingsUpdatedObservableUseCaseFactory)

    factory<GetLastConnectMessageUseCase>(definition = GetLastConnectMessageUseCaseFactory)

    factory<GetPrivacyNotificationIdUseCase>(definition = GetPrivacyNotificationIdUseCaseFactory)

    factory<RemovePrivacyNotificationUseCase>(definition = RemovePrivacyNotificationUseCaseFactory)

    factory<GetConnectedInsuranceAppointmentUrlUseCase>(definition = GetConnectedInsuranceAppointmentUrlUseCaseFactory)

    factory<GetConnectedInsuranceQuoteUrlUseCase>(definition = GetConnectedInsuranceQuoteUrlUseCaseFactory)
    // Takes two separate named flags, isCarSmartAppsEligible and isCEAEligible, in that
    // constructor order.
    factory<IsCarSmartAppsAndCEAEligibleUseCase>(definition = IsCarSmartAppsAndCEAEligibleUseCaseFactory)
    factory<ClearUserDealerPrefDataUseCase>(definition = ClearUserDealerPrefDataUseCaseDefinition)
    factory<ClearUserCarDataUseCase>(definition = ClearUserCarDataUseCaseDefinition)

    factory<IsCitroenUseCase>(definition = IsCitroenUseCaseDefinition)

    factory<SubscribeConnectionErrorUseCase>(definition = SubscribeConnectionErrorUseCaseDefinition)

    factory<GetCarInfoObservableUseCase>(definition = GetCarInfoObservableUseCaseDefinition)

    factory<GetChargeLocatorServiceUseCase>(definition = GetChargeLocatorServiceUseCaseDefinition)

    factory<WhatsNewRepository>(definition = WhatsNewRepositoryDefinition)

    factory<GetWhatsNewUseCase>(definition = GetWhatsNewUseCaseDefinition)
    // Single, while GetWhatsNewUseCase above is a factory; consumers of this one share a single
    // instance.
    single<GetWhatsNewAlertUseCase>(definition = GetWhatsNewAlertUseCaseDefinition)

    factory<AddCarInDBUseCase>(definition = AddCarInDBUseCaseDefinition)
    factory<AddConnectedServiceUseCase>(definition = AddConnectedServiceUseCaseDefinition)
    factory<UpdateCarInDBUseCase>(definition = UpdateCarInDBUseCaseDefinition)

    factory<CheckServicesEnabledUseCase>(definition = CheckServicesEnabledUseCaseDefinition)

    factory<GetDistanceConvertedToUserUnitUseCase>(definition = GetDistanceConvertedToUserUnitUseCaseDefinition)

    factory<ResetButtonGetContractsUseCase>(definition = ResetButtonGetContractsUseCaseDefinition)

    factory<ResetButtonRepository>(definition = ResetButtonRepositoryDefinition)

    factory<IsResetButtonEnableUseCase>(definition = IsResetButtonEnableUseCaseFactory)

    factory<ResetContractForVehicleUseCase>(definition = ResetContractForVehicleUseCaseFactory)

    factory<IsNonCancelableContractUseCase>(definition = IsNonCancelableContractUseCaseFactory)

    factory<GetUserEmailUseCase>(definition = GetUserEmailUseCaseFactory)

    factory<IsCCLDoneUseCase>(definition = IsCCLDoneUseCaseFactory)

    factory<IsAtLeastOneContractIsMediumInContractsListUseCase>(definition = IsAtLeastOneContractIsMediumInContractsListUseCaseFactory)

    factory<IsSelectedCarInOrderUseCase>(definition = IsSelectedCarInOrderUseCaseFactory)

    factory<ConnectedServicesUseCase>(definition = ConnectedServicesUseCaseFactory)

    // CCL - Trusted phone
    factory<GetCarKeyStatusUseCase>(definition = GetCarKeyStatusUseCaseFactory)
    factory<RequestSMSForResetPinUseCase>(definition = RequestSMSForResetPinUseCaseFactory)
    factory<RequestSmsForNumberCertificationUseCase>(definition = RequestSmsForNumberCertificationUseCaseFactory)
    factory<RequestSmsPhoneEnrollmentUseCase>(definition = RequestSmsPhoneEnrollmentUseCaseFactory)
    factory<UpdateTrustedPhoneNumberUseCase>(definition = UpdateTrustedPhoneNumberUseCaseFactory)
    factory<ValidatePhoneNumberUseCase>(definition = ValidatePhoneNumberUseCaseFactory)
    factory<ValidateSmsCodeUseCase>(definition = ValidateSmsCodeUseCaseFactory)
    factory<FinalizeEnrollmentUseCase>(definition = FinalizeEnrollmentUseCaseFactory)
    // Bound to the scope named mainScope. The lifetime of anything launched there follows that
    // scope's definition.
    factory<GetTrustedPhoneNumberUseCase>(definition = GetTrustedPhoneNumberUseCaseFactory)

    factory<GetUserCarUseCase>(definition = GetUserCarUseCaseFactory)

    factory<GetEnrollmentEventObservableUseCase>(definition = GetEnrollmentEventObservableUseCaseFactory)
}


val initialFrameworkModules = module {
    // A new SSLContext is built on every resolution, so the socket factory is never shared. The
    // null key managers mean no client certificate is offered. The null SecureRandom lets the
    // provider pick its default.
    factory<SSLSocketFactory> {
        val sslContext = SSLContext.getInstance("TLS")
        // The trust manager is resolved from this module, so server certificates are checked
        // against the system trust anchors.
        sslContext.init(null, arrayOf(get<X509TrustManager>()), null)
        sslContext.socketFactory
    }
    factory<X509TrustManager> {
        // Platform default trust manager
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // The cast picks the KeyStore overload of init over the ManagerFactoryParameters one. A
        // null store loads the system default anchors.
        trustManagerFactory.init(null as KeyStore?)
        // first() throws NoSuchElementException if the factory returns no X509TrustManager.
        trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }
    // The client certificate and key the web views present come from the PFX file shipped in the
    // assets, the one BOUserService's SSL material is read from (a missing file throws here)
    factory<X509Certificate> {
        requireNotNull(getCertificateFromPFX(androidApplication(), androidApplication().getString(R.string.certificate_file_name)))
    }
    factory<PrivateKey> {
        requireNotNull(getPrivateKeyFromPFX(androidApplication(), androidApplication().getString(R.string.certificate_file_name)))
    }
    // Every single is created lazily on first resolution and then reused for the life of the Koin
    // container.
    single { BOUserService.getInstance(androidApplication()) }

    single { CarDAO(androidApplication()) }
    single { UserDAO(androidApplication()) }
    single { OrderDAO(androidApplication()) }
    single { UserCarUINDAO(androidApplication()) }
    single { DealerPreferredDAO(androidApplication()) }
    single { UserPreferencesDAO(androidApplication()) }
    single { TripCategoryDAO(androidApplication()) }
    single { UserContractDAO(androidApplication()) }
    single(definition = DealerAppointmentDaoDefinition)
    single(definition = DealerOpeningHoursDaoDefinition)
    single(definition = CarConnectedServicesDaoDefinition)
    single(definition = ChargingTipDaoDefinition)
    single(definition = NetworkUtilsDefinition)
    single(definition = ConversionBoHelperV2Definition)
    single(definition = CustomerServiceApiDefinition)
    single(definition = OfferConnectedServiceDaoDefinition)
    single(definition = PriceOfferConnectedServiceDaoDefinition)
    single(definition = DealerDetailsDaoDefinition)


    single(definition = O2XVehicleInformationDaoDefinition)
    single(definition = CarUpdateInfoDaoDefinition)
    single(definition = ClubBookingDaoDefinition)
    single(definition = PackageDaoDefinition)
    // Fully qualified because it shares its simple name with the imported PackageDAO. Koin keys
    // definitions by class, so both types resolve separately.
    single(definition = PackageDaoSingle)
    single(definition = TechnicalCheckDaoSingle)
    // Same simple name as the imported TechnicalCheckDAO, registered as a distinct type.
    single(definition = BaseTechnicalCheckDaoSingle)
    single(definition = OperationDaoSingle)
    // Same simple name as the imported OperationDAO, registered as a distinct type.
    single(definition = BaseOperationDaoSingle)
    single(definition = O2XVehicleAlertsDaoSingle)
    single(definition = MaintenanceStepDaoSingle)
    single(definition = MaintenanceOperationDaoSingle)
    single(definition = SfidDetailsDaoSingle)
    single(definition = MultiprotocolCeaDaoSingle)
    single(definition = MapSoftUpdateDaoSingle)


    single(definition = DbUserDataSourceSingle)

    single(definition = DbOrderDataSourceSingle)

    single(definition = DbCarDataSourceSingle)

    single(definition = DbUserCarUinDataSourceSingle)

    single(definition = DbUserPreferenceDataSourceSingle)

    single(definition = TripCategoryDataSourceDefinition)

    single(definition = DealerPreferredDataSourceDefinition)

    single(definition = DealerDetailDataSourceDefinition)

    single(definition = DealerAppointmentDataSourceDefinition)

    single(definition = CarNotificationDataSourceDefinition)

    single(definition = CarProtocolDataSourceDefinition)

    single(definition = BOCarDataSourceDefinition)

    single(definition = BoUserDataSourceDefinition)

    single(definition = BoContractDataSourceDefinition)

    single(definition = BOCGUConfirmDataSourceDefinition)

    single(definition = UserRepositoryDefinition)

    single(definition = CarRepositoryDefinition)

    single(definition = TripCategoryRepositoryDefinition)

    single(definition = UserPreferenceRepositoryDefinition)

    single(definition = DealerRepositoryDefinition)

    single(definition = CGUConfirmRepositoryDefinition)


    // Factory: every injection gets a fresh instance, so callers never share its state.
    factory(definition = BoNetworkParametersDefinition)


    single(definition = BaseRestAPIDefinition)

    single(definition = BaseRestAPIv2Definition)


    single(definition = MapAPIInterfaceDefinition)

    single(definition = EventBusDefinition)

    single(definition = AppUtilsDefinition)

    factory(definition = PathUtilsDefinition)

    factory(definition = UIUtilsDefinition)

    factory(definition = LogExporterDefinition)

    // Although declared as a factory, getInstance returns the library's own shared instance, so
    // every resolution yields the same object.
    factory(definition = PhoneNumberUtilDefinition)

    single(definition = FontManagerSingleDefinition)

    single(definition = UnitServiceSingleDefinition)

    single(definition = StatisticsHelperSingleDefinition)

    single(definition = TripsProviderSingleDefinition)

    single(definition = SharedPreferencesHelperSingleDefinition)

    single(definition = FirebaseAnalyticsSingleDefinition)

    single(definition = CachedPimsSingleDefinition)

    single(definition = SpannableUtilsSingleDefinition)

    factory(definition = TripsJsonImporterFactoryDefinition)

    factory(definition = TripsCsvExporterFactoryDefinition)

    factory(definition = TripsJsonExporterFactoryDefinition)


    single(definition = CarUseCaseSingleDefinition)


    single(definition = NotificationSettingManagerSingleDefinition)

    single(definition = NotificationManagerCompatSingleDefinition)

    single(definition = MymUserCarBoEligibilitySingleDefinition)

    factory(definition = LiveLocationUseCaseFactory)

    single(definition = PhoneUtilsFactory)

    single(definition = ScanMyCarServiceManagerProvider)

    single(definition = ScanMyCarProvider)

    single(definition = MapUtilsFactory)

    single(definition = SettingsUtilsFactory)

    single(definition = ConnectivityUtilsFactory)

    factory(definition = CultureConfigurationServiceFactory)

    single(definition = MaintenanceMessageUtilsProvider)
    single(definition = CultureConfigurationContextProvider)

    single(definition = ParametersProvider)

    single(definition = FailureHandlerFactory)

    // getInstance needs the default Firebase app to be initialized. Because singles are lazy, this
    // is only checked on first injection.
    single(definition = FirebaseCrashlyticsProvider)

    factory(definition = SmartphoneLocationDataSourceFactory)

    single(definition = DownloadPdfUtilsFactory)

    single(definition = AlertDaoDefinition)

    single(definition = LoyaltyDaoDefinition)

    single(definition = WhatsNewDaoDefinition)
}

val locationModules = module {
    // The DAOs open the car-protocol database through the application context.
    single { LastPositionDAO(androidApplication()) }
    single { TripDAO(androidApplication()) }
    single { AlertDAO(androidApplication()) }
    single(definition = BtaLocationDataSourceFactory)
    // Factory gives a new repository per request, each wrapping the one shared data source.
    factory<LocationRepository> { LocationRepositoryImpl(get(), get(), get(), get(), get(), get()) }
}
