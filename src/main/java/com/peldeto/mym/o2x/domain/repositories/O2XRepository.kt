/*
 * Domain contract for O2X, which the use cases depend on instead of on the data sources. It
 * repeats the O2XDataSource operations and adds per-VIN local storage of vehicle information.
 * O2XRepositoryImpl routes each member to one of the two sources.
 */
package com.peldeto.mym.o2x.domain.repositories

import com.base.domain.entities.O2XEvent
import com.base.domain.entities.O2XVehicleInformationMYM
import com.base.framework.subscription.GenericObservable
import com.base.utils.Result
import kotlinx.coroutines.flow.Flow

interface O2XRepository {

    val o2XVehicleInformationSubscription: GenericObservable<O2XVehicleInformationMYM>
    val o2XVehicleEventSubscription: GenericObservable<O2XEvent>

    suspend fun setO2XTimeOuts(): Result<Unit>
    suspend fun getO2XSavedVIN(): Result<String>
    suspend fun getO2XLastVehicleInformation(): Result<O2XVehicleInformationMYM>
    /**
     * Returns a plain Boolean, unlike the Result-wrapped calls around it.
     */
    suspend fun deleteO2xLocalInformation(vin: String): Boolean
    suspend fun getO2XLocalVehicleInformation(vin: String): Result<O2XVehicleInformationMYM>
    suspend fun storeO2XVehicleInformation(vin: String, data: O2XVehicleInformationMYM)
    suspend fun isO2XServiceStarted(): Result<Boolean>
    fun startO2XService(vin: String = ""): Flow<Result<O2XVehicleInformationMYM>>
    suspend fun stopO2XService(): Result<Unit>
    suspend fun clearData(vins: List<String>): Result<Unit>

}
