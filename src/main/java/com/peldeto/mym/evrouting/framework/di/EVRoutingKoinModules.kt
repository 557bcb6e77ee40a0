/*
 * Builds three Koin modules for EV routing and hands each out through a public getter, so the
 * private vals stay hidden. The data sources are factories, so every injection gets a new
 * instance. The view models are created per owner through Koin's viewModel DSL. Each get()
 * resolves by the constructor's parameter type, so a type missing from the loaded modules fails
 * when that object is first created, not when the module loads.
 */
package com.peldeto.mym.evrouting.framework.di

import com.peldeto.mym.evrouting.data.datasources.BOEVRoutingDataSource
import com.peldeto.mym.evrouting.data.datasources.DBEVRoutingDataSource
import com.peldeto.mym.evrouting.framework.datasources.impl.BOEVRoutingDataSourceImpl
import com.peldeto.mym.evrouting.framework.datasources.impl.DBEVRoutingDataSourceImpl
import com.peldeto.mym.evrouting.view.viewmodel.EVRoutingCalculateRouteViewModel
import com.peldeto.mym.evrouting.view.viewmodel.EVRoutingChargingStopDetailsViewModel
import com.peldeto.mym.evrouting.view.viewmodel.EVRoutingEstimatedRouteTitleViewModel
import com.peldeto.mym.evrouting.view.viewmodel.EVRoutingEstimatedRouteViewModel
import com.peldeto.mym.evrouting.view.viewmodel.EVRoutingSetupPreferenceViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The EV routing screens' Koin modules, as EVRoutingActivity loads them: the data sources, the use
 * cases of domainEVRoutingModule and the view models of vmEVRoutingViewModel plus those of the
 * route, charging stop and preference screens.
 */
private val dataEVRoutingModule = module {
    // The three arguments come from definitions in other loaded modules, matched by parameter
    // type.
    factory<BOEVRoutingDataSource> { BOEVRoutingDataSourceImpl(get(), get(), get()) }
    // androidContext() needs Koin started with an Android context; without one, resolving this
    // definition throws.
    factory<DBEVRoutingDataSource> { DBEVRoutingDataSourceImpl(androidContext()) }
}

/**
 * Turns the shared declaration block into a Module object once, when the file is initialised.
 */
private val domainModule = module(moduleDeclaration = domainEVRoutingModule)

private val vmModule = module {
    // Adds vmEVRoutingViewModel's definitions to this same module, next to the view models
    // declared below.
    vmEVRoutingViewModel()
    viewModel { EVRoutingSetupPreferenceViewModel(get(), get(), get()) }
    viewModel { EVRoutingCalculateRouteViewModel(get(), get()) }
    viewModel { EVRoutingChargingStopDetailsViewModel(get()) }
    viewModel { EVRoutingEstimatedRouteTitleViewModel() }
    viewModel { EVRoutingEstimatedRouteViewModel(get(), get()) }
}

/**
 * Each getter returns the same module object on every call, because the vals are built only once.
 */
fun getDataEVRoutingModule(): Module = dataEVRoutingModule

fun getDomainEVRoutingModule(): Module = domainModule

fun getVmEVRoutingViewModel(): Module = vmModule
