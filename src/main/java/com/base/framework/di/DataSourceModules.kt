/*
 * Registers the app's data sources, preference stores and a few managers with Koin so that other
 * code can inject them by type. Most entries hand the work to a definition or factory function,
 * passing the Koin scope and the call-site parameters, while the rest build their implementation
 * inline. A single entry is created on first request and then shared by every later caller. A
 * factory entry builds a new object on each request. Some types are bound more than once, and
 * those bindings differ only by qualifier, so callers must ask with that exact qualifier.
 */
package com.base.framework.di

import android.content.SharedPreferences
import com.base.data.datasources.ActivationStepsDataSource
import com.base.data.datasources.AlertLocalDataSource
import com.base.data.datasources.AlertsDataSource
import com.base.data.datasources.ApiLogCallDataSource
import com.base.data.datasources.BOChargingTipDataSource
import com.base.data.datasources.BOSettingsDataSource
import com.base.data.datasources.BOUserServiceDataSource
import com.base.data.datasources.BTACodeSecureUtilsDataSource
import com.base.data.datasources.CarHelperDataSource
import com.base.data.datasources.ConfigureMymLoggerDataSource
import com.base.data.datasources.CookieManagerDataSource
import com.base.data.datasources.CultureConfigurationServiceDataSource
import com.base.data.datasources.DBLoyaltyDataSource
import com.base.data.datasources.DealerDataSource
import com.base.data.datasources.ErrorDataSource
import com.base.data.datasources.LikeAppDialogDataSource
import com.base.data.datasources.MaintenanceInfoDataSource
import com.base.data.datasources.MyNavDataSource
import com.base.data.datasources.MymUserCarBOEligibilityDataSource
import com.base.data.datasources.NotificationDataSource
import com.base.data.datasources.NotificationManagerDataSource
import com.base.data.datasources.O2XLocalDataSource
import com.base.data.datasources.ResetButtonDataSource
import com.base.data.datasources.ResourcesDataSource
import com.base.data.datasources.SalesforceManagerDatasource
import com.base.data.datasources.ScanMyCarServiceDataSource
import com.base.data.datasources.SecureSharedPreferenceDataSource
import com.base.data.datasources.SharedPreferenceDataSource
import com.base.data.datasources.StatisticsHelperDataSource
import com.base.data.datasources.TaggingLogDataSource
import com.base.data.datasources.TripsProviderDataSource
import com.base.data.datasources.UnitServiceDataSource
import com.base.data.datasources.UserLiveLocationGoogleGmsDataSource
import com.base.data.datasources.UserProfileDataSource
import com.base.data.datasources.boModels.BORemoteVehicleDataSource
import com.base.data.datasources.db.DBServicesConnectedDataSource
import com.base.data.datasources.pims.PIMSTripNDriveDataSource
import com.base.data.datasources.pims.PimsMMXCEANavigationDataSource
import com.base.data.datasources.versioninfo.BOWhatsNewDataSource
import com.base.data.datasources.versioninfo.WhatsNewLocalDataSource
import com.base.domain.usecases.DeleteAllEnrolledDevicesUseCase
import com.base.framework.datasources.impl.ActivationStepsDataSourceDemoImpl
import com.base.framework.datasources.impl.ActivationStepsDataSourceImpl
import com.base.framework.datasources.impl.AlertLocalDataSourceImpl
import com.base.framework.datasources.impl.ConfigureMymLoggerDataSourceImpl
import com.base.framework.datasources.impl.DBLoyaltyDataSourceImpl
import com.base.framework.datasources.impl.LikeAppDialogDataSourceImpl
import com.base.framework.datasources.impl.NotificationDataSourceImpl
import org.koin.android.ext.koin.androidContext
import com.base.framework.datasources.impl.ApiLogCallDataSourceImpl
import com.base.framework.datasources.impl.FirebaseTagsDataSourceImpl
import com.base.framework.datasources.impl.GTMTagsDataSourceImpl
import com.base.utils.StringHelper
import com.peldeto.mym.activity.settings.UpdateManagementServiceManager
import org.koin.core.qualifier.named
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

/**
 * None of these bindings resolve until this module is passed to Koin's module loading; before
 * that, any get for these types fails.
 */
