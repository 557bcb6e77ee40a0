/*
 * Koin definition for TypeInPinCodeDialogFragmentViewModel that resolves its five dependencies
 * from the requesting scope, among them the account-lock check, error propagation and activation
 * steps.
 */
package com.base.framework.di

import com.base.domain.usecases.GetActivationStepsUseCase
import com.base.domain.usecases.GetSelectedCarUseCase
import com.base.domain.usecases.PropagateErrorUseCase
import com.base.domain.usecases.ccl.GetTrustedPhoneNumberUseCase
import com.base.domain.usecases.pims.IsAccountLockedUseCase
import com.base.view.viewmodel.TypeInPinCodeDialogFragmentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object TypeInPinCodeDialogFragmentViewModelDefinition :
    (Scope, ParametersHolder) -> TypeInPinCodeDialogFragmentViewModel {

    /**
     * EnrolmentStepActivityViewModel also injects four of these types. Whether the two view models
     * share those instances depends on whether each type is registered as a single or a factory.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TypeInPinCodeDialogFragmentViewModel =
        TypeInPinCodeDialogFragmentViewModel(
            scope.get<IsAccountLockedUseCase>(),
            scope.get<PropagateErrorUseCase>(),
            scope.get<GetActivationStepsUseCase>(),
            scope.get<GetTrustedPhoneNumberUseCase>(),
            scope.get<GetSelectedCarUseCase>()
        )
}
