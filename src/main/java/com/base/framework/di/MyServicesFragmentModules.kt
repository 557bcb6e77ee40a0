/*
 * Two Koin modules: one builds MyServicesViewModel with an ID-token use case and a vehicle-data
 * checker, the other registers how that checker is constructed.
 */
package com.base.framework.di

import com.base.domain.usecases.CheckVehicleDataUseCase
import com.base.view.viewmodel.MyServicesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

// ViewModel for MyServicesFragment

val vmMyServicesFragment = module {
    viewModel { MyServicesViewModel(getIDTokenUseCase = get(), checkVehicleDataUseCase = get()) }
}

val domainMyServicesFragment = module {
    // Each get() is resolved by type from the loaded modules, and a new use case is built per
    // request.
    factory { CheckVehicleDataUseCase(sharedPreferenceRepository = get(), carRepository = get()) }
}
