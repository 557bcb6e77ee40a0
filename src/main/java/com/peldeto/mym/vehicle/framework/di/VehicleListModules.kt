package com.peldeto.mym.vehicle.framework.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The vehicle list dialog's view model; the use cases it needs come from the app's modules.
 */
val vmVehicleListModules = module {
    viewModel { VehicleListViewModelDefinition(this, it) }
}
