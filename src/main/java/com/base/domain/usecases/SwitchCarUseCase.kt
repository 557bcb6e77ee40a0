/*
 * Switches the user's active vehicle, and the path depends on whether the car is already synced
 * for the user's email. An unsynced car gets a full sync of type SWITCH_CAR and then a refresh of
 * the last car info. A synced car is marked as selected, its data access and activation steps are
 * refreshed, a lighter sync runs, and success is reported through the callback. Both paths start
 * the Bluetooth services in a coroutine that invoke does not wait for.
 */
package com.base.domain.usecases

import com.base.domain.entities.CarSyncData
import com.base.domain.entities.CarSyncState
import com.base.domain.entities.CarSyncType
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.repository.UserRepository
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SwitchCarUseCase(
    private val carUseCase: CarUseCase, private val userRepository: UserRepository,
    private val syncCarUseCase: SyncCarUseCase,
    private val vehicleDataAccessUseCase: VehicleDataAccessUseCase,
    private val sharedPreferenceRepository: SharedPreferenceRepository,
    private val clearActivationStepsUseCase: ClearActivationStepsUseCase,
    private val getActivationStepsUseCase: GetActivationStepsUseCase,
    private val getLastCarInfoUseCase: GetLastCarInfoUseCase,
    private val setConnectedVinUseCase: SetConnectedVinUseCase,
    private val setSelectedVehicleUseCase: SetSelectedVehicleUseCase,
    private val startAllBluetoothServicesUseCase: StartAllBluetoothServicesUseCase
) {
    suspend operator fun invoke(
        vin: String?,
        oid: String?,
        isFromTMTS: Boolean? = false,
        callback: (data: CarSyncData) -> Unit
    ) {
        MyMLogger.i("Parameters:  vin=$vin, isFromTMTS=$isFromTMTS")
        withContext(Dispatchers.IO) {
            // The call returns quietly, without calling the callback, only when both identifiers
            // are null or empty; a null vin with a present oid still goes on and is passed as null
            // below.
            if (vin.isNullOrEmpty() && oid.isNullOrEmpty()) return@withContext
            // The connected VIN is cleared before either branch runs, so it stays cleared even if
            // the later steps fail.
            setConnectedVinUseCase.invoke(null)

            val isSync = carUseCase.isCarSync(userRepository.getUserEmail(), vin)
            if (!isSync) {
                MyMLogger.d("Vehicle not sync")
                syncCarUseCase.invoke(vin, oid, CarSyncType.SWITCH_CAR, true, callback = callback)
                // This runs in a new scope, not inside withContext, so the caller's coroutine does
                // not wait for it and does not cancel it.
                CoroutineScope(Dispatchers.IO).launch {
                    startAllBluetoothServicesUseCase.invoke()
                }
                getLastCarInfoUseCase.invoke()
            } else {
                MyMLogger.d("Vehicle already sync")
                // Because the parameter is nullable, only an explicit true sets the home UI flag;
                // false and null both skip it.
                if (isFromTMTS == true)
                    sharedPreferenceRepository.setHomeUIUpdate(true)
                setSelectedVehicleUseCase.invoke(vin)

                MyMLogger.i("SwitchCarUseCase : setVehicleAsSelected - $vin")
                CoroutineScope(Dispatchers.IO).launch {
                    MyMLogger.i("startAllBluetoothServicesUseCase : $vin")
                    startAllBluetoothServicesUseCase.invoke()
                }
                //As the selected vehicle changed, we will call vehicleDataAccessUseCase() here
                vehicleDataAccessUseCase.invoke(VehicleDataAccessUseCase.VehicleDataAccessMethod.SwitchCar)

                MyMLogger.i("SwitchCarUseCase : vehicleDataAccessUseCase with method switchCar")
                // Clearing runs synchronously before the fetch below is launched, so the fetch
                // starts only after the clear. It may still be running when the sync call starts.
                clearActivationStepsUseCase.invoke()

                MyMLogger.i("SwitchCarUseCase : clearActivationStepsUseCase called")
                CoroutineScope(Dispatchers.IO).launch {
                    getActivationStepsUseCase.invoke()

                    MyMLogger.i("SwitchCarUseCase : getActivationStepsUseCase called")
                }
                syncCarUseCase.invoke(vin, oid, CarSyncType.NONE, false, true, callback)

                // Success is sent only after syncCarUseCase returns, so anything that call sends
                // through the same callback arrives before this state.
                callback.invoke(CarSyncData(CarSyncState.CAR_SWITCHED_SUCCESSFULLY))
                getLastCarInfoUseCase.invoke()
            }
        }
    }

}
