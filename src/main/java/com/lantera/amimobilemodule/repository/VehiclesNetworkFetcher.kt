package com.lantera.amimobilemodule.repository

import com.lantera.amimobilemodule.model.config.VehiclesSupported

/**
 * [NetworkFetcher] for vehicles
 *
 * It simply call the [GlobalNetworkProvider] and answer
 */
internal class VehiclesNetworkFetcher(private val repository: GlobalStartupRepository) :
    NetworkFetcher {
    /**
     * The provider is read from the repository on each call, not captured at construction.
     */
    override suspend fun invoke(): VehiclesSupported {
        return repository.globalNetworkProvider.getVehicles()
    }
}
