package com.base.framework.di

import com.base.domain.usecases.VehicleDataUseCase
import com.base.view.viewmodel.BTACodeSecureActivityViewModel
import com.base.view.viewmodel.VehicleDataViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

//  collection of modules required to inject vehicle data view and data layer classes at startup
val vehicleDataModules: List<Module>
    get() = listOf(vmVehicleDataModules, domainVehicleDataFragmentModules)

//  Domain module injections for injecting view models related to vehicle data
val vmVehicleDataModules = module {
    // Each get() resolves by constructor parameter type, so every type needs one loaded
    // definition.
    viewModel { VehicleDataViewModel(get(), get(), get()) }
    viewModel { BTACodeSecureActivityViewModel(get()) }
}

//  Domain module injections for injecting vehicle data use case
val domainVehicleDataFragmentModules = module {
    // factory gives every injection a fresh use case, so view models never share one instance.
    factory { VehicleDataUseCase(get(), get(), get(), get(), get(), get()) }
}
