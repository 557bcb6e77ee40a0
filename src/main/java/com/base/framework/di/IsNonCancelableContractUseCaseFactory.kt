/*
 * Supplies Koin with an IsNonCancelableContractUseCase, which takes no constructor dependencies.
 */
package com.base.framework.di

import com.base.domain.usecases.IsNonCancelableContractUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/*
*IsNonCancelableContractUseCaseFactory Factory method
*/
internal object IsNonCancelableContractUseCaseFactory : (Scope, ParametersHolder) -> IsNonCancelableContractUseCase {
    /**
     * Each call constructs a new instance, since there is nothing to resolve from the scope.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): IsNonCancelableContractUseCase = IsNonCancelableContractUseCase()
}
