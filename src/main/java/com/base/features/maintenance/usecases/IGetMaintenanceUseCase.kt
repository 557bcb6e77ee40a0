/*
 * Suspending use case that loads maintenance data wrapped in a ResultEvent; forceReload defaults
 * to false when callers omit it.
 */
package com.base.features.maintenance.usecases

import com.base.domain.entities.ResultEvent
import com.base.features.maintenance.model.MaintenaceFetchedData

interface IGetMaintenanceUseCase {
    suspend operator fun invoke(forceReload: Boolean = false): ResultEvent<MaintenaceFetchedData>
}
