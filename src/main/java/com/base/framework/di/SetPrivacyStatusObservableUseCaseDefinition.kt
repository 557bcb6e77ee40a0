/*
 * Creates a SetPrivacyStatusObservableUseCase, also from a pimsTripNDriveRepository in the Koin
 * scope.
 */
package com.base.framework.di

import com.base.domain.usecases.SetPrivacyStatusObservableUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of [SetPrivacyStatusObservableUseCase] class for koin injection.
 *
 */
internal object SetPrivacyStatusObservableUseCaseDefinition :
    Function2<Scope, ParametersHolder, SetPrivacyStatusObservableUseCase> {
    /**
     * Wiring mirrors GetPrivacyStatusObservableUseCaseDefinition exactly; only the use case class
     * built differs.
     */
    override fun invoke(
        _scope: Scope,
        _params: ParametersHolder
    ) = SetPrivacyStatusObservableUseCase(pimsTripNDriveRepository = _scope.get())
}
