/*
 * Supplies Koin with an ApiLogCallDataSource, built as an ApiLogCallDataSourceImpl on the Android
 * context.
 */
package com.base.framework.di

import com.base.data.datasources.ApiLogCallDataSource
import com.base.framework.datasources.impl.ApiLogCallDataSourceImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApiLogCallDataSourceDefinition : Function2<Scope, ParametersHolder, ApiLogCallDataSource> {
    /**
     * scope.androidContext() only works if Koin was started with an Android context; otherwise
     * this resolution fails.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ApiLogCallDataSource = ApiLogCallDataSourceImpl(
        scope.androidContext()
    )
}
