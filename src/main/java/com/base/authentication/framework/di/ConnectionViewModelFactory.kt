/*
 * Koin factory for ConnectionViewModel. Both constructor arguments come from get(), which takes
 * its types from the constructor's parameters.
 */
package com.base.authentication.framework.di

import com.base.authentication.view.viewmodel.ConnectionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ConnectionViewModelFactory : Scope.(ParametersHolder) -> ConnectionViewModel = {
    ConnectionViewModel(
        get(),
        get()
    )
}
