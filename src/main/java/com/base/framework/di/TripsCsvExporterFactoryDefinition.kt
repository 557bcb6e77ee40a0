/*
 * Builds a TripsCSVExporter from the Application context plus a TripCategoryRepository,
 * UnitService and MapUtils resolved from the Koin scope.
 */
package com.base.framework.di

import com.base.domain.repository.TripCategoryRepository
import com.base.utils.MapUtils
import com.base.utils.UnitService
import com.base.utils.drivingdatasetting.TripsCSVExporter
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TripsCsvExporterFactoryDefinition :
    Function2<Scope, ParametersHolder, TripsCSVExporter> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TripsCSVExporter {
        // Each invoke constructs a new exporter and resolves its three scoped dependencies again,
        // in argument order.
        return TripsCSVExporter(
            scope.androidApplication(),
            scope.get<TripCategoryRepository>(),
            scope.get<UnitService>(),
            scope.get<MapUtils>()
        )
    }
}
