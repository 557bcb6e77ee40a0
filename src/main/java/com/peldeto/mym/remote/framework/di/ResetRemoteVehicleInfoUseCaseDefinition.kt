/*
 * Gives Koin a recipe for ResetRemoteVehicleInfoUseCase, whose only dependency, the remote command
 * repository, comes from get().
 */
package com.peldeto.mym.remote.framework.di

import com.peldeto.mym.remote.domain.usecases.ResetRemoteVehicleInfoUseCase

import org.koin.core.definition.Definition

val ResetRemoteVehicleInfoUseCaseDefinition: Definition<ResetRemoteVehicleInfoUseCase> = {
    ResetRemoteVehicleInfoUseCase(
        remoteCommandRepository = get()
    )
}
