/*
 * Creates a FailureHandler whose single dependency is resolved from the scope by its constructor
 * parameter type, so that type must be declared in Koin.
 */
package com.base.framework.di

import com.base.framework.network.FailureHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FailureHandlerFactory : Function2<Scope, ParametersHolder, FailureHandler> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FailureHandler {
        return FailureHandler(scope.get())
    }
}
