/*
 * Returns whatever CultureConfigurationContext.getInstance() yields and ignores scope and
 * parameters, so the library's accessor, not Koin, decides which instance is handed out.
 */
package com.base.framework.di

import com.peldeto.cultureconfigurationlib.service.CultureConfigurationContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CultureConfigurationContextProvider : Function2<Scope, ParametersHolder, CultureConfigurationContext> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CultureConfigurationContext {
        return CultureConfigurationContext.getInstance()
    }
}
