/*
 * Binds SharedPreferenceDataSource to an implementation that wraps a SharedPreferencesHelper
 * resolved from the scope.
 */
package com.base.framework.di

import com.base.data.datasources.SharedPreferenceDataSource
import com.base.framework.datasources.impl.SharedPreferenceDataSourceImpl
import com.peldeto.mym.utilities.SharedPreferencesHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SharedPreferenceDataSourceDefinition : Function2<Scope, ParametersHolder, SharedPreferenceDataSource> {
    /**
     * Unlike the secure variant, no qualifier is given here, so this lookup relies on the
     * unqualified SharedPreferencesHelper definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        SharedPreferenceDataSourceImpl(scope.get<SharedPreferencesHelper>())
}
