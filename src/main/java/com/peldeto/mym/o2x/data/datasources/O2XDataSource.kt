/*
 * Declares the O2X service source. Two observables push vehicle information and events. Suspend
 * calls return a Result for setup, queries, stopping and clearing data. startO2XService instead
 * returns a Flow of Result-wrapped vehicle information.
 */
package com.peldeto.mym.o2x.data.datasources

import com.base.domain.entities.O2XEvent
import com.base.domain.entities.O2XVehicleInformationMYM
import com.base.framework.subscription.GenericObservable
import com.base.utils.Result
import kotlinx.coroutines.flow.Flow

interface O2XDataSource {

    val o2XVehicleInformationSubscription: GenericObservable<O2XVehicleInformationMYM>
    val o2XVehicleEventSubscription: GenericObservable<O2XEvent>

    suspend fun setO2XTimeOuts(): Result<Unit>
    suspend fun getO2XSavedVIN(): Result<String>
    suspend fun getO2XLastVehicleInformation(): Result<O2XVehicleInformationMYM>
    suspend fun isO2XServiceStarted(): Result<Boolean>
    fun startO2XService(vin: String = ""): Flow<Result<O2XVehicleInformationMYM>>
    suspend fun stopO2XService(): Result<Unit>
    suspend fun clearData(vins: List<String>): Result<Unit>


}
