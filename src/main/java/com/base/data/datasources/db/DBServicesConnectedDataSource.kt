/*
 * Declares suspend storage for connected services per VIN; writes take ServicesConnectedMYM while
 * reads return ServicesConnectedBO.
 */
package com.base.data.datasources.db

import com.base.domain.entities.ServicesConnectedMYM
import com.peldeto.bouser.mym.bo.connectedService.ServicesConnectedBO

interface DBServicesConnectedDataSource {
    /**
     * Null when no stored service matches.
     */
    suspend fun getServiceByIDAndVIN(serviceID: String?, vin: String?, isServiceIdMatch: Boolean): ServicesConnectedBO?
    suspend fun getAllServicesByVin(vin: String?): List<ServicesConnectedBO>
    /**
     * Takes a non-null VIN, while the reads accept a null VIN.
     */
    suspend fun deleteByVin(vin: String)
    suspend fun insertOrUpdate(servicesConnectedMYM: ServicesConnectedMYM): Boolean
}
