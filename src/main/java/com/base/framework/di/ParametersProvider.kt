/*
 * Obtains Parameters through its getInstance accessor, handing it the Application after
 * CultureConfigurationContext wraps it, so Parameters receives the wrapped context;
 * CultureConfigurationContext is fetched directly, not through Koin.
 */
package com.base.framework.di

import com.peldeto.cultureconfigurationlib.service.CultureConfigurationContext
import com.peldeto.mym.Parameters
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ParametersProvider : Function2<Scope, ParametersHolder, Parameters> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Parameters {
        return Parameters.getInstance(CultureConfigurationContext.getInstance().getWrappedContext(scope.androidApplication()))
    }
}
