/*
 * Koin modules for the car key step screen: a view model whose four constructor arguments Koin
 * resolves by type, plus the smart apps connection use case.
 */
package com.base.framework.di

import com.base.domain.usecases.IsSmartAppsConnectedUseCase
import com.base.view.viewmodel.CarKeyActivityViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val vmCarKeyStepActivity = module {
    viewModel {
        CarKeyActivityViewModel(
            isSmartAppsConnectedUseCase = get(),
            getActivationStepsUseCase = get(),
            eligibilityUseCase = get(),
            getCarKeyStatusUseCase = get()
        )
    }
}

val domainCarKeyStepActivity = module {
    // factory builds a new instance on each lookup, so no two view models share one.
    factory { IsSmartAppsConnectedUseCase(carRepository = get(), carProtocolRepository = get()) }
}
