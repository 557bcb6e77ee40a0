/*
 * Assembles an EnrolmentStepActivityViewModel for Koin from eight dependencies, seven use cases
 * and the UserRepository, each looked up in the scope passed by the container. Because invoke
 * matches Koin's definition signature, the object can be passed directly where a definition lambda
 * is expected.
 */
package com.base.framework.di

import com.base.domain.repository.UserRepository
import com.base.domain.usecases.GetActivationStepsUseCase
import com.base.domain.usecases.GetSelectedCarUseCase
import com.base.domain.usecases.PropagateErrorUseCase
import com.base.domain.usecases.SetActivationStepsNeedRefreshUseCase
import com.base.domain.usecases.biometric.IsBiometricConfiguredUseCase
import com.base.domain.usecases.ccl.GetTrustedPhoneNumberUseCase
import com.base.domain.usecases.ccl.RequestSmsPhoneEnrollmentUseCase
import com.base.view.viewmodel.EnrolmentStepActivityViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object EnrolmentStepActivityViewModelDefinition :
    (Scope, ParametersHolder) -> EnrolmentStepActivityViewModel {

    /**
     * Each lookup is by type, so all eight types need a definition in the loaded modules. The
     * arguments are positional and must follow the constructor's parameter order.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): EnrolmentStepActivityViewModel =
        EnrolmentStepActivityViewModel(
            scope.get<SetActivationStepsNeedRefreshUseCase>(),
            scope.get<GetActivationStepsUseCase>(),
            scope.get<IsBiometricConfiguredUseCase>(),
            scope.get<UserRepository>(),
            scope.get<PropagateErrorUseCase>(),
            scope.get<RequestSmsPhoneEnrollmentUseCase>(),
            scope.get<GetTrustedPhoneNumberUseCase>(),
            scope.get<GetSelectedCarUseCase>()
        )
}
