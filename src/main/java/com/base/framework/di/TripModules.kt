package com.base.framework.di

import com.base.domain.usecases.TripFuelPriceDialogUseCase
import com.base.domain.usecases.tripndrive.SetFuelPriceUseCase
import com.base.view.viewmodel.TripFuelPriceDialogViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val domainTripModules = module {
    factory { TripFuelPriceDialogUseCase(get()) }
    factory { SetFuelPriceUseCase(get()) }
}

val vmTripModules = module {
    viewModel { TripFuelPriceDialogViewModel(get()) }
}

val tripModules: List<Module> = listOf(domainTripModules, vmTripModules)
