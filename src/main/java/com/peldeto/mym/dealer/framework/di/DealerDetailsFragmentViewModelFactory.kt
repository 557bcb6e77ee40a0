/*
 * Koin definition body that builds DealerDetailsFragmentViewModel.
 */
package com.peldeto.mym.dealer.framework.di

import com.peldeto.mym.dealer.view.viewmodel.DealerDetailsFragmentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object DealerDetailsFragmentViewModelFactory : Function2<Scope, ParametersHolder, DealerDetailsFragmentViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DealerDetailsFragmentViewModel {
        // Each of the seven scope.get() calls resolves by the parameter type it is passed to, so
        // every type must be bound in a loaded module. Parameters are ignored.
        return DealerDetailsFragmentViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
