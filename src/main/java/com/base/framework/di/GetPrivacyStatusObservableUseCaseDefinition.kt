/*
 * Creates the GetPrivacyStatusObservableUseCase from a single pimsTripNDriveRepository taken from
 * the Koin scope.
 */
package com.base.framework.di

import com.base.domain.usecases.GetPrivacyStatusObservableUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of [GetPrivacyStatusObservableUseCase] class for koin injection.
 *
 */
internal object GetPrivacyStatusObservableUseCaseDefinition :
    Function2<Scope, ParametersHolder, GetPrivacyStatusObservableUseCase> {
    /**
     * Only the scope is consulted. The ParametersHolder argument exists to match the Koin
     * definition shape of scope then parameters, and it is ignored.
     */
    override fun invoke(
        _scope: Scope,
        _params: ParametersHolder
    ) = GetPrivacyStatusObservableUseCase(pimsTripNDriveRepository = _scope.get())
}
