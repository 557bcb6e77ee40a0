/*
 * Tells Koin how to build ConfigureRemoteNotificationUseCase, resolving its six collaborators,
 * including the car repository, by type with get().
 */
package com.peldeto.mym.remote.framework.di

import com.peldeto.mym.remote.domain.usecases.ConfigureRemoteNotificationUseCase

import org.koin.core.definition.Definition

/**
 * Named arguments keep each get() bound to the right parameter if the constructor order changes.
 */
val ConfigureRemoteNotificationUseCaseDefinition: Definition<ConfigureRemoteNotificationUseCase> = {
    ConfigureRemoteNotificationUseCase(
        initializePushNotificationUseCase = get(),
        sendRemoteCommandFCMTokenUseCase = get(),
        getRemoteFCMTokenUseCase = get(),
        carRepository = get(),
        getRemoteNotificationsStatusUseCase = get(),
        createRemoteNotificationChannelsUseCase = get()
    )
}
