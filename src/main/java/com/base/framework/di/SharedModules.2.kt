package com.base.framework.di

import androidx.core.app.NotificationManagerCompat
import com.base.data.datasources.BOCGUConfirmDataSource
import com.base.data.datasources.BoContractDataSource
import com.base.data.datasources.BoUserDataSource
import com.base.data.datasources.CarNotificationDataSource
import com.base.data.datasources.CarProtocolDataSource
import com.base.data.datasources.boModels.BOCarDataSource
import com.base.data.datasources.db.DBCarDataSource
import com.base.data.datasources.db.DBDealerAppointmentDataSource
import com.base.data.datasources.db.DBDealerDetailDataSource
import com.base.data.datasources.db.DBDealerPreferredDataSource
import com.base.data.datasources.db.DBOrderDataSource
import com.base.data.datasources.db.DBTripCategoryDataSource
import com.base.data.datasources.db.DBUserCarUINDataSource
import com.base.data.datasources.db.DBUserDataSource
import com.base.data.datasources.db.DBUserPreferenceDataSource
import com.base.domain.dao.MaintenanceOperationDAO
import com.base.domain.dao.MaintenanceStepDAO
import com.base.domain.dao.O2XVehicleAlertsDAO
import com.base.domain.repository.CGUConfirmRepository
import com.base.domain.repository.CarRepository
import com.base.domain.repository.DealerRepository
import com.base.domain.repository.TripCategoryRepository
import com.base.domain.repository.UserPreferenceRepository
import com.base.domain.repository.UserRepository
import com.base.domain.usecases.CarUseCase
import com.base.domain.usecases.LiveLocationUseCase
import com.base.framework.datasources.impl.SmartphoneLocationDataSource
import com.base.framework.network.BaseRestAPI
import com.base.framework.network.BaseRestAPIv2
import com.base.framework.network.BoNetworkParameters
import com.base.framework.network.FailureHandler
import com.base.utils.AppUtils
import com.base.utils.ConnectivityUtils
import com.base.utils.ConversionBOHelperV2
import com.base.utils.DownloadPdfUtils
import com.base.utils.FontManager
import com.base.utils.LogExporter
import com.base.utils.MapUtils
import com.base.utils.NetworkUtils
import com.base.utils.NotificationSettingManager
import com.base.utils.PathUtils
import com.base.utils.PhoneUtils
import com.base.utils.SettingsUtils
import com.base.utils.SpannableUtils
import com.base.utils.UIUtils
import com.base.utils.UnitService
import com.base.utils.drivingdatasetting.TripsCSVExporter
import com.base.utils.drivingdatasetting.TripsJSONExporter
import com.base.utils.drivingdatasetting.TripsJSONImporter
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.obreno.pims.pims.PIMSInterface
import com.peldeto.bouser.mym.bo.DealerDetailsDAO
import com.peldeto.bouser.mym.bo.MymUserCarBOEligibility
import com.peldeto.bouser.mym.dao.AlertDao
import com.peldeto.bouser.mym.dao.CarUpdateInfoDAO
import com.peldeto.bouser.mym.dao.ChargingTipDAO
import com.peldeto.bouser.mym.dao.ClubBookingDAO
import com.peldeto.bouser.mym.dao.DealerAppointmentDAO
import com.peldeto.bouser.mym.dao.LoyaltyDAO
import com.peldeto.bouser.mym.dao.MultiprotocolCeaDAO
import com.peldeto.bouser.mym.dao.O2XVehicleInformationDAO
import com.peldeto.bouser.mym.dao.OperationDAO
import com.peldeto.bouser.mym.dao.PackageDAO
import com.peldeto.bouser.mym.dao.SFIDDetailsDAO
import com.peldeto.bouser.mym.dao.TechnicalCheckDAO
import com.peldeto.bouser.mym.dao.WhatsNewDAO
import com.peldeto.bouser.mym.dao.connectedService.CarConnectedServicesDAO
import com.peldeto.bouser.mym.dao.connectedService.OfferConnectedServiceDAO
import com.peldeto.bouser.mym.dao.connectedService.PriceOfferConnectedServiceDAO
import com.peldeto.bouser.mym.impl.service.BOUserService
import com.peldeto.bouser.mym.maps.MapAPIInterface
import com.peldeto.bouser.mym.rest.logsincident.CustomerServiceAPI
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationContext
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationService
import com.peldeto.mmx.userprofile.implementation.dao.CarDAO
import com.peldeto.mmx.userprofile.implementation.dao.DealerOpeningHoursDAO
import com.peldeto.mmx.userprofile.implementation.dao.DealerPreferredDAO
import com.peldeto.mmx.userprofile.implementation.dao.MapSoftUpdateDAO
import com.peldeto.mmx.userprofile.implementation.dao.OrderDAO
import com.peldeto.mmx.userprofile.implementation.dao.TripCategoryDAO
import com.peldeto.mmx.userprofile.implementation.dao.UserCarUINDAO
import com.peldeto.mmx.userprofile.implementation.dao.UserContractDAO
import com.peldeto.mmx.userprofile.implementation.dao.UserDAO
import com.peldeto.mmx.userprofile.implementation.dao.UserPreferencesDAO
import com.peldeto.mym.Parameters
import com.peldeto.mym.activity.scanmycar.ScanMyCarServiceManager
import com.peldeto.mym.activity.trips.TripsProvider
import com.peldeto.mym.stats.StatisticsHelper
import com.peldeto.mym.utilities.MaintenanceMessageUtils
import com.peldeto.mym.utilities.SharedPreferencesHelper
import de.greenrobot.event.EventBus
import fr.cynenex.scanmycar.plugin.ScanMyCar
import java.security.KeyStore
import java.security.PrivateKey
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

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
    // Client certificate and key are looked up in the Android key store by the alias passed as parameter
    factory<X509Certificate> { (alias: String) ->
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        // A KeyStore must be loaded before any lookup, or it throws KeyStoreException. The Android
        // key store has no backing file, so the load parameter is null.
        keyStore.load(null)
        // getCertificate returns null for an unknown alias, and the cast to the non-null type then
        // throws instead of returning null.
        keyStore.getCertificate(alias) as X509Certificate
    }
    factory<PrivateKey> { (alias: String) ->
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        // Keys in the Android key store are not password protected, so the password is null. An
        // unknown alias gives null, and the cast throws.
        keyStore.getKey(alias, null) as PrivateKey
    }
    // Every single is created lazily on first resolution and then reused for the life of the Koin
    // container.
    single { BOUserService() }

    single { CarDAO() }
    single { UserDAO() }
    single { OrderDAO() }
    single { UserCarUINDAO() }
    single { DealerPreferredDAO() }
    single { UserPreferencesDAO() }
    single { TripCategoryDAO() }
    single { UserContractDAO() }
    single { DealerAppointmentDAO() }
    single { DealerOpeningHoursDAO() }
    single { CarConnectedServicesDAO() }
    single { ChargingTipDAO() }
    single { NetworkUtils() }
    single { ConversionBOHelperV2() }
    single { CustomerServiceAPI() }
    single { OfferConnectedServiceDAO() }
    single { PriceOfferConnectedServiceDAO() }
    single { DealerDetailsDAO() }


    single { O2XVehicleInformationDAO() }
    single { CarUpdateInfoDAO() }
    single { ClubBookingDAO() }
    single { PackageDAO() }
    // Fully qualified because it shares its simple name with the imported PackageDAO. Koin keys
    // definitions by class, so both types resolve separately.
    single { com.base.domain.dao.PackageDAO() }
    single { TechnicalCheckDAO() }
    // Same simple name as the imported TechnicalCheckDAO, registered as a distinct type.
    single { com.base.domain.dao.TechnicalCheckDAO() }
    single { OperationDAO() }
    // Same simple name as the imported OperationDAO, registered as a distinct type.
    single { com.base.domain.dao.OperationDAO() }
    single { O2XVehicleAlertsDAO() }
    single { MaintenanceStepDAO() }
    single { MaintenanceOperationDAO() }
    single { SFIDDetailsDAO() }
    single { MultiprotocolCeaDAO() }
    single {
        MapSoftUpdateDAO()
    }


    single {
        DBUserDataSource()
    }

    single {
        DBOrderDataSource()
    }

    single {
        DBCarDataSource()
    }

    single {
        DBUserCarUINDataSource()
    }

    single {
        DBUserPreferenceDataSource()
    }

    single {
        DBTripCategoryDataSource()
    }

    single {
        DBDealerPreferredDataSource()
    }

    single {
        DBDealerDetailDataSource()
    }

    single {
        DBDealerAppointmentDataSource()
    }

    single {
        CarNotificationDataSource()
    }

    single {
        CarProtocolDataSource()
    }

    single{
        BOCarDataSource()
    }

    single{
        BoUserDataSource()
    }

    single {
        BoContractDataSource()
    }

    single {
        BOCGUConfirmDataSource()
    }

    single {
        UserRepository()
    }

    single {
        CarRepository()
    }

    single{
        TripCategoryRepository()
    }

    single {
        UserPreferenceRepository()
    }

    single {
        DealerRepository()
    }

    single {
        CGUConfirmRepository()
    }


    // Factory: every injection gets a fresh instance, so callers never share its state.
    factory {
        BoNetworkParameters()
    }


    single {
        BaseRestAPI()
    }

    single {
        BaseRestAPIv2()
    }


    single {
        MapAPIInterface()
    }

    single {
        EventBus()
    }

    single {
        AppUtils()
    }

    factory {
        PathUtils()
    }

    factory {
        UIUtils()
    }

    factory {
        LogExporter()
    }

    // Although declared as a factory, getInstance returns the library's own shared instance, so
    // every resolution yields the same object.
    factory {
        PhoneNumberUtil.getInstance()
    }

    single {
        FontManager()
    }

    single {
        UnitService()
    }

    single {
        StatisticsHelper()
    }

    single {
        TripsProvider()
    }

    single {
        SharedPreferencesHelper()
    }

    single {
        // androidContext() only works if the Android context was registered when Koin was started.
        // Otherwise resolution throws.
        FirebaseAnalytics.getInstance(androidContext())
    }

    single {
        PIMSInterface()
    }

    single {
        SpannableUtils()
    }

    factory {
        TripsJSONImporter()
    }

    factory {
        TripsCSVExporter()
    }

    factory {
        TripsJSONExporter()
    }


    single {
        CarUseCase()
    }


    single {
        NotificationSettingManager()
    }

    single {
        // Built from the application context held by Koin, not from an activity, so this single
        // does not keep an activity alive.
        NotificationManagerCompat.from(androidContext())
    }

    single {
        MymUserCarBOEligibility()
    }

    factory {
        LiveLocationUseCase()
    }

    single {
        PhoneUtils()
    }

    single {
        ScanMyCarServiceManager()
    }

    single { ScanMyCar() }

    single {
        MapUtils()
    }

    single {
        SettingsUtils()
    }

    single { ConnectivityUtils() }

    factory {
        CultureConfigurationService()
    }

    single { MaintenanceMessageUtils() }
    single { CultureConfigurationContext() }

    single {
        Parameters()
    }

    single { FailureHandler() }

    // getInstance needs the default Firebase app to be initialized. Because singles are lazy, this
    // is only checked on first injection.
    single { FirebaseCrashlytics.getInstance() }

    factory {
        SmartphoneLocationDataSource()
    }

    single {
        DownloadPdfUtils()
    }

    single {
        AlertDao()
    }

    single {
        LoyaltyDAO()
    }

    single {
        WhatsNewDAO()
    }
}
