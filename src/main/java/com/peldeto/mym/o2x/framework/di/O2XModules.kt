/*
 * Declares the O2X Koin modules and hands them out through two getter functions. The data source
 * and repository are singles, so all use cases built by the factories below share one repository,
 * and any state it or the data source holds lasts as long as Koin runs. The use cases are
 * factories bound under the com.base.features.o2x interfaces, so each injection gets a new use
 * case over that shared repository. There are no view model definitions here.
 */
package com.peldeto.mym.o2x.framework.di

import com.base.features.o2x.IGetO2XLocalVehicleInformationUseCase
import com.base.features.o2x.IGetO2XSavedVINUseCase
import com.base.features.o2x.IGetO2XVehicleEventObserverUseCase
import com.base.features.o2x.IGetO2XVehicleInfoObserverUseCase
import com.base.features.o2x.IIsO2XFetchFromLocalDBEnabledUseCase
import com.base.features.o2x.ISetO2XPimsTimeOutUseCase
import com.base.features.o2x.ISetShowInactivityO2XUseCase
import com.base.features.o2x.IShowInactivityO2XUseCase
import com.base.features.o2x.IStartO2XServiceUseCase
import com.base.features.o2x.IStartO2xServiceWithTimeOutUseCase
import com.base.features.o2x.IStopO2XServiceUseCase
import com.peldeto.mym.o2x.data.datasources.O2XDataSource
import com.peldeto.mym.o2x.data.repositories.O2XRepositoryImpl
import com.peldeto.mym.o2x.domain.repositories.O2XRepository
import com.peldeto.mym.o2x.domain.usecases.GetO2XLocalVehicleInformationUseCase
import com.peldeto.mym.o2x.domain.usecases.GetO2XSavedVINUseCase
import com.peldeto.mym.o2x.domain.usecases.GetO2XVehicleEventObserverUseCase
import com.peldeto.mym.o2x.domain.usecases.GetO2XVehicleInfoObserverUseCase
import com.peldeto.mym.o2x.domain.usecases.IsO2XFetchFromLocalDBEnabledUseCase
import com.peldeto.mym.o2x.domain.usecases.SetO2XPimsTimeOutUseCase
import com.peldeto.mym.o2x.domain.usecases.SetShowInactivityO2XUseCase
import com.peldeto.mym.o2x.domain.usecases.ShowInactivityO2XUseCase
import com.peldeto.mym.o2x.domain.usecases.StartO2XServiceUseCase
import com.peldeto.mym.o2x.domain.usecases.StartO2xServiceWithTimeOut
import com.peldeto.mym.o2x.domain.usecases.StopO2XServiceUseCase
import com.peldeto.mym.o2x.framework.datasources.O2XDataSourceImpl
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The O2X data source talks to PIMS and shares the app-wide O2XVehicleSubscription; the
 * O2XLocalDataSource it is paired with comes from the app's own data source modules.
 */
private val dataO2XModule = module {
    // Created once on first request; later injections of O2XDataSource receive this same object.
    single<O2XDataSource> { O2XDataSourceImpl(get(), get()) }
    // Also created once; if one of its two arguments is an O2XDataSource, it is the single
    // declared above.
    single<O2XRepository> { O2XRepositoryImpl(get(), get()) }
}

/**
 * Each use case is bound under the com.base.features.o2x interface the app injects.
 */
private val domainO2XModule = module {
    // Like every use case here, this one is bound only under its interface, so injecting the
    // concrete class finds no definition.
    factory<IGetO2XLocalVehicleInformationUseCase> { GetO2XLocalVehicleInformationUseCase(get(), get()) }
    factory<IGetO2XSavedVINUseCase> { GetO2XSavedVINUseCase(get()) }
    factory<IGetO2XVehicleEventObserverUseCase> { GetO2XVehicleEventObserverUseCase(get()) }
    factory<IGetO2XVehicleInfoObserverUseCase> { GetO2XVehicleInfoObserverUseCase(get()) }
    factory<IIsO2XFetchFromLocalDBEnabledUseCase> { IsO2XFetchFromLocalDBEnabledUseCase(get(), get()) }
    factory<ISetO2XPimsTimeOutUseCase> { SetO2XPimsTimeOutUseCase(get()) }
    factory<ISetShowInactivityO2XUseCase> { SetShowInactivityO2XUseCase(get(), get()) }
    factory<IShowInactivityO2XUseCase> { ShowInactivityO2XUseCase(get(), get()) }
    factory<IStartO2XServiceUseCase> { StartO2XServiceUseCase(get(), get()) }
    // The only use case here that takes three dependencies; the others take one or two.
    factory<IStopO2XServiceUseCase> { StopO2XServiceUseCase(get(), get(), get()) }
    // Registered under IStartO2xServiceWithTimeOutUseCase, which is the type callers must request.
    factory<IStartO2xServiceWithTimeOutUseCase> { StartO2xServiceWithTimeOut(get(), get()) }
}

/**
 * Both getters return the same module object on every call.
 */
fun getDataO2XModule(): Module = dataO2XModule

fun getDomainO2XModule(): Module = domainO2XModule
