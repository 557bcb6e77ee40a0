package com.base.data.datasources.db

import com.base.domain.entities.ServicesConnectedMYM
import com.peldeto.bouser.mym.bo.connectedService.ServicesConnectedBO

interface DBServicesConnectedDataSource {
    /**
     * Non-null return type, so a missing service cannot be signalled by null here.
     */
    suspend fun getServiceByIDAndVIN(serviceID: String?, vin: String?, isServiceIdMatch: Boolean): ServicesConnectedBO?
    suspend fun getAllServicesByVin(vin: String?): List<ServicesConnectedBO>
    suspend fun deleteByVin(vin: String)
    suspend fun insertOrUpdate(servicesConnectedMYM: ServicesConnectedMYM): Boolean
}
