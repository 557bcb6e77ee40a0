/*
 * Koin definition function that wires the scan-my-car data source to the Android context, the
 * scan-my-car service manager, the ScanMyCar plugin and the car database source.
 */
package com.base.framework.di

import com.base.data.datasources.ScanMyCarServiceDataSource
import com.base.data.datasources.db.DBCarDataSource
import com.base.framework.datasources.impl.ScanMyCarServiceDataSourceImpl
import com.peldeto.mym.activity.scanmycar.ScanMyCarServiceManager
import fr.cynenex.scanmycar.plugin.ScanMyCar
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScanMyCarServiceDataSourceFactory : Lambda<ScanMyCarServiceDataSource>(2), Function2<Scope, ParametersHolder, ScanMyCarServiceDataSource> {
    /**
     * All four arguments are resolved on each invocation in constructor order. If any of them has
     * no definition, the get call throws and no data source is built.
     */
    override fun invoke(scope: Scope, it: ParametersHolder) = ScanMyCarServiceDataSourceImpl(scope.androidContext(), scope.get<ScanMyCarServiceManager>(), scope.get<ScanMyCar>(), scope.get<DBCarDataSource>()) as ScanMyCarServiceDataSource
}
