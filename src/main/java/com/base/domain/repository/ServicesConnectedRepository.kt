package com.base.domain.repository

import com.base.domain.entities.ServicesConnectedMYM

/**
 * The connected services kept for the user's cars.
 */
interface ServicesConnectedRepository {
    suspend fun insertOrUpdate(servicesConnectedMYM: ServicesConnectedMYM): Boolean
    suspend fun deleteByVin(vin: String)
}
