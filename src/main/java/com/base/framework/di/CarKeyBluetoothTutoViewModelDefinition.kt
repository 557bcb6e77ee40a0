/*
 * Builds a CarKeyBluetoothTutoViewModel for Koin, handing it the EligilityUseCase found in the
 * given scope.
 */
package com.base.framework.di

import com.base.domain.usecases.EligilityUseCase
import com.base.view.viewmodel.CarKeyBluetoothTutoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CarKeyBluetoothTutoViewModelDefinition : Function2<Scope, ParametersHolder, CarKeyBluetoothTutoViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): CarKeyBluetoothTutoViewModel {
        // The use case must be registered where this scope can reach it, or scope.get throws.
        return CarKeyBluetoothTutoViewModel(
            scope.get<EligilityUseCase>()
        )
    }
}
