/*
 * Builds ScheduleChargingUseCase for Koin around the remote command repository that get() resolves
 * from the scope.
 */
package com.peldeto.mym.remote.framework.di

import com.peldeto.mym.remote.domain.usecases.ScheduleChargingUseCase

import org.koin.core.definition.Definition

val ScheduleChargingUseCaseDefinition: Definition<ScheduleChargingUseCase> = {
    ScheduleChargingUseCase(
        remoteCommandRepository = get()
    )
}
