/*
 * Stores connected-service records for each car in the local database through
 * DBServicesConnectedDataSource.
 */
package com.base.data.repositories.impl

import com.base.data.datasources.db.DBServicesConnectedDataSource
import com.base.domain.entities.ServicesConnectedMYM
import com.base.domain.repository.ServicesConnectedRepository

class ServicesConnectedRepositoryImpl(
    private val dbServicesConnectedDataSource: DBServicesConnectedDataSource
) : ServicesConnectedRepository {
    /**
     * Returns the data source's Boolean as is; deleteByVin likewise hands the VIN straight
     * through.
     */
    override suspend fun insertOrUpdate(servicesConnectedMYM: ServicesConnectedMYM): Boolean =
        dbServicesConnectedDataSource.insertOrUpdate(servicesConnectedMYM)

    override suspend fun deleteByVin(vin: String) = dbServicesConnectedDataSource.deleteByVin(vin)
}
