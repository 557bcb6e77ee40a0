/*
 * Builds an SMSCodeReceiveFragmentViewModel for Koin from eight use cases in the given scope:
 * error propagation, OTP retrieval with a PIN, SMS-code and phone-number validation, a
 * trusted-number update, and three kinds of SMS request.
 */
package com.base.framework.di

import com.base.domain.usecases.PropagateErrorUseCase
import com.base.domain.usecases.ccl.GetOTPCodeWithPinUseCase
import com.base.domain.usecases.ccl.RequestSMSForResetPinUseCase
import com.base.domain.usecases.ccl.RequestSmsForNumberCertificationUseCase
import com.base.domain.usecases.ccl.RequestSmsPhoneEnrollmentUseCase
import com.base.domain.usecases.ccl.UpdateTrustedPhoneNumberUseCase
import com.base.domain.usecases.ccl.ValidatePhoneNumberUseCase
import com.base.domain.usecases.ccl.ValidateSmsCodeUseCase
import com.base.view.viewmodel.SMSCodeReceiveFragmentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SMSCodeReceiveFragmentViewModelDefinition : Function2<Scope, ParametersHolder, SMSCodeReceiveFragmentViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): SMSCodeReceiveFragmentViewModel {
        // The arguments are resolved one by one in the order shown. If any of the eight types is
        // missing from the scope, get throws and the ViewModel is not built. Because several
        // parameters are distinct use-case types, each needs its own Koin definition.
        return SMSCodeReceiveFragmentViewModel(
            scope.get<PropagateErrorUseCase>(),
            scope.get<GetOTPCodeWithPinUseCase>(),
            scope.get<ValidateSmsCodeUseCase>(),
            scope.get<ValidatePhoneNumberUseCase>(),
            scope.get<UpdateTrustedPhoneNumberUseCase>(),
            scope.get<RequestSmsForNumberCertificationUseCase>(),
            scope.get<RequestSmsPhoneEnrollmentUseCase>(),
            scope.get<RequestSMSForResetPinUseCase>()
        )
    }
}