val dataSourceModules = module {
    // Here this is the Koin Scope and it is the ParametersHolder given at injection; forwarding
    // both lets the definition resolve further dependencies and read any parameters the caller
    // supplied.
    single<CookieManagerDataSource?> { CookieManagerDataSourceFactory(this, it) }
    single<BOChargingTipDataSource?> { BOChargingTipDataSourceFactory(this, it) }
    single<BOSettingsDataSource?> { BOSettingsDataSourceDefinition(this, it) }
    single<ResourcesDataSource?> { resourcesDataSourceDefinition(this, it) }
    single<ApiLogCallDataSource?> { ApiLogCallDataSourceDefinition(this, it) }
    // As a factory, each injection of unqualified SharedPreferences runs the definition again
    // instead of reusing one instance; a plain get of SharedPreferences resolves to this binding,
    // not to the encrypted store on the named qualifier below.
    factory<SharedPreferences?> { SharedPreferencesDefinition(this, it) }
    // Also a factory, so each request gets a StringHelper newly produced by its definition.
    factory<StringHelper?> { StringHelperDefinition(this, it) }
    single<TaggingLogDataSource?> { TaggingLogDataSourceDefinition(this, it) }
    single<PIMSTripNDriveDataSource?> { PIMSTripNDriveDataSourceDefinition(this, it) }
    single<O2XLocalDataSource?> { O2XLocalDataSourceFactory(this, it) }
    single<PimsMMXCEANavigationDataSource?> { PimsMMXCEANavigationDataSourceFactory(this, it) }
    single<TripsProviderDataSource?> { TripsProviderDataSourceFactory(this, it) }
    single<MymUserCarBOEligibilityDataSource?> { MymUserCarBOEligibilityDataSourceFactory(this, it) }
    single<CarHelperDataSource?> { CarHelperDataSourceFactory(this, it) }
    single<StatisticsHelperDataSource?> { StatisticsHelperDataSourceFactory(this, it) }
    single<UserLiveLocationGoogleGmsDataSource?> { UserLiveLocationGoogleGmsDataSourceFactory(this, it) }
    single<UnitServiceDataSource?> { UnitServiceDataSourceFactory(this, it) }
    // As a factory, each injection point receives its own scan service instance rather than a
    // shared one.
    factory<ScanMyCarServiceDataSource?> { ScanMyCarServiceDataSourceFactory(this, it) }
    // A factory: each maintenance screen's use case gets its own instance, with its own bus
    // registration and send-car-data callback.
    factory<MaintenanceInfoDataSource?> { MaintenanceInfoDataSourceDefinition(this, it) }
    // The named qualifier keeps this shared encrypted store apart from the unqualified
    // SharedPreferences factory above; code that wants it must request the secureSharedPreferences
    // name explicitly.
    single<SharedPreferences?>(qualifier = named("secureSharedPreferences")) { EncryptedSharedPreferencesFactory(this, it) }
    single<SharedPreferenceDataSource?> { SharedPreferenceDataSourceDefinition(this, it) }
    single<SecureSharedPreferenceDataSource?> { SecureSharedPreferenceDataSourceDefinition(this, it) }
    // These two are bound by their concrete implementation classes rather than an interface, so
    // injection sites must ask for exactly these types.
    single<GTMTagsDataSourceImpl?> { GTMTagsDataSourceDefinition(this, it) }
    single<FirebaseTagsDataSourceImpl?> { FirebaseTagsDataSourceDefinition(this, it) }
    single<BOUserServiceDataSource?> { BOUserServiceDataSourceDefinition(this, it) }
    single<BORemoteVehicleDataSource?> { BORemoteVehicleDataSourceDefinition(this, it) }
    single<NotificationManagerDataSource?> { NotificationManagerDataSourceDefinition(this, it) }
    single<CultureConfigurationServiceDataSource?> { CultureConfigurationServiceDataSourceDefinition(this, it) }
    single<SalesforceManagerDatasource?> { SalesforceManagerDatasourceDefinition(this, it) }
    single<DealerDataSource?> { DealerDataSourceDefinition(this, it) }
    single<BTACodeSecureUtilsDataSource?> { BTACodeSecureUtilsDataSourceDefinition(this, it) }
    single<DBServicesConnectedDataSource?> { DBServicesConnectedDataSourceDefinition(this, it) }
    // Two bindings share the ActivationStepsDataSource type and differ only by string qualifier,
    // and the qualifier used at injection decides between the full and the demo implementation.
    // The two get calls are resolved from the constructor's parameter types. androidContext
    // requires Koin to have been started with an Android context.
    single<ActivationStepsDataSource?>(qualifier = qualifier("ActivationStepsDataSourceImpl")) {
        ActivationStepsDataSourceImpl(get(), androidContext(), get())
    }
    // The demo variant takes only the application context and resolves nothing else from the
    // container.
    single<ActivationStepsDataSource?>(qualifier = qualifier("ActivationStepsDataSourceDemoImpl")) {
        ActivationStepsDataSourceDemoImpl(androidContext())
    }
    single<AlertsDataSource?> { alertsDataSourceDefinition(this, it) }
    single<UserProfileDataSource?> { userProfileDataSourceDefinition(this, it) }
    single<LikeAppDialogDataSource?> { LikeAppDialogDataSourceImpl(androidContext()) }
    // Keyed by the implementation class, so this binding is separate from the shared
    // ApiLogCallDataSource above; asking for ApiLogCallDataSourceImpl yields a new instance each
    // time, never that singleton.
    factory<ApiLogCallDataSourceImpl?> { ApiLogCallDataSourceImpl(androidContext()) }
    // The get call resolves whatever type the AlertLocalDataSourceImpl constructor parameter
    // declares, looked up across all loaded modules.
    single<AlertLocalDataSource?> { AlertLocalDataSourceImpl(get()) }
    single<NotificationDataSource?> { NotificationDataSourceImpl(androidContext()) }
    single<ErrorDataSource?> { errorDataSourceDefinition(this, it) }
    single<ConfigureMymLoggerDataSource?> { ConfigureMymLoggerDataSourceImpl(androidContext()) }
    // A factory, so each request runs the definition again and gets its own navigation data
    // source.
    factory<MyNavDataSource?> { myNavDataSourceDefinition(this, it) }
    // A factory, so each request builds a new instance and re-runs get for its constructor
    // dependency.
    factory<DBLoyaltyDataSource?> { DBLoyaltyDataSourceImpl(get()) }
    // Built with no arguments, created once on first request and then shared by every caller.
    single<UpdateManagementServiceManager?> { UpdateManagementServiceManager() }
    single<BOWhatsNewDataSource?> { bOWhatsNewDataSourceDefinition(this, it) }
    single<WhatsNewLocalDataSource?> { WhatsNewLocalDataSourceDefinition(this, it) }
    single<ResetButtonDataSource?> { ResetButtonDataSourceDefinition(this, it) }
    // A use case registered among the data sources as a factory, so each injection gets a new
    // instance from its definition function.
    factory<DeleteAllEnrolledDevicesUseCase?> { DeleteAllEnrolledDevicesUseCaseDefinition(this, it) }
}
