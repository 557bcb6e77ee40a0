/*
 * Provides ResetButtonDataSource as a ResetButtonDataSourceImpl.
 */
package com.base.framework.di

import com.base.data.datasources.ResetButtonDataSource
import com.base.framework.datasources.impl.ResetButtonDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ResetButtonDataSourceDefinition : Function2<Scope, ParametersHolder, ResetButtonDataSource> {

    /**
     * Unlike the other definitions here, nothing is taken from the scope; the implementation is
     * built with no arguments.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ResetButtonDataSource {
        return ResetButtonDataSourceImpl()
    }
}
