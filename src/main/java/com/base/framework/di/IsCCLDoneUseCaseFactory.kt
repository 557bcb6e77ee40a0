/*
 * Builds an IsCCLDoneUseCase for Koin from one dependency resolved out of the given scope.
 */
package com.base.framework.di

import com.base.domain.usecases.IsCCLDoneUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/*
*IsCCLDoneUseCaseFactory Factory method
*/
internal object IsCCLDoneUseCaseFactory : (Scope, ParametersHolder) -> IsCCLDoneUseCase {
    /**
     * The return type is inferred from the constructor call.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder) = IsCCLDoneUseCase(
        scope.get()
    )
}
