/*
 * Koin definition body that builds DealerLocatorMapFragmentViewModel.
 */
package com.peldeto.mym.dealer.framework.di

import com.peldeto.mym.dealer.view.viewmodel.DealerLocatorMapFragmentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object DealerLocatorMapFragmentViewModelFactory : Function2<Scope, ParametersHolder, DealerLocatorMapFragmentViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DealerLocatorMapFragmentViewModel {
        // All six arguments are resolved from the scope by type; any unbound type makes creation
        // fail. Parameters are not read.
        return DealerLocatorMapFragmentViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
