/*
 * Mutable sync snapshot: a state that starts at NO_CAR_SYNC, an optional contract list result and
 * a map-update flag.
 */
package com.base.domain.entities

import com.base.utils.Result
import com.peldeto.bouser.mym.bo.UserContractMergeBO

data class CarSyncData (
    var carSyncState: CarSyncState = CarSyncState.NO_CAR_SYNC,
    var contractResult: Result<List<UserContractMergeBO>>? = null,
    var isMapSoftUpdated:Boolean = false,
)
