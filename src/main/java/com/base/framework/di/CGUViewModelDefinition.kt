/*
 * Supplies Koin with a CGUViewModel definition that takes both of its use cases from the
 * requesting scope.
 */
package com.base.framework.di

import com.base.domain.usecases.CGUConfirmUseCase
import com.base.domain.usecases.CheckDSCarWarningUseCase
import com.base.view.viewmodel.CGUViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object CGUViewModelDefinition : (Scope, ParametersHolder) -> CGUViewModel {

    /**
     * Arguments are positional, so their order must follow the CGUViewModel constructor: the
     * confirm use case first, then the car warning check.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CGUViewModel =
        CGUViewModel(
            scope.get<CGUConfirmUseCase>(),
            scope.get<CheckDSCarWarningUseCase>()
        )
}
