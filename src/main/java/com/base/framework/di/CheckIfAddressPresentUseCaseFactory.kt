/*
 * Builds a fresh CheckIfAddressPresentUseCase for Koin with no constructor arguments, so neither
 * the scope nor any resolution parameters are read.
 */
package com.base.framework.di

import com.base.domain.usecases.CheckIfAddressPresentUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CheckIfAddressPresentUseCaseFactory :
    (Scope, ParametersHolder) -> CheckIfAddressPresentUseCase {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder) =
        CheckIfAddressPresentUseCase()
}
