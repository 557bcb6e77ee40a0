/*
 * Assembles the driving data settings repository from three collaborators resolved in the scope: a
 * CSV trip exporter, a JSON trip exporter and a JSON trip importer.
 */
package com.base.framework.di

import com.base.data.repositories.impl.DrivingDataSettingsRepositoryImpl
import com.base.domain.repository.DrivingDataSettingsRepository
import com.base.utils.drivingdatasetting.TripsCSVExporter
import com.base.utils.drivingdatasetting.TripsJSONExporter
import com.base.utils.drivingdatasetting.TripsJSONImporter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DrivingDataSettingsRepositoryFactory : Function2<Scope, ParametersHolder, DrivingDataSettingsRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DrivingDataSettingsRepository {
        // Arguments are positional and must keep the constructor's order: CSV exporter, JSON
        // exporter, JSON importer.
        return DrivingDataSettingsRepositoryImpl(
            scope.get<TripsCSVExporter>(),
            scope.get<TripsJSONExporter>(),
            scope.get<TripsJSONImporter>(),
        )
    }
}
