/*
 * Declares three Koin modules that describe how the app's object graph is built: domainModules
 * binds repository interfaces and use cases, initialFrameworkModules supplies TLS trust,
 * client-certificate material, DAOs, data sources, REST interfaces and helpers, and
 * locationModules adds the car-protocol DAOs and the location repository. Evaluating these vals
 * constructs nothing; each lambda or definition object runs only when Koin first needs that type,
 * and every get() inside it is resolved at that moment by the expected parameter type. A factory
 * entry yields a new object on each resolution, while a single entry is created once and then
 * shared. So a single that takes a factory-bound dependency keeps the instance it received first.
 * If no loaded module provides a requested type, the failure surfaces as an exception when that
 * type is resolved, not when the modules are loaded.
 */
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
import android.content.Context
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.koin.androidContext
import com.base.data.repositories.impl.BTACodeSecureUtilsRepositoryImpl
import com.base.data.repositories.impl.CarNotificationRepositoryImpl
import com.base.data.repositories.impl.CarProtocolRepositoryImpl
import com.base.data.repositories.impl.ContractRepositoryImpl
import com.base.data.repositories.impl.ErrorRepositoryImpl
import com.base.data.repositories.impl.LoyaltyRepositoryImpl
import com.base.data.repositories.impl.MapRepositoryImpl
import com.base.data.repositories.impl.NetworkRepositoryImpl
import com.base.data.repositories.impl.ResetButtonRepositoryImpl
import com.base.data.repositories.impl.SalesforceManagerRepositoryImpl
import com.base.data.repositories.impl.ScanMyCarServiceRepositoryImpl
import com.base.data.repositories.impl.SettingsRepositoryImpl
import com.base.data.repositories.impl.StringHelperRepositoryImpl

/**
 * Every entry here is registered under the type in angle brackets, which is mostly a domain
 * interface. Consumers must request that type: a request for the Impl class finds no binding,
 * because no extra bind is declared. Entries written as definition = X pass a ready-made Koin
 * Definition (a Scope.(ParametersHolder) -> T lambda object), and the others build the class
 * inline in the trailing lambda.
 */
