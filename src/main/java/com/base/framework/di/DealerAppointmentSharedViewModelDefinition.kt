/*
 * Builds a DealerAppointmentSharedViewModel through a Koin-shaped definition that needs nothing
 * from the scope.
 */
package com.base.framework.di

import com.base.view.viewmodel.DealerAppointmentSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DealerAppointmentSharedViewModelDefinition :
    Function2<Scope, ParametersHolder, DealerAppointmentSharedViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): DealerAppointmentSharedViewModel {
        // With no constructor arguments, this definition cannot fail on dependency resolution.
        return DealerAppointmentSharedViewModel(
        )
    }
}
