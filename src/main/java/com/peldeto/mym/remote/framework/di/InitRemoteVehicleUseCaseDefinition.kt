/*
 * Builds InitRemoteVehicleUseCase for Koin and exposes it as IInitRemoteVehicleUseCase, gathering
 * its nine collaborators by type with get().
 */
package com.peldeto.mym.remote.framework.di

import com.base.features.remote.usecases.IInitRemoteVehicleUseCase
import com.peldeto.mym.remote.domain.usecases.InitRemoteVehicleUseCase

import org.koin.core.definition.Definition

/**
 * Each get() runs when the definition is invoked, so every listed use case must already be
 * registered in a loaded module.
 */
val InitRemoteVehicleUseCaseDefinition: Definition<IInitRemoteVehicleUseCase> = {
    InitRemoteVehicleUseCase(
        configureRemoteVehicleUseCase = get(),
        getRemoteVehicleInfoUseCase = get(),
        getEnabledRemoteNotificationUseCase = get(),
        createRemoteNotificationChannelsUseCase = get(),
        enableRemoteNotificationsUseCase = get(),
        isServiceContractActiveUseCase = get(),
        resetRemoteVehicleInfoUseCase = get(),
        configureRemoteNotificationUseCase = get(),
        getRlevPushNotificationFlagUseCase = get()
    ) as IInitRemoteVehicleUseCase
}