val domainModules = module {

    // Built over CookieManagerDataSource.
    factory<CookieManagerRepository>(definition = CookieManagerRepositoryDefinition)

    // Over ResourcesDataSource.
    factory<ResourcesRepository>(definition = ResourcesRepositoryFactory)

    // get() resolves the use case's single constructor parameter by its declared type. Each
    // injection yields a new SetAcceptCookieUseCase, and also a new dependency if that dependency
    // is itself bound as a factory.
    factory<SetAcceptCookieUseCase> { SetAcceptCookieUseCase(get()) }

    factory<NavigationDrawerSetupUseCase>(definition = NavigationDrawerSetupUseCaseFactory)

    // Bound as a factory, so every screen or use case that asks for live location gets a separate
    // repository object built by the referenced definition.
    factory<UserLiveLocationRepository>(definition = UserLiveLocationRepositoryFactory)

    factory<UnitServiceRepository>(definition = UnitServiceRepositoryDefinition)

    // Over TripsProviderDataSource.
    factory<TripsProviderRepository>(definition = TripsProviderRepositoryDefinition)

    factory<MymUserCarBOEligibilityRepository>(definition = MymUserCarBOEligibilityRepositoryFactory)

    // The factory type argument fixes the key to CarHelperRepository. Any code that asks for
    // CarHelperRepositoryImpl directly fails at resolution even though this lambda builds that
    // class.
    factory<CarHelperRepository> {
        CarHelperRepositoryImpl(get())
    }

    // Over the live and demo data sources (by qualifier) and CarRepository.
    factory<ActivationStepsRepository>(definition = ActivationStepsRepositoryDefinition)

    // The plain and secure preference repositories are two independent bindings with different
    // types. Neither is substituted for the other, and both are rebuilt on each injection.
    factory<SharedPreferenceRepository>(definition = SharedPreferenceRepositoryFactory)

    factory<SecureSharedPreferenceRepository>(definition = SecureSharedPreferenceRepositoryFactory)

    // Over Parameters.
    factory<ParametersRepository>(definition = ParametersRepositoryDefinition)

    // Single, over BOUserServiceDataSource.
    single<BOUserServiceRepository>(definition = BOUserServiceRepositoryFactory)

    // A factory: each consumer holds its own TaggingRepository, so any per-object field in it is
    // not seen by other consumers.
    factory<TaggingRepository>(definition = TaggingRepositoryFactory)

    factory<MapRepository> { MapRepositoryImpl(get()) }

    factory<NetworkRepository> { NetworkRepositoryImpl(get()) }

    // A single, unlike most repositories in this module. Every use case that takes a
    // PimsRepository shares this one object for the container's lifetime, and its own dependencies
    // are resolved only once, at first use.
    single<PimsRepository>(definition = PimsRepositoryFactory)

    factory<GetIDTokenUseCase>(definition = GetIDTokenUseCaseFactory)

    factory<PIMSTripNDriveRepository>(definition = PIMSTripNDriveRepositoryFactory)

    // The two get() calls fill NotificationSettingRepositoryImpl's two constructor parameters in
    // order, each resolved by that parameter's declared type. Adding a parameter to the class
    // requires one more get() here, or this line stops compiling.
    factory<NotificationSettingRepository> { NotificationSettingRepositoryImpl(get(), get()) }

    factory<CultureConfigurationRepository> { CultureConfigurationRepositoryImpl(get()) }

    factory<ApiLogCallRepository> { ApiLogCallRepositoryImpl(get()) }

    // Built by the referenced definition on every injection. Whatever it reads from its
    // dependencies is read again for each new consumer.
    factory<BOSettingsRepository>(definition = BOSettingsRepositoryFactory)

    factory<ScanMyCarServiceRepository> { ScanMyCarServiceRepositoryImpl(get()) }

    factory<SalesforceManagerRepository> { SalesforceManagerRepositoryImpl(get()) }

    // Over PhoneNumberUtil.
    factory<PhoneNumberUtilRepository>(definition = PhoneNumberUtilRepositoryFactory)

    factory<StringHelperRepository> { StringHelperRepositoryImpl(get()) }

    factory<ServicesConnectedRepository>(definition = ServicesConnectedRepositoryFactory)

    factory<BTACodeSecureUtilsRepository> { BTACodeSecureUtilsRepositoryImpl(get()) }

    // Three positional get() calls match ContractRepositoryImpl's three constructor parameters.
    // The order does not matter to Koin, which resolves each call by the type the compiler infers
    // for that argument position.
    factory<ContractRepository> { ContractRepositoryImpl(get(), get(), get()) }

    // SettingsRepositoryImpl receives two resolved dependencies. Because this is a factory, a
    // settings repository created earlier keeps the dependencies it was given even after another
    // consumer triggers a new one.
    factory<SettingsRepository> { SettingsRepositoryImpl(get(), get()) }

    // UserProfileRepository is a factory here, so it is rebuilt per injection. Any singles it
    // depends on are still shared across all of those instances.
    factory<UserProfileRepository>(definition = UserProfileRepositoryFactory)

    factory<LikeAppDialogRepository>(definition = LikeAppDialogRepositoryFactory)

    factory<DrivingDataSettingsRepository>(definition = DrivingDataSettingsRepositoryFactory)

    factory<CarNotificationRepository> { CarNotificationRepositoryImpl(get()) }

    factory<CarProtocolRepository> { CarProtocolRepositoryImpl(get()) }

    factory<StatisticsHelperRepository>(definition = StatisticsHelperRepositoryFactory)

    // Bound as a factory through the referenced definition. Nothing in this module ties its
    // lifetime to a screen or scope.
    factory<MyNavRepository>(definition = MyNavRepositoryFactory)

    // Over NotificationDataSource.
    factory<NotificationRepository>(definition = NotificationRepositoryFactory)

    // Most use cases below follow this one-argument pattern. The use case is a factory, so it is
    // cheap to inject per screen, and the repository it wraps is resolved by type each time.
    factory<GetMileageUseCase> {
        GetMileageUseCase(get())
    }

    factory<IsActivationStepsNeedRefreshUseCase> {
        IsActivationStepsNeedRefreshUseCase(get())
    }

    // Supplied by a named definition object rather than an inline constructor call. Changing its
    // constructor therefore means editing that definition, not this line.
    factory<SetNeedRefreshRlevStatusPendingUseCase>(definition = SetNeedRefreshRlevStatusPendingUseCaseFactory)

    factory<GetAssociationIDUseCase> {
        GetAssociationIDUseCase(get())
    }

    factory<ClearActivationStepsUseCase> {
        ClearActivationStepsUseCase(get())
    }

    factory<SetActivationStepsNeedRefreshUseCase> {
        SetActivationStepsNeedRefreshUseCase(get())
    }

    // Two get() calls, one per constructor parameter of GetCarBtaContractMappingUseCase, each
    // resolved by its declared type when the use case is created.
    factory<GetCarBtaContractMappingUseCase> { GetCarBtaContractMappingUseCase(get(), get()) }

    factory<UpdateCeaMultiprotocolUseCase> {
        UpdateCeaMultiprotocolUseCase(get())
    }

    // UpdateFuelPriceUseCase takes two resolved dependencies. A new pair is looked up every time
    // the use case is injected.
    factory<UpdateFuelPriceUseCase> {
        UpdateFuelPriceUseCase(get(), get())
    }

    // The definition object is named ConfigureAuthentManagerFactory, and the binding is registered
    // as a factory: each injection runs it again and returns a new ConfigureAuthentManagerUseCase.
    factory<ConfigureAuthentManagerUseCase>(definition = ConfigureAuthentManagerFactory)

    factory<FetchDealerDetailCaracRdviUseCase> {
        FetchDealerDetailCaracRdviUseCase(get())
    }

    // Uses a definition object like the entry above. Each consumer that needs the preferred dealer
    // gets a fresh use case.
    factory<GetPreferredDealerUseCase>(definition = GetPreferredDealerFactory)

    // Single: one instance for all consumers for the container's lifetime, with its dependencies
    // resolved once.
    single<NewTripObserverUseCase>(definition = NewTripObserverFactory)

    // Single over its dependencies, each resolved once at first request.
    single<VehicleDataAccessUseCase>(definition = VehicleDataAccessFactory)

    // A factory: setting the connected VIN goes through whatever the single dependency stores. No
    // state is kept in the use case object across injections.
    factory<SetConnectedVinUseCase> {
        SetConnectedVinUseCase(get())
    }

    factory<GetIsCarProtocolConnectedObservableUseCase> {
        GetIsCarProtocolConnectedObservableUseCase(get())
    }

    factory<GetNewTripsObservableUseCase> {
        GetNewTripsObservableUseCase(get())
    }

    // Like the new-trips observable above it, this use case is a factory. Each consumer builds its
    // own wrapper, and whether subscribers share one stream depends on how the wrapped dependency
    // is bound.
    factory<GetImportedTripsObservableUseCase> { GetImportedTripsObservableUseCase(get()) }

    // Built by a definition object and bound as a factory, so each consumer of the head-unit
    // banner logic gets its own instance.
    factory<TripTimeDifferenceHeadUnitBannerButtonUseCase>(definition = TripTimeDifferenceHeadUnitBannerButtonFactory)

    // MapUseCase takes two dependencies, both resolved by type at injection time.
    factory<MapUseCase> { MapUseCase(get(), get()) }

    // useCases
    factory<GetServiceSubscriptionInfoUseCase>(definition = GetServiceSubscriptionInfoUseCaseDefinition)
    // These referenced definitions are registered the same way as the one just above: one new use
    // case per injection, built by the named object.
    factory<GetLastDestinationUseCase>(definition = GetLastDestinationUseCaseDefinition)
    factory<GetEndLocationFromTripUseCase>(definition = GetEndLocationFromTripUseCaseDefinition)
    factory<UpdateLastMileVisibilityInPrefUseCase>(definition = UpdateLastMileVisibilityInPrefUseCaseDefinition)
    factory<PushAnalyticsTagUseCase>(definition = PushAnalyticsTagUseCaseDefinition)
    factory<LikeAppDialogUseCase>(definition = LikeAppDialogUseCaseDefinition)

    // A single with one get(): the brand use case and the dependency it received are fixed at
    // first request. If that dependency is bound as a factory, other consumers of it receive
    // different instances from the one held here.
    single<GetCurrentBrandUseCase> { GetCurrentBrandUseCase(get()) }

    // Over PimsRepository.
    factory<ReleasePimsUseCase>(definition = ReleasePimsUseCaseDefinition)
    // A factory: the selected VIN is read through the dependency on each call, not captured when
    // the use case is built.
    factory<GetSelectedVinUseCase> { GetSelectedVinUseCase(get()) }
    factory<CanOpenRoadSideAssistanceUseCase>(definition = CanOpenRoadSideAssistanceUseCaseDefinition)

    // Built by a definition object. A new instance is made for every consumer that retrieves
    // countries.
    factory<RetrieveCountriesUseCase>(definition = RetrieveCountriesUseCaseDefinition)

    factory<GetCurrentAlertsUseCase>(definition = GetCurrentAlertsUseCaseFactory)

    factory<ApiLogCallUseCase> { ApiLogCallUseCase(get()) }

    factory<SaveSettingsUseCase> { SaveSettingsUseCase(get()) }
    // SettingsUseCase takes two dependencies, while SaveSettingsUseCase above takes one. Both are
    // factories.
    factory<SettingsUseCase> { SettingsUseCase(get(), get()) }
    factory<AddVehicleUseCase> { AddVehicleUseCase(get()) }
    // The reload and contract use cases below are built by definition objects. Their constructor
    // arguments are chosen in those objects, not here.
    factory<ReloadOrderFromBOUseCase>(definition = ReloadOrderFromBOUseCaseFactory)
    factory<ReloadBTAContractsFromBOUseCase>(definition = ReloadBTAContractsFromBOUseCaseFactory)
    factory<GetUserContractUseCase>(definition = GetUserContractUseCaseFactory)
    factory<SaveCultureUseCase>(definition = SaveCultureUseCaseFactory)

    // Each consumer gets its own NotificationSettingUseCase, built by the referenced definition.
    factory<NotificationSettingUseCase>(definition = NotificationSettingUseCaseFactory)

    factory<IsVinO2XVehicleUseCase>(definition = IsVinO2XVehicleUseCaseFactory)

    factory<DealerUseCase>(definition = DealerUseCaseFactory)

    factory<ContactUseCase>(definition = ContactUseCaseFactory)

    // Five positional get() calls, one per constructor parameter of GetUserDataForVinUseCase, each
    // resolved by that position's declared type. If the constructor gains or loses a parameter,
    // this list must change to match.
    factory<GetUserDataForVinUseCase> {
        GetUserDataForVinUseCase(get(), get(), get(), get(), get())
    }

    // IsServiceContractActiveUseCase receives two dependencies, both resolved at injection time.
    factory<IsServiceContractActiveUseCase> { IsServiceContractActiveUseCase(get(), get()) }

    factory<SetPrivacyStateUseCase> { SetPrivacyStateUseCase(get()) }
    // The send-to-nav use cases each take two dependencies, and a new object is built on each
    // injection.
    factory<GetPrivacyFromPimsUseCase> { GetPrivacyFromPimsUseCase(get(), get()) }
    factory<SendDestinationToPimsUseCase> { SendDestinationToPimsUseCase(get(), get()) }
    // Three get() calls match GetContractsFromBOUseCase's three constructor parameters.
    factory<GetContractsFromBOUseCase> { GetContractsFromBOUseCase(get(), get(), get()) }

    // ContractDetailUseCase also takes three dependencies. Like the use case above, it is a
    // factory.
    factory<ContractDetailUseCase> { ContractDetailUseCase(get(), get(), get()) }
    // The class takes only GetActivationStepsUseCase: no editMultiThatesEnabled value is defined or
    // read.
    factory<IsEditModeInTrustedPhoneUseCase> { IsEditModeInTrustedPhoneUseCase(get()) }

    // Four get() calls fill GetNewAlertsCountUseCase's four constructor parameters, each by its
    // type.
    factory<GetNewAlertsCountUseCase> { GetNewAlertsCountUseCase(get(), get(), get(), get()) }
    // Declared after the use case above. Position in the module has no effect, because Koin looks
    // bindings up by type only when an instance is created.
    factory<AlertsRepository> {
        AlertsRepositoryImpl(get(), get())
    }

    // The logger use case and its repository are both factories. A repository built for one use
    // case is not shared with another.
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

    // Built by a named definition object and returned fresh on every injection.
    factory<CGUConfirmUseCase>(definition = CGUConfirmUseCaseDefinition)

    // The two feedback-id use cases each wrap one dependency and are rebuilt per injection.
    factory<GetUsabillaAppIdUseCase> { GetUsabillaAppIdUseCase(get()) }

    factory<GetUsabillaFormIdUseCase> { GetUsabillaFormIdUseCase(get()) }

    factory<EligilityUseCase> { EligilityUseCase(get()) }

    factory<ShowNotificationUseCase> { ShowNotificationUseCase(get()) }

    // Over PimsRepository; the class reads no hasPrivacyInPims flag.
    factory<CheckPrivacyUseCase>(definition = CheckPrivacyUseCaseDefinition)

    // Registered through a definition object, as a factory.
    factory<UsabillaEventsPreconditioningUseCase>(definition = UsabillaEventsPreconditioningUseCaseDefinition)

    // The class reads the setting from SharedPreferenceRepository; no onlyYouEnabled value is
    // defined.
    factory<IsOnlyYouEnabledUseCase>(definition = IsOnlyYouEnabledUseCaseFactory)

    // A factory: whether the unit changed is answered by its dependency on each call, not stored
    // in this object between injections.
    factory<IsMileageUnitChangedUseCase> {
        IsMileageUnitChangedUseCase(get())
    }

    // A mix of inline and definition-object entries. All are factories, so a different
    // construction style does not change their lifetime.
    factory<CheckIfAddressPresentUseCase>(definition = CheckIfAddressPresentUseCaseFactory)
    factory<GetNavcoUrlUseCase> { GetNavcoUrlUseCase(get()) }
    factory<GetPimsIdTokenUseCase> { GetPimsIdTokenUseCase(get()) }
    factory<IsNavcoContractActivatedUseCase>(definition = IsNavcoContractActivatedUseCaseFactory)

    // The send-nav banner use case is built by its definition object. The eligibility use case
    // below takes two dependencies inline.
    factory<DisplaySendNavBannerUseCase>(definition = DisplaySendNavBannerUseCaseFactory)

    factory<GetSendToNavEligibilityUseCase> { GetSendToNavEligibilityUseCase(get(), get()) }

    factory<UpdateMileageBoObservableUseCase> { UpdateMileageBoObservableUseCase(get()) }

    // Built by a definition object. UpdateMileageBoObservableUseCase above takes one dependency
    // inline.
    factory<UpdateMileageBOUseCase>(definition = UpdateMileageBOUseCaseFactory)

    // A single: the default-channel use case and its one dependency are created once, on first
    // request, and reused by every later consumer.
    single<CreateDefaultNotificationChannelUseCase> { CreateDefaultNotificationChannelUseCase(get()) }

    factory<UpdateStoredNotificationSettingUseCase> {
        UpdateStoredNotificationSettingUseCase(get())
    }

    // Over the error data source. A factory: every consumer gets its own ErrorRepositoryImpl.
    factory<ErrorRepository>(definition = ErrorRepositoryFactory)

    // A factory that wraps its one dependency. Every consumer gets its own use-case object.
    factory<GetErrorObservableUseCase> { GetErrorObservableUseCase(get()) }

    // Bound as a single, so every consumer queries the same instance. Making it a factory would
    // give each consumer a separate object with separate fields.
    single<IsAppInBackgroundUseCase>(definition = IsAppInBackgroundUseCaseFactory)

    // Single, so its dependencies are fixed at first resolution; the class reads no named values.
    single<HandleErrorUseCase>(definition = HandleErrorUseCaseDefinition)

    // Built by a definition object, so its constructor arguments are chosen there.
    factory<GetOTPCodeWithPinUseCase>(definition = GetOTPCodeWithPinUseCaseDefinition)

    // GetElectricCarSectionUrlsUseCase takes two dependencies, resolved by type on each injection.
    factory<GetElectricCarSectionUrlsUseCase> { GetElectricCarSectionUrlsUseCase(get(), get()) }

    // A single: all consumers that observe selected-car changes obtain them through one use-case
    // object and the one dependency it got at first request.
    single<GetSelectedCarChangeObservableUseCase> { GetSelectedCarChangeObservableUseCase(get()) }

    // The plain selected-car getter is a factory, while the change observable above is a single.
    // The two do not share a use-case object.
    factory<GetSelectedCarUseCase> {
        GetSelectedCarUseCase(get())
    }

    factory<MyNavDecryptVinUseCase> { MyNavDecryptVinUseCase(get()) }

    factory<GetDistanceToMiUseCase> { GetDistanceToMiUseCase(get()) }

    // Single; the class takes no coroutine scope.
    single<GetActivationStepsUseCase>(definition = GetActivationStepsUseCaseDefinition)

    // Single over ErrorRepository.
    single<PropagateErrorUseCase>(definition = PropagateErrorUseCaseDefinition)

    // A factory wrapping one dependency, like the distance helpers further down.
    factory<UnconvertedMileageUseCase> { UnconvertedMileageUseCase(get()) }

    // LoyaltyRepositoryImpl gets one dependency and is rebuilt per injection. The loyalty use
    // cases below receive whatever instance exists when they are created.
    factory<LoyaltyRepository> { LoyaltyRepositoryImpl(get()) }

    // The getter and setter for privacy status are separate singles. Each is shared by all its own
    // consumers, and they share state only through whatever their constructor arguments resolve
    // to.
    single<GetPrivacyStatusObservableUseCase> { GetPrivacyStatusObservableUseCase(get()) }

    single<SetPrivacyStatusObservableUseCase> { SetPrivacyStatusObservableUseCase(get()) }

    // Both loyalty use cases come from definition objects and are factories.
    factory<GetLoyaltyAllServicesDataByBrandUseCase>(definition = GetLoyaltyAllServicesDataByBrandUseCaseDefinition)

    factory<GetLoyaltyDataUseCase>(definition = GetLoyaltyDataUseCaseDefinition)

    // The class reads the setting from SharedPreferenceRepository, not a named flag.
    factory<IsPlPEnabledUseCase>(definition = IsPlPEnabledUseCaseFactory)

    // Over NotificationSettingRepository; the class reads no onlyYouEnabled value.
    factory<IsOtherNotificationEnableUseCase>(definition = IsOtherNotificationEnableUseCaseFactory)

    // Over SalesforceManagerRepository; the class reads no includeSalesforce value.
    factory<InitSalesforceUseCase>(definition = InitSalesforceUseCaseFactory)

    // The entries through the connected-insurance URLs are all built by definition objects and
    // registered as factories.
    factory<GetSFIDUseCase>(definition = GetSFIDUseCaseFactory)

    factory<GetEditMileageFlagUseCase>(definition = GetEditMileageFlagUseCaseFactory)

    factory<GetConnectedToVehicleNotificationUseCase>(definition = GetConnectedToVehicleNotificationUseCaseFactory)

    // The unit helpers each take one dependency and are factories.
    factory<GetDistanceWithUnitUseCase> { GetDistanceWithUnitUseCase(get()) }

    factory<GetUnitSettingsUpdatedObservableUseCase> { GetUnitSettingsUpdatedObservableUseCase(get()) }

    // GetLastConnectMessageUseCase and GetPrivacyNotificationIdUseCase each wrap one dependency.
    // The matching removal use case is built by a definition object.
    factory<GetLastConnectMessageUseCase> { GetLastConnectMessageUseCase(get()) }

    factory<GetPrivacyNotificationIdUseCase> { GetPrivacyNotificationIdUseCase(get()) }

    factory<RemovePrivacyNotificationUseCase>(definition = RemovePrivacyNotificationUseCaseFactory)

    factory<GetConnectedInsuranceAppointmentUrlUseCase>(definition = GetConnectedInsuranceAppointmentUrlUseCaseFactory)

    factory<GetConnectedInsuranceQuoteUrlUseCase>(definition = GetConnectedInsuranceQuoteUrlUseCaseFactory)
    // The class reads the car, its eligibility and the settings; no isCarSmartAppsEligible or
    // isCEAEligible value is defined.
    factory<IsCarSmartAppsAndCEAEligibleUseCase>(definition = IsCarSmartAppsAndCEAEligibleUseCaseFactory)
    // The two clearing use cases are separate factories, each with one dependency. Calling one
    // does not trigger the other.
    factory<ClearUserDealerPrefDataUseCase> { ClearUserDealerPrefDataUseCase(get()) }
    factory<ClearUserCarDataUseCase> { ClearUserCarDataUseCase(get()) }

    factory<IsCitroenUseCase> { IsCitroenUseCase(get()) }

    // Built by a definition object. Every subscriber gets its own use-case instance.
    factory<SubscribeConnectionErrorUseCase>(definition = SubscribeConnectionErrorUseCaseDefinition)

    factory<GetCarInfoObservableUseCase> { GetCarInfoObservableUseCase(get()) }

    factory<GetChargeLocatorServiceUseCase>(definition = GetChargeLocatorServiceUseCaseDefinition)

    // The WhatsNew repository and the plain use case are factories, while the alert use case is a
    // single. The alert instance keeps whatever its definition resolved at first request, even
    // though later consumers of the repository get new objects.
    factory<WhatsNewRepository>(definition = WhatsNewRepositoryDefinition)

    factory<GetWhatsNewUseCase>(definition = GetWhatsNewUseCaseDefinition)
    single<GetWhatsNewAlertUseCase>(definition = GetWhatsNewAlertUseCaseDefinition)

    // The three car and service writers each wrap one dependency and are built per injection.
    factory<AddCarInDBUseCase> { AddCarInDBUseCase(get()) }
    factory<AddConnectedServiceUseCase> { AddConnectedServiceUseCase(get()) }
    factory<UpdateCarInDBUseCase> { UpdateCarInDBUseCase(get()) }

    factory<CheckServicesEnabledUseCase> { CheckServicesEnabledUseCase(get()) }

    factory<GetDistanceConvertedToUserUnitUseCase> { GetDistanceConvertedToUserUnitUseCase(get()) }

    // ResetButtonGetContractsUseCase takes two dependencies, and ResetButtonRepositoryImpl also
    // takes two. Each get() is resolved by the parameter type at its position.
    factory<ResetButtonGetContractsUseCase> { ResetButtonGetContractsUseCase(get(), get()) }

    factory<ResetButtonRepository> { ResetButtonRepositoryImpl(get(), get()) }

    factory<IsResetButtonEnableUseCase> { IsResetButtonEnableUseCase(get()) }

    factory<ResetContractForVehicleUseCase> { ResetContractForVehicleUseCase(get()) }

    // Built by a definition object, as a factory.
    factory<IsNonCancelableContractUseCase>(definition = IsNonCancelableContractUseCaseFactory)

    factory<GetUserEmailUseCase> { GetUserEmailUseCase(get()) }

    factory<IsCCLDoneUseCase> { IsCCLDoneUseCase(get()) }

    // Also built by a definition object, so the contract-list check's dependencies are chosen
    // there.
    factory<IsAtLeastOneContractIsMediumInContractsListUseCase>(definition = IsAtLeastOneContractIsMediumInContractsListUseCaseFactory)

    factory<IsSelectedCarInOrderUseCase> { IsSelectedCarInOrderUseCase(get()) }

    // Built by a definition object, and each consumer gets a new instance.
    factory<ConnectedServicesUseCase>(definition = ConnectedServicesUseCaseFactory)

    // CCL - Trusted phone
    factory<GetCarKeyStatusUseCase>(definition = GetCarKeyStatusUseCaseFactory)
    // The trusted-phone SMS, validation and enrollment use cases are factories. Each takes one
    // dependency except those built by definition objects.
    factory<RequestSMSForResetPinUseCase> { RequestSMSForResetPinUseCase(get()) }
    factory<RequestSmsForNumberCertificationUseCase> { RequestSmsForNumberCertificationUseCase(get()) }
    factory<RequestSmsPhoneEnrollmentUseCase>(definition = RequestSmsPhoneEnrollmentUseCaseFactory)
    factory<UpdateTrustedPhoneNumberUseCase> { UpdateTrustedPhoneNumberUseCase(get()) }
    factory<ValidatePhoneNumberUseCase> { ValidatePhoneNumberUseCase(get()) }
    factory<ValidateSmsCodeUseCase> { ValidateSmsCodeUseCase(get()) }
    factory<FinalizeEnrollmentUseCase> { FinalizeEnrollmentUseCase(get()) }
    // Over ActivationStepsRepository; the class uses no mainScope.
    factory<GetTrustedPhoneNumberUseCase>(definition = GetTrustedPhoneNumberUseCaseFactory)

    // A factory with one dependency. Each consumer gets its own GetUserCarUseCase.
    factory<GetUserCarUseCase> {
        GetUserCarUseCase(get())
    }

    // The last domain binding: the enrollment-event observable is a factory, so each consumer
    // wraps the dependency separately.
    factory<GetEnrollmentEventObservableUseCase> { GetEnrollmentEventObservableUseCase(get()) }
}


