/*
 * Creates GTMTagsDataSourceImpl from the Android context alone, typed as the implementation class
 * like the Firebase tags definition.
 */
package com.base.framework.di

import com.base.framework.datasources.impl.GTMTagsDataSourceImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GTMTagsDataSourceDefinition : Function2<Scope, ParametersHolder, GTMTagsDataSourceImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        GTMTagsDataSourceImpl(scope.androidContext())
}
