/*
 * Binds MonitorPushNotificationUseCase to IMonitorPushNotificationUseCase in Koin and hands it the
 * remote command repository resolved by get().
 */
package com.peldeto.mym.remote.framework.di

import com.base.features.remote.usecases.IMonitorPushNotificationUseCase
import com.peldeto.mym.remote.domain.usecases.MonitorPushNotificationUseCase

import org.koin.core.definition.Definition

val MonitorPushNotificationUseCaseDefinition: Definition<IMonitorPushNotificationUseCase> = {
    MonitorPushNotificationUseCase(
        remoteCommandRepository = get()
    ) as IMonitorPushNotificationUseCase
}
