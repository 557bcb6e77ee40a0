/*
 * Runs an ADD_CAR sync for a VIN and reports, as a Boolean, whether that sync reached the contract
 * stage.
 */
package com.base.domain.usecases

import com.base.domain.entities.CarSyncState
import com.base.domain.entities.CarSyncType

class GetUserDataForAddedVinUseCase (private val syncCarUseCase: SyncCarUseCase
) {

    suspend operator fun invoke(vin: String): Boolean {
        var isDataSynced = false
        syncCarUseCase.invoke(
            vin, null,
            CarSyncType.ADD_CAR, true
        ) { carSyncData ->
            when (carSyncData.carSyncState) {
                CarSyncState.CAR_USER_DATA_SYNC_FAIL  -> {
                    isDataSynced = false
                }
                CarSyncState.CAR_CONTRACT_SYNC_SUCCESS,
                CarSyncState.CAR_CONTRACT_SYNC_FAIL -> {
                    isDataSynced = true
                }
                else -> {
                }
            }
        }
        // Returns the flag as the callback last set it before syncCarUseCase returned, or false if
        // no matching state arrived.
        return isDataSynced
    }

}
