/*
 * Supplies Koin with a SetAcceptCookieUseCase that acts through the CookieManagerRepository
 * resolved from the calling scope.
 */
package com.base.framework.di

import com.base.domain.repository.CookieManagerRepository
import com.base.domain.usecases.SetAcceptCookieUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Factory to inject SetAcceptCookieUseCase */
internal object SetAcceptCookieUseCaseFactory:
        Function2<Scope, ParametersHolder, SetAcceptCookieUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SetAcceptCookieUseCase {
        // scope.get throws when CookieManagerRepository has no definition, so the use case cannot
        // be built without it.
        return SetAcceptCookieUseCase(scope.get<CookieManagerRepository>())
    }
}
