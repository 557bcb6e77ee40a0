/*
 * Returns a RefreshMaintenanceSharedViewModel for Koin with no dependencies, ignoring the scope
 * and the parameters holder.
 */
package com.base.framework.di

import com.base.view.viewmodel.RefreshMaintenanceSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RefreshMaintenanceSharedViewModelDefinition : Function2<Scope, ParametersHolder, RefreshMaintenanceSharedViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): RefreshMaintenanceSharedViewModel {
        // Each invoke call constructs a new instance.
        return RefreshMaintenanceSharedViewModel()
    }
}
