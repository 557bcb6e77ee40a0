/*
 * Creates GetCarInfoObservableUseCase for Koin, injecting the PIMSTripNDriveRepository resolved
 * from the current scope.
 */
package com.base.framework.di

import com.base.domain.repository.PIMSTripNDriveRepository
import com.base.domain.usecases.GetCarInfoObservableUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition declaring how to instantiate [GetCarInfoObservableUseCase]
 * via Koin injection
 *
 */
internal object GetCarInfoObservableUseCaseDefinition : (Scope, ParametersHolder) -> GetCarInfoObservableUseCase {
    /**
     * Only the scope is consulted; the ParametersHolder argument plays no part in building the use
     * case.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetCarInfoObservableUseCase =
        GetCarInfoObservableUseCase(scope.get<PIMSTripNDriveRepository>())
}
