/*
 * Builds a TripsJSONImporter from the Android context and the PIMSTripNDriveRepository resolved
 * from the Koin scope.
 */
package com.base.framework.di

import com.base.domain.repository.PIMSTripNDriveRepository
import com.base.utils.drivingdatasetting.TripsJSONImporter
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TripsJsonImporterFactoryDefinition :
    Function2<Scope, ParametersHolder, TripsJSONImporter> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TripsJSONImporter {
        // androidContext comes from the Koin Android setup and throws if no context was registered
        // when Koin started.
        return TripsJSONImporter(scope.androidContext(), scope.get<PIMSTripNDriveRepository>())
    }
}
