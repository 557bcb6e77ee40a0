/*
 * Builds the trip category local data source from the Android context, the trip category DAO and
 * the local user data source, all looked up through Koin.
 */
package com.base.framework.di

import com.base.data.datasources.db.DBTripCategoryDataSource
import com.base.framework.datasources.impl.db.DBTripCategoryDataSourceImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TripCategoryDataSourceDefinition : Function2<Scope, ParametersHolder, DBTripCategoryDataSource> {
    /**
     * Fails at creation unless Koin was started with an Android context.
     */
    override operator fun invoke(scope: Scope, definitionParameters: ParametersHolder): DBTripCategoryDataSource = DBTripCategoryDataSourceImpl(
        context = scope.androidContext(),
        tripCategoryDAO = scope.get(),
        dbUserDataSource = scope.get()
    )
}
