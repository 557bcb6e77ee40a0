/*
 * Handles each car-sync result of a vehicle switch by updating MainTabViewModel state. A finished
 * switch, successful or failed, publishes its sync state; success also records the new vin and oid
 * and saves the selection. Any other state only forwards updated contracts. The map software flag
 * is checked afterwards for every result.
 */
package com.base.view.viewmodel

import com.base.domain.entities.CarSyncData
import com.base.domain.entities.CarSyncState
import com.base.utils.Result
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SwitchVehicleResultHandler(
  private val viewModel: MainTabViewModel,
  private val vin: String,
  private val oid: String,
  private val scope: CoroutineScope
) : (CarSyncData) -> Unit {
  override operator fun invoke(switchData: CarSyncData) {
    MyMLogger.v("SwitchCarUseCase result: carSyncState=${switchData.carSyncState}, " +
        "contractResult=${switchData.contractResult}, " +
        "navCoUpdatedType=${switchData.isMapSoftUpdated}")
    if (
        switchData.carSyncState == CarSyncState.CAR_SWITCHED_SUCCESSFULLY ||
        switchData.carSyncState == CarSyncState.CAR_SWITCH_ERROR
    ) {
      if (switchData.carSyncState == CarSyncState.CAR_SWITCHED_SUCCESSFULLY) {
        viewModel.currentCarVin = vin
        viewModel.currentCarOid = oid
        // Saving runs in its own coroutine, so the status below may be published before it
        // finishes.
        scope.launch {
          viewModel.setSelectedVehicleUseCase(vin)
        }
      }
      // The value is set on the Main dispatcher because setValue must run on the main thread. The
      // other LiveData here use postValue, which may be called from any thread.
      scope.launch(Dispatchers.Main) {
        viewModel._carSwitchStatus.value = switchData.carSyncState
      }
      MyMLogger.i("SwitchCarUseCase : carSyncState posted")
    } else {
      val contracts = switchData.contractResult
      if (contracts is Result.Success) {
        viewModel._contractsUpdated.postValue(contracts.value)
      }
    }
    // A false flag posts nothing, so an earlier true is never cleared here.
    if (switchData.isMapSoftUpdated) viewModel._isMapSoftUpdated.postValue(true)
  }
}
