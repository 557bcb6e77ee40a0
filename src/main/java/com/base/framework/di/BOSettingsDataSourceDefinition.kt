/*
 * Registers the BOSettingsDataSource binding with Koin by constructing BOSettingsDataSourceImpl
 * from three dependencies, each one resolved from the scope by the type of its constructor
 * parameter.
 */
package com.base.framework.di

import com.base.data.datasources.BOSettingsDataSource
import com.base.framework.datasources.impl.BOSettingsDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BOSettingsDataSourceDefinition : Function2<Scope, ParametersHolder, BOSettingsDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = BOSettingsDataSourceImpl(
        scope.get(),
        scope.get(),
        scope.get()
    )
}
