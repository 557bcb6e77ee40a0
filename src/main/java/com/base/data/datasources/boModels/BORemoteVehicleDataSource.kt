package com.base.data.datasources.boModels

import com.base.domain.entities.ResultEvent
import com.base.features.remote.model.RemoteVehicleInformation

/**
 * The remote state of the selected car (energy, preconditioning, doors) as the back office
 * last received it.
 */
interface BORemoteVehicleDataSource {
    suspend fun getRemoteVehicleInformation(): ResultEvent<RemoteVehicleInformation>
}
