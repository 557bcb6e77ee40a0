/*
 * Declares suspend storage, lookup and deletion of O2XVehicleInformationMYM per VIN; lookup
 * returns Result, deletion a Boolean.
 */
package com.base.data.datasources

import com.base.domain.entities.O2XVehicleInformationMYM
import com.base.utils.Result

interface O2XLocalDataSource {

    suspend fun storeO2XVehicleInformation(vin: String, data: O2XVehicleInformationMYM)

    suspend fun getO2XLocalVehicleInformation(vin: String): Result<O2XVehicleInformationMYM>

    suspend fun deleteO2xLocalInformation(vin: String): Boolean
}
