/*
 * Registers GetRemoteCommandProgressionObservableUseCase under its interface, so a request to Koin
 * for IGetRemoteCommandProgressionObservableUseCase yields this implementation, backed by the
 * remote command repository.
 */
package com.peldeto.mym.remote.framework.di

import com.base.features.remote.usecases.IGetRemoteCommandProgressionObservableUseCase
import com.peldeto.mym.remote.domain.usecases.GetRemoteCommandProgressionObservableUseCase

import org.koin.core.definition.Definition

val GetRemoteCommandProgressionObservableUseCaseDefinition: Definition<IGetRemoteCommandProgressionObservableUseCase> = {
    GetRemoteCommandProgressionObservableUseCase(
        remoteCommandRepository = get()
    ) as IGetRemoteCommandProgressionObservableUseCase
}
