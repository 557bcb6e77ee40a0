/*
 * Supplies Koin with a BTACodeSecureUtilsDataSource, built from the Android context and a car
 * database data source looked up in the scope.
 */
package com.base.framework.di

import com.base.data.datasources.BTACodeSecureUtilsDataSource
import com.base.framework.datasources.impl.BTACodeSecureUtilsDataSourceImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BTACodeSecureUtilsDataSourceDefinition :
    Function2<Scope, ParametersHolder, BTACodeSecureUtilsDataSource> {
    /**
     * Named arguments keep each value bound to its parameter even if the constructor is reordered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = BTACodeSecureUtilsDataSourceImpl(
        context = scope.androidContext(),
        dbCarDataSource = scope.get()
    )
}
