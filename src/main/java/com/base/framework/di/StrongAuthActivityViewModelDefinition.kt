/*
 * Builds a StrongAuthActivityViewModel by pulling each of its use cases from a Koin scope and
 * passing them as named arguments. The object has the Function2<Scope, ParametersHolder, T> shape
 * Koin uses for definition lambdas, so a module can register it directly. Each invoke produces a
 * new view model instance.
 */
package com.base.framework.di

import com.base.domain.usecases.ccl.FinalizeEnrollmentUseCase
import com.base.domain.usecases.ccl.GetOTPCodeWithPinUseCase
import com.base.domain.usecases.ccl.GetTrustedPhoneNumberUseCase
import com.base.domain.usecases.ccl.RequestSmsForNumberCertificationUseCase
import com.base.domain.usecases.ccl.RequestSmsPhoneEnrollmentUseCase
import com.base.domain.usecases.ccl.UpdateTrustedPhoneNumberUseCase
import com.base.domain.usecases.ccl.ValidatePhoneNumberUseCase
import com.base.domain.usecases.ccl.ValidateSmsCodeUseCase
import com.base.domain.usecases.pims.IsDeviceActivatedUseCase
import com.peldeto.mym.remote.debug.strongAuth.StrongAuthActivityViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The view model comes from com.peldeto.mym.remote.debug.strongAuth, while its nine use cases come
 * from the ccl and pims packages; all must be resolvable from this scope.
 */
object StrongAuthActivityViewModelDefinition :
    Function2<Scope, ParametersHolder, StrongAuthActivityViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): StrongAuthActivityViewModel {
        // The requestSmsCodeForNumberCertificationUseCase parameter is filled from
        // RequestSmsForNumberCertificationUseCase, whose name differs, so match the generic type,
        // not the parameter, when changing bindings. Lookups run top to bottom, and the first
        // missing binding makes scope.get throw.
        return StrongAuthActivityViewModel(
            getTrustedPhoneNumberUseCase = scope.get<GetTrustedPhoneNumberUseCase>(),
            requestSmsPhoneEnrollmentUseCase = scope.get<RequestSmsPhoneEnrollmentUseCase>(),
            requestSmsCodeForNumberCertificationUseCase = scope.get<RequestSmsForNumberCertificationUseCase>(),
            updateTrustedPhoneNumberUseCase = scope.get<UpdateTrustedPhoneNumberUseCase>(),
            validatePhoneNumberUseCase = scope.get<ValidatePhoneNumberUseCase>(),
            validateSmsCodeUseCase = scope.get<ValidateSmsCodeUseCase>(),
            finalizeEnrollmentUseCase = scope.get<FinalizeEnrollmentUseCase>(),
            getOTPCodeWithPinUseCase = scope.get<GetOTPCodeWithPinUseCase>(),
            isDeviceActivatedUseCase = scope.get<IsDeviceActivatedUseCase>()
        )
    }
}
