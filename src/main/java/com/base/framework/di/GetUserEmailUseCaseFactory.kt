/*
 * Builds a GetUserEmailUseCase for Koin around the user repository found in the given scope.
 */
package com.base.framework.di

import com.base.domain.usecases.GetUserEmailUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/*
*GetUserEmailUseCaseFactory Factory method
*Get user email
*/
internal object GetUserEmailUseCaseFactory : (Scope, ParametersHolder) -> GetUserEmailUseCase {
    /**
     * A new use case is constructed on every invoke call.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): GetUserEmailUseCase = GetUserEmailUseCase(
        userRepository = scope.get()
    )
}
