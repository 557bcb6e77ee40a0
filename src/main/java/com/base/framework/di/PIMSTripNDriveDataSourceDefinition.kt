/*
 * Builds the PIMSTripNDriveDataSource for Koin as a PIMSTripNDriveDataSourceImpl. Its four inputs
 * come from the scope: the Android context, the PIMSInterface, the PIMSTripNDriveDataSubscription
 * and the DBTripCategoryDataSource.
 */
package com.base.framework.di

import com.base.data.datasources.db.DBTripCategoryDataSource
import com.base.data.datasources.pims.PIMSTripNDriveDataSource
import com.base.framework.datasources.impl.pims.PIMSTripNDriveDataSourceImpl
import com.base.framework.subscription.PIMSTripNDriveDataSubscription
import com.obreno.pims.pims.PIMSInterface
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PIMSTripNDriveDataSourceDefinition : Function2<Scope, ParametersHolder, PIMSTripNDriveDataSource> {
    /**
     * The four dependencies are resolved in argument order. If any one of them lacks a binding,
     * resolution stops there and no data source is created.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PIMSTripNDriveDataSource = PIMSTripNDriveDataSourceImpl(
        scope.androidContext(),
        scope.get<PIMSInterface>(),
        scope.get<PIMSTripNDriveDataSubscription>(),
        scope.get<DBTripCategoryDataSource>()
    )
}
