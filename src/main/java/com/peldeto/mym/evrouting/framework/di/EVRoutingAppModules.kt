/*
 * Registers Koin definitions for the EV routing app feature: one module builds two view models,
 * and the other builds the use cases they consume. Koin resolves each get() by type when an
 * instance is created, so the view models can be built only when both modules are loaded together
 * with the modules that provide the repositories and shared use cases.
 */
package com.peldeto.mym.evrouting.framework.di

import com.base.domain.repository.CarRepository
import com.base.domain.repository.SettingsRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.usecases.GetPimsIdTokenUseCase
import com.base.domain.usecases.utility.GetFormattedURLUseCase
import com.peldeto.mym.evrouting.domain.usecases.EVRoutingAppCardNavigationUseCase
import com.peldeto.mym.evrouting.domain.usecases.GetEVRoutingAppIconUrlUseCase
import com.peldeto.mym.evrouting.domain.usecases.GetEVRoutingAppPackageNameUseCase
import com.peldeto.mym.evrouting.domain.usecases.GetEVRoutingAppUrlUseCase
import com.peldeto.mym.evrouting.domain.usecases.IsEVRoutingAppOpenDeepLinkUseCase
import com.peldeto.mym.evrouting.domain.usecases.SetEVRoutingAppOpenDeepLinkUseCase
import com.peldeto.mym.evrouting.view.viewmodel.EVRoutingAppContainerViewModel
import com.peldeto.mym.evrouting.view.viewmodel.EVRoutingAppDiscoverViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val vmEVRoutingAppModule = module {
    // viewModel ties the instance to the Android ViewModel lifecycle, so it is kept across
    // configuration changes instead of being rebuilt on every injection.
    viewModel {
        EVRoutingAppContainerViewModel(
            get<GetEVRoutingAppIconUrlUseCase>(),
            get<EVRoutingAppCardNavigationUseCase>(),
            get<IsEVRoutingAppOpenDeepLinkUseCase>(),
            get<SetEVRoutingAppOpenDeepLinkUseCase>(),
            get<GetEVRoutingAppPackageNameUseCase>()
        )
    }
    viewModel {
        EVRoutingAppDiscoverViewModel(
            get<GetEVRoutingAppUrlUseCase>(),
            get<GetPimsIdTokenUseCase>(),
            get<GetFormattedURLUseCase>(),
        )
    }
}

val domainEVRoutingAppModule = module {
    // factory creates a new use case for each request, so no use case state is shared between view
    // models.
    factory { GetEVRoutingAppIconUrlUseCase(get<SharedPreferenceRepository>()) }
    factory {
        GetEVRoutingAppUrlUseCase(
            get<SettingsRepository>(),
            get<CarRepository>()
        )
    }
    // Untyped get() takes its type from the constructor parameter, so each parameter type needs
    // exactly one definition in the loaded modules, or resolution fails when the instance is
    // created.
    factory { EVRoutingAppCardNavigationUseCase(get(), get()) }
    factory { IsEVRoutingAppOpenDeepLinkUseCase(get()) }
    factory { SetEVRoutingAppOpenDeepLinkUseCase(get()) }
    factory { GetEVRoutingAppPackageNameUseCase(get()) }
}
