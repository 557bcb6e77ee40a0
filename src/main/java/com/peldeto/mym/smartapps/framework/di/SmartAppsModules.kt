package com.peldeto.mym.smartapps.framework.di

import com.base.domain.usecases.tripndrive.DeleteTripCategoryUseCase
import com.base.domain.usecases.tripndrive.MergeTripsUseCase
import com.base.domain.usecases.tripprovider.DeleteTripFromTripProviderUseCase
import com.base.framework.di.dataDashboardTabFragmentModules
import com.base.framework.di.domainDashboardTabFragmentModules
import com.peldeto.mym.smartapps.data.datasources.TripsListDataSource
import com.peldeto.mym.smartapps.data.repositories.impl.TripDetailsRepositoryImpl
import com.peldeto.mym.smartapps.data.repositories.impl.TripsListRepositoryImpl
import com.peldeto.mym.smartapps.domain.repository.TripDetailsRepository
import com.peldeto.mym.smartapps.domain.repository.TripsListRepository
import com.peldeto.mym.smartapps.domain.usecases.AddTripCategoryUseCase
import com.peldeto.mym.smartapps.domain.usecases.DashboardTripsUseCase
import com.peldeto.mym.smartapps.domain.usecases.DataUseCase
import com.peldeto.mym.smartapps.domain.usecases.GraphDetailUseCase
import com.peldeto.mym.smartapps.domain.usecases.IsTripDetailMissingUseCase
import com.peldeto.mym.smartapps.domain.usecases.TripDetailsUseCase
import com.peldeto.mym.smartapps.domain.usecases.TripsListUseCase
import com.peldeto.mym.smartapps.domain.usecases.UpdateTripCategoryUseCase
import com.peldeto.mym.smartapps.framework.datasources.impl.TripsListDataSourceImpl
import com.peldeto.mym.smartapps.view.fragments.BluetoothTutoPageFragmentViewModel
import com.peldeto.mym.smartapps.view.viewmodel.DashboardDataViewModel
import com.peldeto.mym.smartapps.view.viewmodel.DashboardTripsViewModel
import com.peldeto.mym.smartapps.view.viewmodel.DataViewModel
import com.peldeto.mym.smartapps.view.viewmodel.GraphDetailFragmentViewModel
import com.peldeto.mym.smartapps.view.viewmodel.MissingTripDetailsViewModel
import com.peldeto.mym.smartapps.view.viewmodel.StatActivityViewModel
import com.peldeto.mym.smartapps.view.viewmodel.StatFragmentViewModel
import com.peldeto.mym.smartapps.view.viewmodel.TripCategoriesEditActivityViewModel
import com.peldeto.mym.smartapps.view.viewmodel.TripsActivityViewModel
import com.peldeto.mym.smartapps.view.viewmodel.TripsDetailsActivityViewModel
import com.peldeto.mym.smartapps.view.viewmodel.TripsDetailsViewModel
import com.peldeto.mym.smartapps.view.viewmodel.TripsListFragmentViewModel
import com.peldeto.mym.smartapps.view.viewmodel.TutoPageFragmentViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin modules of the smart apps feature. Screens load the ones they need through
 * getModulesList; repositories and use cases shared with the rest of the app come from the
 * shared modules. Each get() infers its type from the constructor parameter.
 */

// Trips: list, details, categories, tutorial and the dashboard trips card

@get:JvmName("vmTripsModulesValue")
val vmTripsModules = module {
    viewModel {
        TripsListFragmentViewModel(
            get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get()
        )
    }
    viewModel { TripsDetailsViewModel(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { TripsDetailsActivityViewModel(get<TripDetailsUseCase>()) }
    viewModel { TripCategoriesEditActivityViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { TripsActivityViewModel(get()) }
    viewModel { MissingTripDetailsViewModel(get<IsTripDetailMissingUseCase>()) }
    viewModel { TutoPageFragmentViewModel() }
    viewModel { DashboardTripsViewModel(get<DashboardTripsUseCase>(), get()) }
}

@get:JvmName("domainTripsModulesValue")
val domainTripsModules = module {
    factory { TripsListUseCase(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { TripDetailsUseCase(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { AddTripCategoryUseCase(get(), get(), get()) }
    factory { UpdateTripCategoryUseCase(get(), get()) }
    factory { IsTripDetailMissingUseCase(get()) }
    factory<DashboardTripsUseCase>(definition = DashboardTripsUseCaseFactory)
    // Trip use cases of the shared domain that only these screens use
    factory { DeleteTripCategoryUseCase(get(), get(), get(), get(), get(), get(), get()) }
    factory { DeleteTripFromTripProviderUseCase(get()) }
    factory { MergeTripsUseCase(get(), get(), get()) }
}

@get:JvmName("dataTripsModulesValue")
val dataTripsModules = module {
    factory<TripsListRepository> { TripsListRepositoryImpl(get<TripsListDataSource>()) }
    factory<TripsListDataSource> { TripsListDataSourceImpl(get(), androidContext()) }
    factory<TripDetailsRepository> { TripDetailsRepositoryImpl(androidContext()) }
}

fun getVmTripsModules(): Module = vmTripsModules
fun getDomainTripsModules(): Module = domainTripsModules
fun getDataTripsModules(): Module = dataTripsModules

// Statistics screen (StatsActivity with its StatFragment and GraphDetailFragment)

val vmStatsActivityModules = module {
    viewModel { StatActivityViewModel(get<GraphDetailUseCase>()) }
    viewModel<StatFragmentViewModel>(definition = StatFragmentViewModelFactory)
    viewModel<GraphDetailFragmentViewModel>(definition = GraphDetailFragmentViewModelFactory)
}

/**
 * The statistics view models also need the dashboard tab's use cases (DashboardTabFragmentUseCase,
 * FilterTripsUseCase), which the statistics screen loads with its own modules when opened alone.
 */
@get:JvmName("domainStatsActivityModulesValue")
val domainStatsActivityModules = module {
    includes(domainDashboardTabFragmentModules)
    factory { GraphDetailUseCase(get(), get(), get(), get(), get(), get()) }
}

@get:JvmName("dataStatsActivityModulesValue")
val dataStatsActivityModules = module {
    includes(dataDashboardTabFragmentModules)
}

fun getVmStatsActivityViewModel(): Module = vmStatsActivityModules
fun getDomainStatsActivityModules(): Module = domainStatsActivityModules
fun getDataStatsActivityModules(): Module = dataStatsActivityModules

// Dashboard data cards (DashboardDataFragment and its DataFragment pages)

val vmDashboardDataViewModules = module {
    viewModel { DashboardDataViewModel(get<DataUseCase>(), get(), get<GraphDetailUseCase>(), get()) }
    viewModel { DataViewModel() }
}

val domainDashboardDataModules = module {
    factory<DataUseCase>(definition = DataUseCaseFactory)
}

// Bluetooth connection tutorial

val vmConnectionTutoModules = module {
    viewModel { BluetoothTutoPageFragmentViewModel(get(), get()) }
}

/**
 * Nothing of its own: the tutorial's use cases (GetCurrentBrandUseCase,
 * IsCarSmartAppsAndCEAEligibleUseCase) are declared once in the shared modules.
 */
val domainConnectionTutoModules = module { }
