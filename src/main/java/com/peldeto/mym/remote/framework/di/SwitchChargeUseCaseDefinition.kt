/*
 * Builds SwitchChargeUseCase for Koin and passes it the remote command repository resolved by
 * get().
 */
package com.peldeto.mym.remote.framework.di

import com.peldeto.mym.remote.domain.usecases.SwitchChargeUseCase

import org.koin.core.definition.Definition

val SwitchChargeUseCaseDefinition: Definition<SwitchChargeUseCase> = {
    SwitchChargeUseCase(
        remoteCommandRepository = get()
    )
}
