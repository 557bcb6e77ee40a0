/*
 * Registers the car-sync domain use cases with Koin so each is built on demand, with its
 * constructor arguments taken from the container. Every entry is a factory, so each injection gets
 * a new instance and no state is shared between callers. Each get() resolves one parameter by its
 * declared type, so a type that no loaded module provides only fails when that use case is first
 * requested.
 */
package com.base.framework.di

import com.base.domain.usecases.GetUrlFromServicesUseCase
import com.base.domain.usecases.InitializeModulesForCarUseCase
import com.base.domain.usecases.InitializeScanMyCarUseCase
import com.base.domain.usecases.IsCarUsingBTAUseCase
import com.base.domain.usecases.IsCarUsingSmartAppsUseCase
import com.base.domain.usecases.SendCarInfoSalesForceUseCase
import com.base.domain.usecases.SetSelectedVehicleUseCase
import com.base.domain.usecases.StartAllBluetoothServicesUseCase
import com.base.domain.usecases.StopAllBluetoothServicesUseCase
import com.base.domain.usecases.SwitchCarUseCase
import com.base.domain.usecases.SyncCarUseCase
import com.base.domain.usecases.bta.HasBTATrackingOrMappingUseCase
import com.base.domain.usecases.remote.GetRemoteSubscriptionStateUseCase
import com.base.domain.usecases.remote.GetRemoteUpdateTypeUseCase
import org.koin.dsl.module
import org.koin.core.module.Module

val domainSyncCarModules = module {

    // The ten get() calls fill the constructor by position, so adding or removing a SyncCarUseCase
    // parameter means changing this count to match.
    factory<SyncCarUseCase> {
        SyncCarUseCase(
            get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get()
        )
    }

    factory {
        InitializeModulesForCarUseCase(get(), get(), get(), get(), get())
    }

    factory {
        InitializeScanMyCarUseCase(get(), get())
    }

    // Eleven arguments, each resolved by its parameter type; the explicit type argument binds this
    // definition to SwitchCarUseCase itself.
    factory<SwitchCarUseCase> {
        SwitchCarUseCase(
            get(), get(), get(),get(), get(),
            get(), get(), get(), get(),get(),get())
    }

    factory<SendCarInfoSalesForceUseCase>{ SendCarInfoSalesForceUseCase(get(), get()) }

    factory<IsCarUsingSmartAppsUseCase>{ IsCarUsingSmartAppsUseCase(get(), get()) }

    factory<IsCarUsingBTAUseCase>{ IsCarUsingBTAUseCase(get(), get()) }

    factory<HasBTATrackingOrMappingUseCase>{ HasBTATrackingOrMappingUseCase(get(), get()) }

    factory<GetRemoteSubscriptionStateUseCase>{ GetRemoteSubscriptionStateUseCase(get(), get(), get(),get()) }

    factory<GetRemoteUpdateTypeUseCase>{ GetRemoteUpdateTypeUseCase(get()) }

    factory<GetUrlFromServicesUseCase>{ GetUrlFromServicesUseCase(get(),get()) }

    factory<SetSelectedVehicleUseCase>{ SetSelectedVehicleUseCase(get(), get()) }

    factory<StartAllBluetoothServicesUseCase>{ StartAllBluetoothServicesUseCase(get(), get()) }

    factory<StopAllBluetoothServicesUseCase>{ StopAllBluetoothServicesUseCase(get(), get()) }
}

/**
 * Wraps the single module in a list, the form Koin's startup takes when loading several modules
 * together.
 */
val syncCarModules: List<Module> = listOf(domainSyncCarModules)
