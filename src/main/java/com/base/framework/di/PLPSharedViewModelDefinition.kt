/*
 * Returns a new PLPSharedViewModel for Koin. It has no dependencies, and both the scope and the
 * parameters go unused.
 */
package com.base.framework.di

import com.base.view.viewmodel.PLPSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PLPSharedViewModelDefinition : Function2<Scope, ParametersHolder, PLPSharedViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): PLPSharedViewModel {
        return PLPSharedViewModel()
    }
}
