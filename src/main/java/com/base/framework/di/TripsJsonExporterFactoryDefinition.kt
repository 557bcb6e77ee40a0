/*
 * Creates a TripsJSONExporter that needs only the Application context.
 */
package com.base.framework.di

import com.base.utils.drivingdatasetting.TripsJSONExporter
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TripsJsonExporterFactoryDefinition :
    Function2<Scope, ParametersHolder, TripsJSONExporter> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TripsJSONExporter {
        // Each invoke constructs a new exporter. Nothing from the scope besides the Application is
        // used.
        return TripsJSONExporter(scope.androidApplication())
    }
}
