/*
 * Builds an UpdateTrustedPhoneNumberUseCase for Koin, passing it the activation steps repository
 * resolved from the given scope.
 */
package com.base.framework.di

import com.base.domain.usecases.ccl.UpdateTrustedPhoneNumberUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/*
*UpdateTrustedPhoneNumberUseCaseFactory Factory method
*Use case to update Trusted Phone Number
*/
internal object UpdateTrustedPhoneNumberUseCaseFactory : (Scope, ParametersHolder) -> UpdateTrustedPhoneNumberUseCase {
    /**
     * The named argument fixes the type scope.get() looks up, so that repository must be
     * registered in the scope.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): UpdateTrustedPhoneNumberUseCase = UpdateTrustedPhoneNumberUseCase(
        activationStepsRepository = scope.get()
    )
}
