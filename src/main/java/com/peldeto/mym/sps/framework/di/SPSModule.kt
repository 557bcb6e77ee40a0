/*
 * Registers Koin definitions that wire the smartphone-station feature from view models down to a
 * REST client. Resolution flows downward: view models get use cases, the use cases get a
 * SmartPhoneStationRepository, and the repository wraps the data source, which calls the
 * SPSRestAPI. The API client and data source are singletons, so every repository created by its
 * factory shares one data source and one HTTP client. IsWebRadioEnableUseCase is registered twice,
 * once by its concrete type and once behind IIsWebRadioEnableUseCase, so each consumer gets
 * whichever binding matches the type it asks for.
 */
package com.peldeto.mym.sps.framework.di

import com.base.authentication.framework.network.TokenAuthenticator
import com.base.data.datasources.db.DBCarDataSource
import com.base.domain.repository.ApiLogCallRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.usecases.PushAnalyticsTagUseCase
import com.base.features.sps.IGetStateOfSmartPhoneStationUseCase
import com.base.features.sps.IInitSmartPhoneStationUseCase
import com.base.features.sps.IIsWebRadioEnableUseCase
import com.base.features.sps.IStartSmartPhoneStationUseCase
import com.base.framework.network.BoNetworkParameters
import com.base.framework.network.NetworkConnectionInterceptor
import com.base.framework.network.gson
import com.base.framework.network.initOkHttpClientBuilder
import com.base.framework.network.loggingInterceptor
import com.base.framework.network.setupTimeout
import com.base.utils.NetworkUtils
import com.base.view.viewmodel.SPSPlayHomeFragmentViewModel
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationService
import com.peldeto.mym.sps.data.datasources.SmartPhoneStationDataSource
import com.peldeto.mym.sps.data.repositories.impl.SmartPhoneStationRepositoryImpl
import com.peldeto.mym.sps.domain.repositories.SmartPhoneStationRepository
import com.peldeto.mym.sps.domain.usecases.GetPlayStoreUrlUseCase
import com.peldeto.mym.sps.domain.usecases.GetStateOfSmartPhoneStationUseCase
import com.peldeto.mym.sps.domain.usecases.InitSmartPhoneStationUseCase
import com.peldeto.mym.sps.domain.usecases.IsWebRadioEnableUseCase
import com.peldeto.mym.sps.domain.usecases.ObserveSmartPhoneStationAnalyticEventUseCase
import com.peldeto.mym.sps.domain.usecases.StartSmartPhoneStationUseCase
import com.peldeto.mym.sps.framework.SPSRestAPI
import com.peldeto.mym.sps.framework.datasources.SmartPhoneStationDataSourceImpl
import com.peldeto.mym.sps.view.viewmodels.PlayViewModel
import com.peldeto.mym.utilities.SharedPreferencesHelper
import com.lantera.amimobilemodule.entrypoint.SmartphoneStation
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * PlayViewModel asks for the concrete IsWebRadioEnableUseCase, so it resolves the factory below
 * rather than the interface binding in domainPlayHomeModule.
 */
val presentationPlayModules = module {
    //ViewModels
    viewModel { PlayViewModel(get<GetPlayStoreUrlUseCase>(), get<IsWebRadioEnableUseCase>()) }
    //UseCases
    factory { GetPlayStoreUrlUseCase(get<SharedPreferenceRepository>()) }
    factory { IsWebRadioEnableUseCase(get<SharedPreferenceRepository>()) }
}

val domainPlayHomeModule = module {
    //UseCases
    factory<IIsWebRadioEnableUseCase> { IsWebRadioEnableUseCase(get<SharedPreferenceRepository>()) }
    // Each use case resolution builds a new repository from its factory, but all of them wrap the
    // same singleton data source.
    factory<IGetStateOfSmartPhoneStationUseCase> { GetStateOfSmartPhoneStationUseCase(get<SmartPhoneStationRepository>()) }
    factory<IInitSmartPhoneStationUseCase> { InitSmartPhoneStationUseCase(get<SmartPhoneStationRepository>()) }
    // This use case has no interface binding and must be requested by its concrete type;
    // PushAnalyticsTagUseCase has to be defined in another loaded module.
    factory { ObserveSmartPhoneStationAnalyticEventUseCase(get<SmartPhoneStationRepository>(), get<PushAnalyticsTagUseCase>()) }
    factory<IStartSmartPhoneStationUseCase> { StartSmartPhoneStationUseCase(get<SmartPhoneStationRepository>()) }
}

/**
 * Registered with factory rather than viewModel, so Koin returns a new instance on every injection
 * instead of one scoped to the owner's ViewModelStore.
 */
val presentationPlayHomeModule = module {
    //ViewModels
    factory { SPSPlayHomeFragmentViewModel(get<IIsWebRadioEnableUseCase>()) }
}

val dataSmartPhoneStationModule = module {

    // The definition has no explicit type, so Koin binds it to the lambda's return type,
    // SPSRestAPI, and builds it once on first request.
    single {
        val context = androidApplication()
        val networkParameters: BoNetworkParameters = get()

        // The same object is installed as both an interceptor and an authenticator, so it must
        // implement both OkHttp interfaces; the qualifier must match a named definition elsewhere.
        val defaultTokenAuthenticator = get<TokenAuthenticator>(named("tokenAuthenticatorForMYMToken"))

        // Application interceptors run in the order they are added, so the token interceptor runs
        // before the connection check and logging.
        val okhttpClientBuilder = initOkHttpClientBuilder(
            networkParameters,
            get<CultureConfigurationService>(),
            get<ApiLogCallRepository>(),
            get<SSLSocketFactory>(),
            get<X509TrustManager>(),
            isApiV2 = true
        )
            .addInterceptor(defaultTokenAuthenticator)
            .authenticator(defaultTokenAuthenticator)
            .addInterceptor(NetworkConnectionInterceptor(context))
            .addInterceptor(loggingInterceptor(context))

        // Timeouts are set on the builder before build(), since the built client's configuration
        // is fixed.
        val okHttpClient = setupTimeout(okhttpClientBuilder, networkParameters).build()

        // Retrofit throws IllegalArgumentException if hostV2 does not end with "/".
        val retrofit = Retrofit.Builder()
            .baseUrl(networkParameters.hostV2)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        retrofit.create(SPSRestAPI::class.java)
    }

    //DataSources

    single<SmartPhoneStationDataSource> {
        // SmartphoneStation is passed as a direct object reference, not resolved through Koin.
        SmartPhoneStationDataSourceImpl(
            androidContext(),
            SmartphoneStation,
            get<SPSRestAPI>(),
            get<NetworkUtils>(),
            get<SharedPreferencesHelper>(),
            get<DBCarDataSource>()
        )
    }
    //Repositories
    factory<SmartPhoneStationRepository> { SmartPhoneStationRepositoryImpl(get<SmartPhoneStationDataSource>()) }
}