/**
 * Platform-level bindings: TLS trust, client-certificate material, the DAOs, data sources,
 * repositories, REST interfaces and helper objects that the domain bindings ultimately depend on.
 * Many calls here use androidApplication(), which requires an Android context to have been
 * registered with the container. Most entries are singles, and the few factories are rebuilt on
 * each request.
 */
val initialFrameworkModules = module {
    // Each injection builds a new SSLContext for the generic "TLS" protocol. A socket factory
    // taken from an earlier injection is not affected by one taken later.
    factory<SSLSocketFactory> {
        val sslContext = SSLContext.getInstance("TLS")
        // The key-manager and random arguments are null. JSSE therefore searches the installed
        // providers for a default key-manager factory and uses the default SecureRandom, and this
        // code supplies no key material of its own. Trust is decided only by the X509TrustManager
        // resolved from the binding below.
        sslContext.init(null, arrayOf(get<X509TrustManager>()), null)
        sslContext.socketFactory
    }
    factory<X509TrustManager> {
        // Platform default trust manager
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory fall back to the platform's default trusted
        // certificate store. The explicit cast picks init(KeyStore) over
        // init(ManagerFactoryParameters), which a bare null would make ambiguous.
        trustManagerFactory.init(null as KeyStore?)
        // Returns the first X509 manager the factory produced. If there is none, first() throws
        // NoSuchElementException and the injection fails.
        trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }
    // The client certificate and key the web views present come from the PFX file shipped in the
    // assets, the one BOUserService's SSL material is read from (a missing file throws here)
    factory<X509Certificate> {
        // The file name comes from a string resource, and the PFX is read again on every injection
        // because this is a factory. requireNotNull turns a null result into an
        // IllegalArgumentException, so consumers never receive a null certificate.
        requireNotNull(getCertificateFromPFX(androidApplication(), androidApplication().getString(R.string.certificate_file_name)))
    }
    factory<PrivateKey> {
        // Uses the same resource name as the certificate above, so the key and the certificate
        // always come from the same file. Changing that string changes both.
        requireNotNull(getPrivateKeyFromPFX(androidApplication(), androidApplication().getString(R.string.certificate_file_name)))
    }
    // Koin calls BOUserService.getInstance only on first request and then hands that same object
    // to every consumer. The binding type is inferred as BOUserService from the call's return
    // type.
    single { BOUserService.getInstance(androidApplication()) }

    // Each DAO is a single built with the Application, so it lives as long as the container and
    // holds no Activity context. Without a type argument, each one is registered under its own
    // class.
    single { CarDAO(androidApplication()) }
    single { UserDAO(androidApplication()) }
    single { OrderDAO(androidApplication()) }
    single { UserCarUINDAO(androidApplication()) }
    single { DealerPreferredDAO(androidApplication()) }
    single { UserPreferencesDAO(androidApplication()) }
    single { TripCategoryDAO(androidApplication()) }
    single { UserContractDAO(androidApplication()) }
    // Definition objects passed without a type parameter register under the type their definition
    // returns.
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


    // More DAO singles. None is created until a data source or repository first asks for it.
    single(definition = O2XVehicleInformationDaoDefinition)
    single(definition = CarUpdateInfoDaoDefinition)
    single(definition = ClubBookingDaoDefinition)
    single(definition = PackageDaoDefinition)
    single(definition = PackageDaoSingle)
    single(definition = TechnicalCheckDaoSingle)
    single(definition = BaseTechnicalCheckDaoSingle)
    single(definition = OperationDaoSingle)
    single(definition = BaseOperationDaoSingle)
    single(definition = O2XVehicleAlertsDaoSingle)
    single(definition = MaintenanceStepDaoSingle)
    single(definition = MaintenanceOperationDaoSingle)
    single(definition = SfidDetailsDaoSingle)
    single(definition = MultiprotocolCeaDaoSingle)
    single(definition = MapSoftUpdateDaoSingle)


    // The database data sources are singles, so every repository injected with one shares the same
    // data-source object.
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

    // The back-office data sources are also singles, and each is created on first resolution by
    // its definition.
    single(definition = BOCarDataSourceDefinition)

    single(definition = BoUserDataSourceDefinition)

    single(definition = BoContractDataSourceDefinition)

    single(definition = BOCGUConfirmDataSourceDefinition)

    // These repositories are singles, while most repositories bound in domainModules are
    // factories. Consumers of these always see one shared instance.
    single(definition = UserRepositoryDefinition)

    single(definition = CarRepositoryDefinition)

    single(definition = TripCategoryRepositoryDefinition)

    single(definition = UserPreferenceRepositoryDefinition)

    single(definition = DealerRepositoryDefinition)

    single(definition = CGUConfirmRepositoryDefinition)


    // A factory among singles: each resolution runs the definition again, so a later consumer gets
    // a newly built object, not the one built for an earlier consumer.
    factory(definition = BoNetworkParametersDefinition)


    // The two REST interfaces are separate singles with separate types. Requesting one never
    // yields the other.
    single(definition = BaseRestAPIDefinition)

    single(definition = BaseRestAPIv2Definition)


    single(definition = MapAPIInterfaceDefinition)

    // A single, so every consumer resolves the same instance.
    single(definition = EventBusDefinition)

    single(definition = AppUtilsDefinition)

    // The path, UI, log-export and phone-number helpers are factories, so each consumer gets a new
    // object.
    factory(definition = PathUtilsDefinition)

    factory(definition = UIUtilsDefinition)

    factory(definition = LogExporterDefinition)

    factory(definition = PhoneNumberUtilDefinition)

    // The singles from here through the cached PIMS entry are created once, on first request, and
    // shared.
    single(definition = FontManagerSingleDefinition)

    single(definition = UnitServiceSingleDefinition)

    single(definition = StatisticsHelperSingleDefinition)

    single(definition = TripsProviderSingleDefinition)

    single(definition = SharedPreferencesHelperSingleDefinition)

    single(definition = FirebaseAnalyticsSingleDefinition)

    single(definition = CachedPimsSingleDefinition)

    single(definition = SpannableUtilsSingleDefinition)

    // The trip importer and the two exporters are factories, so each request gets a new object.
    factory(definition = TripsJsonImporterFactoryDefinition)

    factory(definition = TripsCsvExporterFactoryDefinition)

    factory(definition = TripsJsonExporterFactoryDefinition)


    // A car-related use case bound here as a single, so its dependencies are resolved once on
    // first use.
    single(definition = CarUseCaseSingleDefinition)


    single(definition = NotificationSettingManagerSingleDefinition)

    single(definition = NotificationManagerCompatSingleDefinition)

    single(definition = MymUserCarBoEligibilitySingleDefinition)

    // A factory, in contrast to the single-bound eligibility entry just above.
    factory(definition = LiveLocationUseCaseFactory)

    // The definition object is named PhoneUtilsFactory but is passed to single, so only one
    // instance is built.
    single(definition = PhoneUtilsFactory)

    single(definition = ScanMyCarServiceManagerProvider)

    single(definition = ScanMyCarProvider)

    single(definition = MapUtilsFactory)

    single(definition = SettingsUtilsFactory)

    single(definition = ConnectivityUtilsFactory)

    // The culture-configuration service is a factory, while the culture context provider below is
    // a single. Each service instance is new, but the provider is shared.
    factory(definition = CultureConfigurationServiceFactory)

    single(definition = MaintenanceMessageUtilsProvider)
    single(definition = CultureConfigurationContextProvider)

    single(definition = ParametersProvider)

    // The failure handler and crash-reporting entries are singles, so all consumers report through
    // the same objects.
    single(definition = FailureHandlerFactory)

    single(definition = FirebaseCrashlyticsProvider)

    // A factory: each consumer gets its own smartphone location data source.
    factory(definition = SmartphoneLocationDataSourceFactory)

    single(definition = DownloadPdfUtilsFactory)

    // The alert, loyalty and WhatsNew DAOs are singles, built on first request by their
    // definitions.
    single(definition = AlertDaoDefinition)

    single(definition = LoyaltyDaoDefinition)

    single(definition = WhatsNewDaoDefinition)
}

/**
 * Location bindings: three car-protocol DAOs, one data source and the location repository. Like
 * the other modules, this one constructs nothing until the first request.
 */
val locationModules = module {
    // The DAOs open the car-protocol database through the application context.
    single { LastPositionDAO(androidApplication()) }
    single { TripDAO(androidApplication()) }
    single { AlertDAO(androidApplication()) }
    // Passed to single despite the Factory suffix, so the data source is built once and shared.
    single(definition = BtaLocationDataSourceFactory)
    // Six positional get() calls fill LocationRepositoryImpl's six constructor parameters by type,
    // and a new repository is made per injection. Parameters whose types are bound as singles are
    // the same objects in every instance, and only factory-bound parameters are new.
    factory<LocationRepository> { LocationRepositoryImpl(get(), get(), get(), get(), get(), get()) }
}
