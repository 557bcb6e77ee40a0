/*
 * Synchronises a car's user data and back-office contracts, and reports progress by calling a
 * callback with CarSyncData events, often several per call. The suspend invoke picks the VIN and
 * OID, falling back to the selected car. It then runs a passive refresh or fetches user data, and
 * hands off to updateCarContract. updateCarContract fetches contracts and, depending on the sync
 * type, reselects the vehicle, resets activation steps, initializes modules and fetches map soft
 * updates. invokeSuspend wraps invoke in a CompletableFuture for non-coroutine callers.
 */
package com.base.domain.usecases

import com.base.domain.entities.CarSyncData
import com.base.domain.entities.CarSyncState
import com.base.domain.entities.CarSyncType
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.getRefreshSamsCache
import com.base.domain.repository.BOUserServiceRepository
import com.base.domain.repository.CarRepository
import com.base.domain.usecases.mapsoftupdate.FetchMapSoftUpdateBOUseCase
import com.base.utils.CallBackListener
import com.base.utils.Result
import com.peldeto.logger.MyMLogger
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SyncCarUseCase(
    private val getUserDataForVinUseCase: GetUserDataForVinUseCase,
    private val getContractsFromBOUseCase: GetContractsFromBOUseCase,
    private val boUserServiceRepository: BOUserServiceRepository,
    private val fetchMapSoftUpdateBOUseCase: FetchMapSoftUpdateBOUseCase,
    private val carRepository: CarRepository,
    private val initializeModulesForCarUseCase: InitializeModulesForCarUseCase,
    private val initializeScanMyCarUseCase: InitializeScanMyCarUseCase,
    private val clearActivationStepsUseCase: ClearActivationStepsUseCase,
    private val getActivationStepsUseCase: GetActivationStepsUseCase,
    private val setSelectedVehicleUseCase: SetSelectedVehicleUseCase
) {

    /**
     * Runs on Dispatchers.Default, so the callback is called from that dispatcher rather than from
     * the caller's thread. For example, a failed SWITCH_CAR user-data fetch emits
     * CAR_USER_DATA_SYNC_FAIL and then CAR_SWITCH_ERROR.
     */
    suspend operator fun invoke(
        carVin: String?, carOid: String?, carSyncType: CarSyncType, forceReload: Boolean = false,
        isPassiveCall: Boolean = false, callback: (data: CarSyncData) -> Unit
    ) = withContext(Dispatchers.Default) {
        MyMLogger.v("Parameters: carVin=$carVin, carSyncType=$carSyncType, forceReload=$forceReload, isPassiveCall=$isPassiveCall")
        val savedCar = carRepository.getSelectedCar()
        // Fall back to the selected car when no VIN or OID is given
        val vin = carVin ?: savedCar?.vin
        val oid = carOid ?: savedCar?.oid
        // Only stops when both resolved identifiers are null or empty. A VIN alone or an OID alone
        // lets the sync continue.
        if (vin.isNullOrEmpty() && oid.isNullOrEmpty()) {
            return@withContext callback.invoke(CarSyncData(CarSyncState.NO_CAR_SYNC))
        }
        // A passive call skips the user-data fetch. updateCarContract returns at once when an OID
        // is present, so in that case only modules, the map soft update and scan initialization
        // run. isMapSoftUpdated is reported whether or not contracts were fetched.
        if (isPassiveCall) {
            updateCarContract(vin, oid, forceReload,callback = callback, carSyncType =  carSyncType)
            initializeModulesForCarUseCase.invoke()
            fetchMapSoftUpdateBOUseCase.invoke()
            callback.invoke(CarSyncData(isMapSoftUpdated = true))
            // This launch is a child of the withContext scope, so invoke does not return until
            // scan initialization on Main has finished.
            launch(Dispatchers.Main) {
                initializeScanMyCarUseCase.invoke()
            }
            return@withContext
        }
        when (val response = getUserDataForVinUseCase.invoke(vin, forceReload, oid)) {
            is ResultEvent.Success -> {
                val userCar = response.value.currentVehicle
                // A successful response with no current vehicle is reported exactly like a failed
                // fetch.
                userCar ?: run {
                    callback.invoke(CarSyncData(CarSyncState.CAR_USER_DATA_SYNC_FAIL))
                    if (carSyncType == CarSyncType.SWITCH_CAR) {
                        callback.invoke(CarSyncData(CarSyncState.CAR_SWITCH_ERROR))
                    }
                    return@withContext
                }
                // Orders skip contract sync entirely. Only SWITCH_CAR selects the vehicle, reports
                // the switch and reloads the order, and the reload happens only when orderId is
                // non-null. Other sync types get no callback at all for an order.
                if (userCar.isOrder == true) {
                    if(carSyncType == CarSyncType.SWITCH_CAR) {
                        setSelectedVehicleUseCase.invoke(vin)
                        callback.invoke(CarSyncData(CarSyncState.CAR_SWITCHED_SUCCESSFULLY))
                        userCar.orderId?.let { boUserServiceRepository.reloadOrder(it) }
                    }
                    return@withContext
                }
                // Update selected car
                setSelectedVehicleUseCase.invoke(vin)
                MyMLogger.i("Update car contracts")
                updateCarContract(vin, oid, forceReload, carSyncType =  carSyncType, callback = callback)
            }

            is ResultEvent.Failure -> {
                MyMLogger.e("GetUserDataForVin failed: code=${response.errorCode}, message=${response.errorLabel}")
                callback.invoke(CarSyncData(CarSyncState.CAR_USER_DATA_SYNC_FAIL))
                if (carSyncType == CarSyncType.SWITCH_CAR) {
                    callback.invoke(CarSyncData(CarSyncState.CAR_SWITCH_ERROR))
                }
                return@withContext
            }
        }
    }

    /**
     * Does nothing, with no callback, when the VIN is null or empty or when any non-empty OID is
     * given. Contract sync therefore runs only for VIN-only identifiers.
     */
    @JvmSynthetic
    internal suspend fun updateCarContract(vin: String?, oid: String?, forceReload: Boolean = true,
                                           callback: (data: CarSyncData) -> Unit = {}, carSyncType: CarSyncType) =
        withContext(Dispatchers.Default) {
            MyMLogger.v("Parameters: vin=$vin, forceReload=$forceReload, carSyncType=$carSyncType")
            if (vin.isNullOrEmpty() || !oid.isNullOrEmpty()) {
                return@withContext
            }
            when (val response =
                getContractsFromBOUseCase.invoke(getRefreshSamsCache(forceReload), vin)) {
                is Result.Success -> {
                    when (carSyncType) {
                        // Activation steps are cleared and reloaded before the switch is reported.
                        // Listeners then receive CAR_SWITCHED_SUCCESSFULLY,
                        // CAR_CONTRACT_SYNC_SUCCESS and isMapSoftUpdated, in that order.
                        CarSyncType.SWITCH_CAR -> {
                            setSelectedVehicleUseCase.invoke(vin)
                            clearActivationStepsUseCase.invoke()
                            getActivationStepsUseCase.invoke()
                            callback.invoke(CarSyncData(CarSyncState.CAR_SWITCHED_SUCCESSFULLY))
                            initializeModulesForCarUseCase.invoke()
                            MyMLogger.i("Callback for contract success for switch vin")
                            callback.invoke(CarSyncData(CarSyncState.CAR_CONTRACT_SYNC_SUCCESS, contractResult = response))
                            fetchMapSoftUpdateBOUseCase.invoke()
                            callback.invoke(CarSyncData(isMapSoftUpdated = true))
                        }

                        // Same sequence as a switch, but without reselecting the vehicle or
                        // touching activation steps.
                        CarSyncType.REFRESH_CAR -> {
                            initializeModulesForCarUseCase.invoke()
                            MyMLogger.i("Callback for contract success for refresh car")
                            callback.invoke(CarSyncData(CarSyncState.CAR_CONTRACT_SYNC_SUCCESS, contractResult = response))
                            fetchMapSoftUpdateBOUseCase.invoke()
                            callback.invoke(CarSyncData(isMapSoftUpdated = true))
                        }

                        else -> {
                            // Any other sync type only reports the contract result, with no module
                            // or map update.
                            callback.invoke(CarSyncData(CarSyncState.CAR_CONTRACT_SYNC_SUCCESS, contractResult = response))
                        }
                    }
                }

                is Result.Failure -> {
                    // A failure is reported only when errorCode is non-null; a null code produces
                    // no callback. For SWITCH_CAR, CAR_SWITCH_ERROR is emitted before
                    // CAR_CONTRACT_SYNC_FAIL.
                    response.errorCode?.let {
                        MyMLogger.e("GetUserDataForVin failed: code=${it}, message=${response.message}")
                        if (carSyncType == CarSyncType.SWITCH_CAR) {
                            callback.invoke(CarSyncData(CarSyncState.CAR_SWITCH_ERROR))
                        }
                        callback.invoke(CarSyncData(CarSyncState.CAR_CONTRACT_SYNC_FAIL, contractResult = response))
                        return@withContext
                    }
                }

                else -> {}
            }
        }

    /**
     * Each call creates its own CoroutineScope that is not tied to any lifecycle. The future
     * completes when invoke returns, or completes exceptionally if invoke throws. Every
     * CarSyncData event is forwarded to the CallBackListener.
     */
    fun invokeSuspend(
        carVin: String?, carOid: String?, carSyncType: CarSyncType, forceReload: Boolean = false,
        isPassiveCall: Boolean = false, callback: CallBackListener<CarSyncData>
    ): CompletableFuture<Unit> = CoroutineScope(Dispatchers.Default).future {
        invoke(carVin, carOid, carSyncType, forceReload, isPassiveCall) { callback.invoke(it) }
    }

}
