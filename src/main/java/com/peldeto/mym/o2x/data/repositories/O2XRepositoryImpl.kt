/*
 * Forwards each O2X service call and both observables to O2XDataSource. The three per-VIN local
 * storage calls (read, store, delete) go to O2XLocalDataSource. The class keeps no state of its
 * own. Every result, failures included, passes back unchanged, so callers such as the use cases
 * decide how to handle errors.
 */
package com.peldeto.mym.o2x.data.repositories

import com.base.data.datasources.O2XLocalDataSource
import com.base.domain.entities.O2XEvent
import com.base.domain.entities.O2XVehicleInformationMYM
import com.base.framework.subscription.GenericObservable
import com.base.utils.Result
import com.peldeto.mym.o2x.data.datasources.O2XDataSource
import com.peldeto.mym.o2x.domain.repositories.O2XRepository
import kotlinx.coroutines.flow.Flow

class O2XRepositoryImpl(
    private val o2xDataSource: O2XDataSource,
    private val o2XLocalDataSource: O2XLocalDataSource
) : O2XRepository {
    /**
     * These are getters, not stored fields, so each read returns whatever observable the data
     * source exposes at that moment.
     */
    override val o2XVehicleInformationSubscription: GenericObservable<O2XVehicleInformationMYM>
        get() = o2xDataSource.o2XVehicleInformationSubscription
    override val o2XVehicleEventSubscription: GenericObservable<O2XEvent>
        get() = o2xDataSource.o2XVehicleEventSubscription

    override suspend fun getO2XSavedVIN(): Result<String> = o2xDataSource.getO2XSavedVIN()

    override suspend fun getO2XLastVehicleInformation(): Result<O2XVehicleInformationMYM> = o2xDataSource.getO2XLastVehicleInformation()

    override suspend fun getO2XLocalVehicleInformation(vin: String): Result<O2XVehicleInformationMYM> =
        o2XLocalDataSource.getO2XLocalVehicleInformation(vin)

    override suspend fun storeO2XVehicleInformation(vin: String, data: O2XVehicleInformationMYM) {
        o2XLocalDataSource.storeO2XVehicleInformation(vin, data)
    }

    override suspend fun isO2XServiceStarted(): Result<Boolean> = o2xDataSource.isO2XServiceStarted()

    /**
     * vin is always passed on explicitly, so the data source's default value never applies on this
     * path. A caller that omits vin gets the default declared on O2XRepository instead.
     */
    override fun startO2XService(vin: String): Flow<Result<O2XVehicleInformationMYM>> = o2xDataSource.startO2XService(vin)

    override suspend fun stopO2XService(): Result<Unit> = o2xDataSource.stopO2XService()

    override suspend fun deleteO2xLocalInformation(vin: String): Boolean {
        return o2XLocalDataSource.deleteO2xLocalInformation(vin)
    }

    override suspend fun clearData(vins: List<String>): Result<Unit> {
        return o2xDataSource.clearData(vins)
    }

    override suspend fun setO2XTimeOuts(): Result<Unit> = o2xDataSource.setO2XTimeOuts()
}
