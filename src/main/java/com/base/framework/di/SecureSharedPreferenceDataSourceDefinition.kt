/*
 * Provides a SecureSharedPreferenceDataSource that wraps a SharedPreferences instance chosen by a
 * named qualifier.
 */
package com.base.framework.di

import android.content.SharedPreferences
import com.base.data.datasources.SecureSharedPreferenceDataSource
import com.base.framework.datasources.impl.SecureSharedPreferenceDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object SecureSharedPreferenceDataSourceDefinition : Function2<Scope, ParametersHolder, SecureSharedPreferenceDataSource> {
    /**
     * The qualifier selects only the SharedPreferences bound under that exact name. Unqualified
     * bindings are ignored, and a mismatched name fails resolution.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        SecureSharedPreferenceDataSourceImpl(
            scope.get<SharedPreferences>(named("secureSharedPreferences"))
        )
}
