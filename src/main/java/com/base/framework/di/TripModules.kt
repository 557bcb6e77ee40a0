/*
 * Koin wiring for the trip fuel price dialog: one module makes the use cases and the other makes
 * the dialog's view model. tripModules loads both together, and each getter hands out one of the
 * module objects.
 */
package com.base.framework.di

import com.base.domain.usecases.TripFuelPriceDialogUseCase
import com.base.domain.usecases.tripndrive.GetLatestTripUseCase
import com.base.domain.usecases.tripndrive.SetFuelPriceUseCase
import com.base.view.viewmodel.TripFuelPriceDialogViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

private val domainTripFuelPriceModules = module {
    factory { TripFuelPriceDialogUseCase(get()) }
    factory { SetFuelPriceUseCase(get()) }
    // factory builds a new instance on every get(), and the four arguments bind in constructor
    // order, each by the type of its parameter.
    factory { GetLatestTripUseCase(get(), get(), get(), get()) }
}

private val vmTripFuelPriceModules = module {
    viewModel { TripFuelPriceDialogViewModel(get()) }
}

val tripModules: List<Module> = listOf(domainTripFuelPriceModules, vmTripFuelPriceModules)

fun getVmTripFuelPriceModules(): Module = vmTripFuelPriceModules

/**
 * This is the same module object that usecasedomainTripFuelPriceModules holds.
 */
fun getDomainTripFuelPriceModules(): Module = domainTripFuelPriceModules

// The mileage dialog reuses the fuel price use cases.
val usecasedomainTripFuelPriceModules: Module = domainTripFuelPriceModules
